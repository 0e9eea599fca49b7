/*
 * Holds a code, a message and a list of feedback entries. Each entry has a content text, an int
 * at, a String type and a list of url Strings.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing the user's feedback entries. */
public class FeedListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private int at;
        private String type;
        /**
         * urls is null, not empty, when the entry carried no urls key.
         */
        private List<String> urls;

        public String getContent() {
            return content;
        }

        public int getAt() {
            return at;
        }

        public String getType() {
            return type;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
