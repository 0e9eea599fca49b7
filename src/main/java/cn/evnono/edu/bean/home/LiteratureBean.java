/*
 * Carries code and a two-level list. Each DataBean is a named group whose list holds ListBean
 * entries with a title and url.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the laws and regulations, grouped. */
public class LiteratureBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Either list level can be null when unset, so callers check both the outer data and each
         * group's list.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
}
