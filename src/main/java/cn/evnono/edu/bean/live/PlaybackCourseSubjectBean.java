/*
 * Holds a code and a list of subject id and name pairs. The list is null when the reply had none,
 * and nothing here checks for duplicate ids.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing the subjects that have replay courses. */
public class PlaybackCourseSubjectBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int subject_id;
        private String subject_name;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }
    }
}
