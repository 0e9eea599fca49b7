/*
 * Holds the collection reply in three levels: a list of subject groups (DataBean), each with a
 * course_list of SubjectBeans, each with a video_list of CourseBean. The reply fills the fields of
 * the top two levels. CourseBean also has setters for year, subject, subject type and project, so
 * those values can be written onto each video after parsing. Walking the data therefore means
 * three nested loops with a null check at each list.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing collected videos, grouped by subject and course. */
public class CollListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int subject_id;
        private String subject_name;
        /**
         * course_list is null when the group had none.
         */
        private List<SubjectBeans> course_list;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public List<SubjectBeans> getCourse_list() {
            return course_list;
        }
    }

    /**
     * One course inside a subject group, carrying its own year separately from each video's year.
     */
    public static class SubjectBeans {
        private int course_id;
        private String course_name;
        private int year;
        private List<CourseBean> video_list;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public int getYear() {
            return year;
        }

        public List<CourseBean> getVideo_list() {
            return video_list;
        }
    }

    /** A collected video. The subject and project fields are filled in by the screen from the groups around it. */
    public static class CourseBean {
        private int id;
        private String name;
        private String url;
        private int is_live;
        private int now_time;
        private String teach_name;
        private int year;
        private int subject_id;
        private String subject_name;
        /**
         * subject_type_id, subject_type_name, projectId and projectName match no field in DataBean
         * or SubjectBeans, so they stay 0 or null unless a caller sets them.
         */
        private int subject_type_id;
        private String subject_type_name;
        private int projectId;
        private String projectName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_live() {
            return is_live;
        }

        public int getNow_time() {
            return now_time;
        }

        public String getTeach_name() {
            return teach_name;
        }

        public int getYear() {
            return year;
        }

        /**
         * setYear overwrites any year the reply gave for the video itself.
         */
        public void setYear(int year) {
            this.year = year;
        }

        public int getSubject_id() {
            return subject_id;
        }

        /**
         * The setters use camel-case names such as setSubjectId while the getters keep underscored
         * names such as getSubject_id. A tool that pairs getters with setters by name will
         * therefore treat them as different properties.
         */
        public void setSubjectId(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubjectName(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getSubject_type_id() {
            return subject_type_id;
        }

        public void setSubjectTypeId(int subject_type_id) {
            this.subject_type_id = subject_type_id;
        }

        public String getSubject_type_name() {
            return subject_type_name;
        }

        public void setSubjectTypeName(String subject_type_name) {
            this.subject_type_name = subject_type_name;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
