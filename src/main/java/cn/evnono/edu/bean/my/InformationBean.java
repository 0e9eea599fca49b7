/*
 * Holds a code, a message and a list of channel records, each with an id, a name, a title and an
 * un_read value.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing the message channels with their unread flag. */
public class InformationBean {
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
        private int id;
        private String name;
        private String title;
        /**
         * un_read is an int, not a boolean, so callers compare it to a number. An absent key reads
         * 0.
         */
        private int un_read;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getUn_read() {
            return un_read;
        }
    }
}
