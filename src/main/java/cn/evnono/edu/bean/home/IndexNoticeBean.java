/*
 * Carries code and a list of notices, each a title with a url, read through getters only.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the home notices. */
public class IndexNoticeBean {
    private int code;
    /**
     * Null, not empty, if nothing assigns it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
