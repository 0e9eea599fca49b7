/*
 * Holds one day's group of LiveTimeItemBean records. The group is built whole through the
 * constructor and has no setters afterwards.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** The past live classes of one day; dayGroupKey identifies the day. */
public class LiveTimeStreamListBean {
    private long dayGroupKey;
    private String formattedDate;
    private List<LiveTimeItemBean> list;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * this group.
     */
    public LiveTimeStreamListBean(long dayGroupKey, String formattedDate, List<LiveTimeItemBean> list) {
        this.dayGroupKey = dayGroupKey;
        this.formattedDate = formattedDate;
        this.list = list;
    }

    public long getDayGroupKey() {
        return dayGroupKey;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public List<LiveTimeItemBean> getList() {
        return list;
    }
}
