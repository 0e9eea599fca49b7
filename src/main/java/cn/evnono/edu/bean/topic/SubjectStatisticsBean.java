/*
 * Holds the done rate of each type: a code and DataBean rows pairing a type_id with its rate.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply with the done rate of each practice type. */
public class SubjectStatisticsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type_id;
        /**
         * rate is text as sent; parse it before doing arithmetic.
         */
        private String rate;

        public int getType_id() {
            return type_id;
        }

        public String getRate() {
            return rate;
        }
    }
}
