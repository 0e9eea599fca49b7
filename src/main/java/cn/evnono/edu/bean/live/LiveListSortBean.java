/*
 * Pairs a time string with the LiveItemBean entries under it. Both fields have setters, so groups
 * are built in code, and the list is stored as given.
 */
package cn.evnono.edu.bean.live;

import cn.evnono.edu.bean.LiveItemBean;

import java.util.List;

/** The live classes of one day. */
public class LiveListSortBean {
    private String time;
    private List<LiveItemBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveItemBean> getList() {
        return list;
    }

    public void setList(List<LiveItemBean> list) {
        this.list = list;
    }
}
