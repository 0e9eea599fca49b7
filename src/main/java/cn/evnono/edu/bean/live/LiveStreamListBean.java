/*
 * Pairs a time label with LiveStreamBean records listed under it. Both fields are set after
 * construction, and setList keeps the given list itself rather than a copy.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** The live classes of one day. */
public class LiveStreamListBean {
    private String time;
    private List<LiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
