/*
 * Pairs a title with a list of CourseHistoryBean.DataBean.ListBean entries. Both fields have
 * setters, so the object is built in code.
 */
package cn.evnono.edu.bean.exercises;

import cn.evnono.edu.bean.course.CourseHistoryBean;

import java.util.List;

/** A group of watched courses under a heading (today, this week, earlier). */
public class RecodeHistory {
    private String title;
    /**
     * Null until setNewCourseHistoryBeans is called. The setter stores the list as given and the
     * getter returns that same list.
     */
    private List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
