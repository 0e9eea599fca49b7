/*
 * Carries code, msg and, under data, one int tq_id, all read through getters with no setters.
 */
package cn.evnono.edu.bean.exercises;

/** Reply of a collected-questions entry: the question set to open. */
public class CollSubjectInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 when nothing assigns it, as any Java int field does.
         */
        private int tq_id;

        public int getTq_id() {
            return tq_id;
        }
    }
}
