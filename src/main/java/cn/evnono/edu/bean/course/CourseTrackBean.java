/*
 * Envelope of code and a DataBean list of track rows. Each row names a course, subject and record
 * and carries last_learn_at, total_time, years and an is_live flag as ints. It is a subset of the
 * CourseHistoryBean row, without ids, URL, percentage, collected flag or teacher.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the user's study track. */
public class CourseTrackBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when nothing filled it; callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String course_name;
            private String subject_name;
            private String record_name;
            private int last_learn_at;
            private int total_time;
            private int years;
            private int is_live;

            public String getCourse_name() {
                return course_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getRecord_name() {
                return record_name;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getYears() {
                return years;
            }

            public int getIs_live() {
                return is_live;
            }
        }
    }
}
