/*
 * Carries code, msg and a list of subjects, each an s_id with its s_name.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the subjects the Q&A page has tabs for. */
public class QuestionTablistBean {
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

    /**
     * Entries have setters as well as getters, so callers can build or change an entry in code.
     */
    public static class DataBean {
        private int s_id;
        private String s_name;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }
    }
}
