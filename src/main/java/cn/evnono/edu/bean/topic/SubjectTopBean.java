/*
 * Carries today's question count and wrong count as a code plus a DataBean of two strings.
 */
package cn.evnono.edu.bean.topic;

/** Reply with today's question count and wrong count (sent as text). */
public class SubjectTopBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both counts are strings, so convert them before doing arithmetic.
         */
        private String total;
        private String err_count;

        public String getTotal() {
            return total;
        }

        public String getErr_count() {
            return err_count;
        }
    }
}
