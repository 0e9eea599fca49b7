/*
 * Models a reply whose data is a list of DatasBean groups, each a name with a list of DataBean
 * notes. Each note has an id, a description, a pyaclass_name, an int time_point and a rootName.
 * rootName is filled only through its setter, so it is null until set. All other fields are
 * read-only.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the user's notes grouped by course. */
public class NoteListBean {
    private int code;
    private List<DatasBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getData() {
        return data;
    }

    public static class DatasBean {
        private String name;
        private List<DataBean> list;

        public String getName() {
            return name;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /** rootName is set by the screen to the group name of the first note. */
    public static class DataBean {
        private int id;
        private String desc;
        private String pyaclass_name;
        /**
         * An int with no unit fixed in this class.
         */
        private int time_point;
        /**
         * Not read from the reply through any setter but its own, so notes in later groups keep
         * null unless the caller sets them.
         */
        private String rootName;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public String getPyaclass_name() {
            return pyaclass_name;
        }

        public int getTime_point() {
            return time_point;
        }

        public String getRootName() {
            return rootName;
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }
    }
}
