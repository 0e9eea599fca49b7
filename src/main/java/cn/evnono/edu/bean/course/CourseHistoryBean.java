/*
 * Models a history reply: an integer code and a DataBean holding a list of ListBean rows. Each row
 * links an entry to its project, subject and course ids and names. It also names a record and its
 * URL and carries integer time values, a watched percentage, a year, an is_live flag, a collected
 * flag and a teacher name. All fields are read-only, and the list or any string may be null when
 * nothing filled it.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the user's watch history. */
public class CourseHistoryBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int project_id;
            private int subject_id;
            private String subject_name;
            private int course_id;
            private String course_name;
            private String record_name;
            private String record_url;
            private int record_lecture_at;
            private int total_time;
            /**
             * An int, so fractional progress is lost; nothing here limits it to the 0 to 100
             * range.
             */
            private int watched_percent;
            private int years;
            /**
             * is_live is an int flag while is_coll is a boolean, so the two are tested
             * differently.
             */
            private int is_live;
            private int last_learn_at;
            /**
             * Boolean field named is_coll, so the usual is-prefix for boolean getters produces
             * isIs_coll.
             */
            private boolean is_coll;
            private String teach_name;

            public int getId() {
                return id;
            }

            public int getProject_id() {
                return project_id;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getRecord_name() {
                return record_name;
            }

            public String getRecord_url() {
                return record_url;
            }

            public int getRecord_lecture_at() {
                return record_lecture_at;
            }

            public int getTotal_time() {
                return total_time;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public int getYears() {
                return years;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getLast_learn_at() {
                return last_learn_at;
            }

            public boolean isIs_coll() {
                return is_coll;
            }

            public String getTeach_name() {
                return teach_name;
            }
        }
    }
}
