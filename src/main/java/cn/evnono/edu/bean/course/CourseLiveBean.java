/*
 * Nests live-class rows as CourseLiveBean.DataBean.ListBean; the outer classes have no fields, so
 * ListBean alone carries data. Each row matches LiveItemBean except that it adds subject_type_name
 * and has no course_name or live_type. Every field is read-only.
 */
package cn.evnono.edu.bean.course;

/** Reply listing the live classes of a course. */
public class CourseLiveBean {

    public static class DataBean {

        public static class ListBean {
            private int live_id;
            private String live_name;
            private String subject_name;
            private String subject_type_name;
            /**
             * Plain int start and end; nothing here checks their order.
             */
            private int live_at_start;
            private int live_at_end;
            /**
             * is_live and is_mark are int flags, and no constants here define their values.
             */
            private int is_live;
            private int is_mark;
            private String live_lecturer;
            private String client_url;

            public int getLive_id() {
                return live_id;
            }

            public String getLive_name() {
                return live_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getSubject_type_name() {
                return subject_type_name;
            }

            public int getLive_at_start() {
                return live_at_start;
            }

            public int getLive_at_end() {
                return live_at_end;
            }

            public int getIs_live() {
                return is_live;
            }

            public int getIs_mark() {
                return is_mark;
            }

            public String getLive_lecturer() {
                return live_lecturer;
            }

            public String getClient_url() {
                return client_url;
            }
        }
    }
}
