/*
 * Orders ListBean items newest year first: the arguments are swapped, so year 7 sorts before year
 * 5.
 */
package cn.evnono.edu.bean.course;

import java.util.Comparator;

public class ClassComparator implements Comparator<ClassBean.DataBean.ListBean> {
    @Override
    public int compare(ClassBean.DataBean.ListBean classBean, ClassBean.DataBean.ListBean otherBean) {
        //按年份从新到旧排序
        return Integer.compare(otherBean.getS_year(),classBean.getS_year());
    }
}
