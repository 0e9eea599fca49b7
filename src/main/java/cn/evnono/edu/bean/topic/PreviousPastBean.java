/*
 * Holds a reply with a status code, a message and a DataBean that pairs a total count with a list
 * of TpListBean entries. Each TpListBean is a flat record of int fields plus one String, n_name.
 * All members are plain stored values with no checks or conversion.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

public class PreviousPastBean {

    /**
     * code is a plain int that is 0 until set; no accessor here gives it any meaning.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * total is stored on its own; nothing here keeps it equal to tp_list.size(), so the two
         * can differ.
         */
        private int total;
        /**
         * null until setTp_list is called; the getter hands back this same list object, so changes
         * made through it change the bean.
         */
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public void setTp_list(List<TpListBean> tp_list) {
            this.tp_list = tp_list;
        }

        /**
         * Static nested like DataBean, so entries can be created on their own; every int field
         * starts at 0 and n_name at null until set.
         */
        public static class TpListBean {

            private int n_id;
            private int n_sid;
            private int n_at;
            private int t_sum;
            private String n_name;
            private int n_type;
            private int t_hasdo;
            private int owndo;
            /**
             * Plain int with no range check; any value passed to setProficiency is kept as it is.
             */
            private int proficiency;

            public int getProficiency() {
                return proficiency;
            }

            public void setProficiency(int proficiency) {
                this.proficiency = proficiency;
            }

            public int getN_id() {
                return n_id;
            }

            public void setN_id(int n_id) {
                this.n_id = n_id;
            }

            public int getN_sid() {
                return n_sid;
            }

            public void setN_sid(int n_sid) {
                this.n_sid = n_sid;
            }

            public int getN_type() {
                return n_type;
            }

            public void setN_type(int n_type) {
                this.n_type = n_type;
            }
            public String getN_name() {
                return n_name;
            }

            public void setN_name(String n_name) {
                this.n_name = n_name;
            }

            public int getN_at() {
                return n_at;
            }

            public void setN_at(int n_at) {
                this.n_at = n_at;
            }

            public int getT_sum() {
                return t_sum;
            }

            public void setT_sum(int t_sum) {
                this.t_sum = t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }

            public void setT_hasdo(int t_hasdo) {
                this.t_hasdo = t_hasdo;
            }

            public int getOwndo() {
                return owndo;
            }

            public void setOwndo(int owndo) {
                this.owndo = owndo;
            }
        }
    }
}
