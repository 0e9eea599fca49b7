/*
 * Holds a code, a msg and a DataBean payload. The DataBean has a count, a type and a list of
 * ListBean entries that describe lessons with ids, teacher, title, video id, progress values and a
 * collected flag. Accessors only read or write fields, but several are named differently from
 * their field, so code that uses accessors and code that binds by field name see different names.
 * All nested classes are static, so each can be created without an outer instance.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

public class CourseTabBean {

    private int code;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    /**
     * The code field is read and written through getErr and setErr; there is no getCode.
     */
    public int getErr() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * count is its own field and is not derived from list.size(), so the two values can
         * differ.
         */
        private int count;
        private List<ListBean> list;
        private int type;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class ListBean {

            private int course_id;
            private String describe_url;
            private int duration;
            private int id;
            private boolean is_coll;
            /**
             * platform and status are raw ints; no constants or checks restrict their values here.
             */
            private int platform;
            private int status;
            private int subject_id;
            private String teacher;
            private String title;
            private String video_id;
            private int watched_percent;
            private int watching_at;
            private int years;

            public int getCourse_id() {
                return course_id;
            }

            /**
             * getDescribeUrl, getSubjectId and getVideoId map to describe_url, subject_id and
             * video_id, dropping the underscores of the field names.
             */
            public String getDescribeUrl() {
                return describe_url;
            }

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            /**
             * A boolean getter that uses the get prefix rather than is, unlike isIs_coll in
             * ClassBean.
             */
            public boolean getIs_coll() {
                return is_coll;
            }

            public int getPlatform() {
                return platform;
            }

            public int getStatus() {
                return status;
            }

            public int getSubjectId() {
                return subject_id;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoId() {
                return video_id;
            }

            public int getWatched_percent() {
                return watched_percent;
            }

            public int getWatching_at() {
                return watching_at;
            }

            /**
             * A singular accessor name for the plural years field.
             */
            public int getYear() {
                return years;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setDescribeUrl(String describe_url) {
                this.describe_url = describe_url;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_coll(boolean is_coll) {
                this.is_coll = is_coll;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            /**
             * Writes status; it is named setSatus, so a search for setStatus will not find it.
             */
            public void setSatus(int status) {
                this.status = status;
            }

            public void setSubjectId(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoId(String video_id) {
                this.video_id = video_id;
            }

            public void setWatched_percent(int watched_percent) {
                this.watched_percent = watched_percent;
            }

            public void setWatching_at(int watching_at) {
                this.watching_at = watching_at;
            }

            public void setYear(int years) {
                this.years = years;
            }
        }
    }

}
