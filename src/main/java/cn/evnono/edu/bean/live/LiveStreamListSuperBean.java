/*
 * Pairs a time label with CourseLiveBean records. It has no setters and no constructor, so both
 * fields stay null until filled from outside.
 */
package cn.evnono.edu.bean.live;

import cn.evnono.edu.bean.course.CourseLiveBean;

import java.util.List;

/** The course live classes of one day. */
public class LiveStreamListSuperBean {
    private String time;
    private List<CourseLiveBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public List<CourseLiveBean.DataBean.ListBean> getList() {
        return list;
    }
}
