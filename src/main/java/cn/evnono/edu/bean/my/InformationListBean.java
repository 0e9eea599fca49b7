/*
 * Holds one page as a code, a message and a DataBeans wrapper whose list holds DataBean messages.
 * Reaching a message takes getData().getList(), with a null check at each step.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply with one page of messages of a channel. */
public class InformationListBean {
    private int code;
    private String msg;
    private DataBeans data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeans getData() {
        return data;
    }

    /**
     * DataBeans and DataBean are sibling nested types: the first wraps the list and the second is
     * one message.
     */
    public static class DataBeans {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }

    public static class DataBean {
        private int msg_id;
        private int msg_version;
        private int jump_type;
        private String title;
        private String url;
        private int at;
        /**
         * is_read is an int flag, and an absent key reads 0.
         */
        private int is_read;

        public int getMsg_id() {
            return msg_id;
        }

        public int getMsg_version() {
            return msg_version;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getAt() {
            return at;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
