/*
 * Holds one response as a tree: err plus a DateBean, which carries five int values and a list of
 * ListBean rows. Every level implements Serializable, so the whole tree can be written with Java
 * object serialization, which holds only while every field type stays serializable. Accessors
 * store and return references unchanged, with no checks.
 */
package cn.evnono.edu.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程资源界面Bean
 */
public class CourseResoureBean implements Serializable{


    /**
     * Reads 0 until set; nothing here ties it to whether date is present.
     */
    private int err;
    /**
     * Null until setDate is called; readers must check it before reaching list.
     */
    private DateBean date;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Returns the stored DateBean itself, so edits through it change this bean.
     */
    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    /**
     * Must stay Serializable: default serialization of the outer bean walks into this field, and a
     * non-serializable member throws NotSerializableException at write time. No serialVersionUID
     * is declared here, so Java derives one from the class shape, and adding or removing a field
     * makes copies written before the change fail to read back.
     */
    public static class DateBean implements Serializable{

        /**
         * count, page, total, collation and rules are independent ints with no shared checks, each
         * 0 until set.
         */
        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Serialized only if the List implementation handed to setList is itself serializable, as
         * ArrayList is; null until set.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of list, mixing three groups of fields by prefix, r_, p_ and s_; it implements
         * Serializable because it is reached through the outer bean during serialization.
         */
        public static class ListBean implements Serializable{

            private String r_icon;
            private String r_url;
            /**
             * Every int field in this row reads 0 when never set, so an absent value looks the
             * same as a real 0.
             */
            private int r_at;
            private int r_id;
            private int r_pid;
            private int r_sid;
            private int r_price;
            private int r_format;
            private int r_type;
            private int r_start;
            private int p_id;
            private String p_name;
            private int p_start;
            /**
             * These s_ fields share their names with AuditionBean.DataBean fields, but nothing in
             * the code links the two classes.
             */
            private int s_id;
            private int s_year;
            private String s_name;
            private int s_at;
            private int s_start;
            private int s_pid;

            public String getR_icon() {
                return r_icon;
            }

            public void setR_icon(String r_icon) {
                this.r_icon = r_icon;
            }

            public String getR_url() {
                return r_url;
            }

            public void setR_url(String r_url) {
                this.r_url = r_url;
            }

            public int getR_at() {
                return r_at;
            }

            public void setR_at(int r_at) {
                this.r_at = r_at;
            }

            public int getR_id() {
                return r_id;
            }

            public void setR_id(int r_id) {
                this.r_id = r_id;
            }

            public int getR_pid() {
                return r_pid;
            }

            public void setR_pid(int r_pid) {
                this.r_pid = r_pid;
            }

            public int getR_sid() {
                return r_sid;
            }

            public void setR_sid(int r_sid) {
                this.r_sid = r_sid;
            }

            public int getR_price() {
                return r_price;
            }

            public void setR_price(int r_price) {
                this.r_price = r_price;
            }

            public int getR_format() {
                return r_format;
            }

            public void setR_format(int r_format) {
                this.r_format = r_format;
            }

            public int getR_type() {
                return r_type;
            }

            public void setR_type(int r_type) {
                this.r_type = r_type;
            }

            public int getR_start() {
                return r_start;
            }

            public void setR_start(int r_start) {
                this.r_start = r_start;
            }

            public int getP_id() {
                return p_id;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public int getP_start() {
                return p_start;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_at() {
                return s_at;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public int getS_start() {
                return s_start;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }
        }
    }
}
