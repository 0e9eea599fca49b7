/*
 * Models a course listing response for Gson. It holds an int code, a msg, and a DataBean with a
 * total, a list of ListBean courses and a now_data list of Data1Bean records; each Data1Bean has
 * cord_-prefixed progress fields and a subject_list of SNameBean. Every nested class is static, so
 * each can be built without an outer instance. Methods only read or write one field, but many
 * accessor names differ from the field they touch. Because Gson uses field names as the JSON keys,
 * renaming a field changes its key while renaming an accessor does not.
 */
package cn.evnono.edu.bean.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程信息bean
 *
 */
public class ClassBean {

    /**
     * Gson reads and writes these private fields by reflection, so it needs no accessors to fill
     * them.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One course record: int ids, counts and time values, a String name, teacher and url, a
     * collected flag and a watched percentage.
     */
    public static class Data1Bean {

        /**
         * The cord_ fields are all ints except cord_name and cord_url, and each is reached through
         * the getter and setter of the same name.
         */
        private int cord_at;
        private int cord_cc_id;
        private int cord_cid;
        private int cord_dur;
        private int cord_id;
        private int cord_lec_count;
        private int cord_lecture_at;
        /**
         * The annotation names the same key as the field, so Gson output is unchanged; it keeps
         * that key fixed if the field is renamed.
         */
        @SerializedName("cord_name")
        private String cord_name;
        /**
         * cord_s_id and cord_sid are two distinct fields with separate accessors; their names
         * differ only by an underscore, so each must be set on its own.
         */
        private int cord_s_id;
        private int cord_sid;
        private int cord_sign;
        private int cord_study_at;
        private int cord_total_at;
        private int cord_typ;
        private int cord_uid;
        private String cord_url;
        private int cord_years;
        /**
         * Its getter is isIs_coll because a boolean getter puts the is prefix in front of the
         * field name.
         */
        private boolean is_coll;
        /**
         * Null when never set; no empty list is created here.
         */
        private List<SNameBean> subject_list;
        private String teach_name;
        /**
         * Kept as an int, so it holds whole numbers only.
         */
        private int watched_percent;

