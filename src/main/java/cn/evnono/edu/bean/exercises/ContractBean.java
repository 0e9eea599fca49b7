/*
 * Holds a contract reply: code and msg, then data wrapping a list of DataList entries, one per
 * contract. Each entry carries its numbers, class, amoun, signing state and links, all read-only
 * through getters.
 */
package cn.evnono.edu.bean.exercises;

import java.util.List;

/** Reply listing the user's e-contracts and their signing state. */
public class ContractBean {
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
         * Null, not empty, when nothing assigns it, so callers must check it before iterating.
         */
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }
    }

    public static class DataList {
        private String ca_number;
        private String bill_number;
        private String class_name;
        /**
         * amoun is a double, not an int, and is read through getAmoun; no rounding happens here.
         */
        private double amoun;
        /**
         * sign_state is an int code that this class does not interpret.
         */
        private int sign_state;
        private String sign_url;
        private String flow_id;
        private String filled_file_id;
        private String user_name;
        private String user_phone;

        public String getCa_number() {
            return ca_number;
        }

        public String getBill_number() {
            return bill_number;
        }

        public String getClass_name() {
            return class_name;
        }

        public double getAmoun() {
            return amoun;
        }

        public int getSign_state() {
            return sign_state;
        }

        public String getSign_url() {
            return sign_url;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getFilled_file_id() {
            return filled_file_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }
}
