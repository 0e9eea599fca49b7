/*
 * Holds a code and a flat list of course records for one subject. Each record has an id, name,
 * year, class_count, teacher_name and live_type, all read-only.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing the replay courses of a subject. */
public class PlaybackCourseSubjectChildBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int course_id;
        private String course_name;
        private int year;
        /**
         * class_count is stored as sent and is not tied to any list, so it may differ from a count
         * a screen makes itself.
         */
        private int class_count;
        private String teacher_name;
        private int live_type;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public int getYear() {
            return year;
        }

        public int getClass_count() {
            return class_count;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getLive_type() {
            return live_type;
        }
    }
}
