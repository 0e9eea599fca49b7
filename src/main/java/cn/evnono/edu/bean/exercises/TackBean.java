/*
 * Pairs a time string with a list of CourseTrackBean.DataBean.ListBean entries. Both fields have
 * setters, so the grouping is built in code.
 */
package cn.evnono.edu.bean.exercises;

import cn.evnono.edu.bean.course.CourseTrackBean;

import java.util.List;

/** The study-track entries of one day. */
public class TackBean {
    private String time;
    /**
     * Null until setListBeans runs; the setter stores the list as given.
     */
    private List<CourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
