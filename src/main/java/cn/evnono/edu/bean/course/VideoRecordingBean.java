/*
 * Holds the reply of a watch-time upload together with the record that was sent. The caller reads
 * code, msg and data, and can change only courseRecord, the one field with a setter.
 */
package cn.evnono.edu.bean.course;

/** Reply of a watch-time upload; courseRecord is the uploaded record, set by the presenter. */
public class VideoRecordingBean {
    private int code;
    private String msg;
    private FailData data;
    private CourseRecord courseRecord;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FailData getData() {
        return data;
    }

    public CourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(CourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }

    /**
     * FailData carries only the record_id the reply returns under data.
     */
    public static class FailData {
        private String record_id;

        public String getRecord_id() {
            return record_id;
        }
    }
}
