/*
 * Holds the wrong-question sets reply: a code and a DataBean with total, dead and a list of rows.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply with the wrong-question sets and how many were cleared. */
public class SubjectListWrongBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int dead;
        /**
         * The rows are SubjectListNewBean.DataItemBean, so this reply and the subject list reply
         * produce rows of one type.
         */
        private List<SubjectListNewBean.DataItemBean> list;

        public int getTotal() {
            return total;
        }

        public int getDead() {
            return dead;
        }

        public List<SubjectListNewBean.DataItemBean> getList() {
            return list;
        }
    }
}