        public int getCord_at() {
            return cord_at;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_cid() {
            return cord_cid;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public int getCord_id() {
            return cord_id;
        }

        public int getCord_lec_count() {
            return cord_lec_count;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public String getCord_name() {
            return cord_name;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public int getCord_sid() {
            return cord_sid;
        }

        public int getCord_sign() {
            return cord_sign;
        }

        public int getCord_study_at() {
            return cord_study_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public int getCord_uid() {
            return cord_uid;
        }

        public String getCord_url() {
            return cord_url;
        }

        public int getCord_years() {
            return cord_years;
        }

        public List<SNameBean> getSubject_list() {
            return subject_list;
        }

        public String getTeach_name() {
            return teach_name;
        }

        public int getWatched_percent() {
            return watched_percent;
        }

        public boolean isIs_coll() {
            return is_coll;
        }

        public void setCord_at(int cord_at) {
            this.cord_at = cord_at;
        }

        public void setCord_cc_id(int cord_cc_id) {
            this.cord_cc_id = cord_cc_id;
        }

        public void setCord_cid(int cord_cid) {
            this.cord_cid = cord_cid;
        }

        public void setCord_dur(int cord_dur) {
            this.cord_dur = cord_dur;
        }

        public void setCord_id(int cord_id) {
            this.cord_id = cord_id;
        }

        public void setCord_lec_count(int cord_lec_count) {
            this.cord_lec_count = cord_lec_count;
        }

        public void setCord_lecture_at(int cord_lecture_at) {
            this.cord_lecture_at = cord_lecture_at;
        }

        public void setCord_name(String cord_name) {
            this.cord_name = cord_name;
        }

        public void setCord_s_id(int cord_s_id) {
            this.cord_s_id = cord_s_id;
        }

        public void setCord_sid(int cord_sid) {
            this.cord_sid = cord_sid;
        }

        public void setCord_sign(int cord_sign) {
            this.cord_sign = cord_sign;
        }

        public void setCord_study_at(int cord_study_at) {
            this.cord_study_at = cord_study_at;
        }

        public void setCord_total_at(int cord_total_at) {
            this.cord_total_at = cord_total_at;
        }

        public void setCord_typ(int cord_typ) {
            this.cord_typ = cord_typ;
        }

        public void setCord_uid(int cord_uid) {
            this.cord_uid = cord_uid;
        }

        public void setCord_url(String cord_url) {
            this.cord_url = cord_url;
        }

        public void setCord_years(int cord_years) {
            this.cord_years = cord_years;
        }

        public void setIs_coll(boolean is_coll) {
            this.is_coll = is_coll;
        }

        public void setSubject_list(List<SNameBean> subject_list) {
            this.subject_list = subject_list;
        }

        public void setTeach_name(String teach_name) {
            this.teach_name = teach_name;
        }

        public void setWatched_percent(int watched_percent) {
            this.watched_percent = watched_percent;
        }

        /**
         * One subject entry in subject_list. Its accessor names differ from its fields: getCla_url
         * and setCla_url use describe_url, getS_id and setS_id use subject_id, and getS_name and
         * setS_name use subject_name.
         */
        public static class SNameBean {

            private String describe_url;
            private int subject_id;
            private String subject_name;

            public String getCla_url() {
                return describe_url;
            }

            public int getS_id() {
                return subject_id;
            }

            public String getS_name() {
                return subject_name;
            }

            public void setCla_url(String describe_url) {
                this.describe_url = describe_url;
            }

            public void setS_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setS_name(String subject_name) {
                this.subject_name = subject_name;
            }
        }

        /**
         * Here the field names match the accessor names, unlike SNameBean, so the keys are s_id
         * and s_name.
         */
        public static class SsNameBean {

            private int s_id;
            private String s_name;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }
        }
    }

    /**
     * The payload: list and now_data are separate lists, and total is its own field, not computed
     * from either list's size.
     */
    public static class DataBean {

        private List<ListBean> list;
        /**
         * The field is now_data but its accessors are getData1 and setData1, so Gson binds the key
         * now_data, not data1.
         */
        private List<Data1Bean> now_data;
        private int total;

        public List<Data1Bean> getData1() {
            return now_data;
        }

        /**
         * The return and parameter types are written fully qualified, but
         * ClassBean.DataBean.ListBean is the same type as the bare ListBean on the field.
         */
        public List<ClassBean.DataBean.ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setData1(List<Data1Bean> now_data) {
            this.now_data = now_data;
        }

        public void setList(List<ClassBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One course in the list. Most accessors add an S_ prefix or rename the field: getS_at
         * reads at, getS_class_url reads course_url, getS_cover_url reads cover_url, getS_id reads
         * id and getTNames reads teach_name.
         */
        public static class ListBean {

            private int at;
            /**
             * company_id is a String, while the other ids here are ints.
             */
            private String company_id;
            private int count;
            private String course_url;
            private String cover_url;
            /**
             * duration and total_duration are separate ints, and nothing here ties one to the
             * other.
             */
            private int duration;
            private int has_free;
            private int id;
            private int live_type;
            private String name;
            private int pid;
            /**
             * The only floating-point field in this bean, so a fractional value survives, whereas
             * watched_percent in Data1Bean holds ints.
             */
            private double progress;
            private int sort;
            private int start;
            private String teach_name;
            private int total_duration;
            private int typ;
            private int year;

            public String getCompany_id() {
                return company_id;
            }

            public int getCount() {
                return count;
            }

            public int getDuration() {
                return duration;
            }

            public int getLive_type() {
                return live_type;
            }

            public int getPid() {
                return pid;
            }

            public double getProgress() {
                return progress;
            }

            public int getS_at() {
                return at;
            }

            public String getS_class_url() {
                return course_url;
            }

            public String getS_cover_url() {
                return cover_url;
            }

            public int getS_has_free() {
                return has_free;
            }

            public int getS_id() {
                return id;
            }

            public String getS_name() {
                return name;
            }

            public int getS_sort() {
                return sort;
            }

            public int getS_start() {
                return start;
            }

            public int getS_typ() {
                return typ;
            }

            /**
             * getS_year is the value ClassComparator sorts on, newest first.
             */
            public int getS_year() {
                return year;
            }

            public String getTNames() {
                return teach_name;
            }

            public int getTotal_duration() {
                return total_duration;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setLive_type(int live_type) {
                this.live_type = live_type;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setProgress(double progress) {
                this.progress = progress;
            }

            /**
             * setS_at writes the at field, and the other setters follow the same renames as their
             * getters.
             */
            public void setS_at(int at) {
                this.at = at;
            }

            public void setS_class_url(String course_url) {
                this.course_url = course_url;
            }

            public void setS_cover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setS_has_free(int has_free) {
                this.has_free = has_free;
            }

            public void setS_id(int id) {
                this.id = id;
            }

            public void setS_name(String name) {
                this.name = name;
            }

            public void setS_sort(int sort) {
                this.sort = sort;
            }

            public void setS_start(int start) {
                this.start = start;
            }

            public void setS_typ(int typ) {
                this.typ = typ;
            }

            public void setS_year(int year) {
                this.year = year;
            }

            /**
             * setTNames writes teach_name, the same key that Data1Bean stores as teach_name.
             */
            public void setTNames(String teach_name) {
                this.teach_name = teach_name;
            }

            public void setTotal_duration(int total_duration) {
                this.total_duration = total_duration;
            }
        }
    }
}
