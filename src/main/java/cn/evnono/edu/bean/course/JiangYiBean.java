/*
 * Mutable holder of a group name, a count and a list of DetailBean entries that each hold one
 * filename; callers set every value.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** The handout files of a course, as the download screen lists them. */
public class JiangYiBean {
    private String name;
    /**
     * Stored separately from the list; nothing here keeps it equal to the size of detailBeans.
     */
    private int num;
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean {
        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
