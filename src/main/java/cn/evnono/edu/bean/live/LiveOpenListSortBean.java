/*
 * Pairs a time string with the LiveOpenBean.ListBean entries of that group. Both fields have
 * setters, and the list is stored and returned as given.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** The open classes of one day. */
public class LiveOpenListSortBean {
    private String time;
    private List<LiveOpenBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveOpenBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveOpenBean.ListBean> list) {
        this.list = list;
    }
}
