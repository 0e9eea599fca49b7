/*
 * Wraps the by-time reply as a code plus a data object whose list holds LiveTimeItemBean records.
 * A missing data or list leaves null, which callers must check.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing past live classes by time. */
public class LiveTimeListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LiveTimeItemBean> list;

        public List<LiveTimeItemBean> getList() {
            return list;
        }
    }
}
