/*
 * Carries code and a DataBean whose list holds LiveItemBean entries, the same item type that
 * LiveListSortBean groups by time.
 */
package cn.evnono.edu.bean.live;

import cn.evnono.edu.bean.LiveItemBean;

import java.util.List;

/** Reply listing the live classes of the schedule. */
public class LiveListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LiveItemBean> list;

        public List<LiveItemBean> getList() {
            return list;
        }
    }
}
