/*
 * Holds a chapter-list reply: a status code, an err value, a message and DataBean entries, each
 * pairing a chapter name with its s_type_re number.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing the chapters (question types) of a subject. */
public class ChapterBean {
    private int code;
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int s_type_re;

        public String getName() {
            return name;
        }

        /**
         * Unlike the outer reply fields, the entry fields have setters, so callers can build or
         * edit entries in code.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
