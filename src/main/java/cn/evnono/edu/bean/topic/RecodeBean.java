/*
 * Carries one page of practice records: code, err, and a DataBean with a total and the
 * TTnlogListBean entries of this page.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply with one page of the user's practice records. */
public class RecodeBean {
    private int code;
    private int err;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is read as sent; nothing in this class compares it with the size of the list.
         */
        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public static class TTnlogListBean {
            private int id;
            private int type_id;
            /**
             * is_repair is an int rather than a boolean, so callers compare it with numbers.
             */
            private int is_repair;
            private String sname;
            /**
             * at is a plain int; no time conversion happens here.
             */
            private int at;

            public int getId() {
                return id;
            }

            public int getType_id() {
                return type_id;
            }

            public int getIs_repair() {
                return is_repair;
            }

            public String getSname() {
                return sname;
            }

            public int getAt() {
                return at;
            }
        }
    }
}
