/*
 * Holds the replay-course reply as a list of subject groups. Each group carries its project and
 * subject ids and a list of CitemsBean courses. Reading it takes two nested loops: over getData()
 * for the groups, then over each group's getList() for the courses. Either list is null when
 * absent.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing replay courses grouped by subject. */
public class PlaybackCourseBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int project_id;
        private int subject_id;
        private String subject_name;
        private List<CitemsBean> list;

        public int getProject_id() {
            return project_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public List<CitemsBean> getList() {
            return list;
        }

        public static class CitemsBean {
            private int course_id;
            private String course_name;
            /**
             * course_count is a plain int with no link to the size of any list here, so it need
             * not equal how many items a screen shows.
             */
            private int course_count;
            private String teacher;
            private int year;

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public int getCourse_count() {
                return course_count;
            }

            public String getTeacher() {
                return teacher;
            }

            public int getYear() {
                return year;
            }
        }
    }
}
