/*
 * Holds the tags of one class, each DataBean a single desc string; there is no code field.
 */
package cn.evnono.edu.bean.home.classs;

import java.util.List;

/** Reply with the descriptive tags of a class (length, time). */
public class ClassTagBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
