/*
 * Envelope with an integer code and a list of subject entries, each an int sid and a name, read
 * through getters only with no setters.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the subjects that have trial lessons. */
public class IndexAuditionBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int sid;
        private String name;

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }
    }
}
