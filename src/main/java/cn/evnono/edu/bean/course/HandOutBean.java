/*
 * Envelope with an integer code and a list of handout entries, each a name and a URL; data stays
 * null when nothing filled it, so check it before use.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the handouts of a course. */
public class HandOutBean {
    private int code;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
