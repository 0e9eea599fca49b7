/*
 * Holds wrong-question groups by monthly exam: a code and Data entries with id, name, count and a
 * list of DrameNexChildBean.Data sets.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing wrong questions grouped by monthly exam; each group's sets are loaded later. */
public class WrongYueKaoMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private int count;
        private List<DrameNexChildBean.Data> data;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public List<DrameNexChildBean.Data> getData() {
            return data;
        }

        /**
         * Stores the sets loaded for this group afterwards, replacing anything the reply carried.
         */
        public void setData(List<DrameNexChildBean.Data> data) {
            this.data = data;
        }
    }
}
