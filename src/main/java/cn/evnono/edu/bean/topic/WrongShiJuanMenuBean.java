/*
 * Holds wrong-question groups by paper type: a code and Data entries, each with type_id,
 * type_name, count and a list of DrameNexChildBean.Data sets.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing wrong questions grouped by paper type; each group's sets are loaded later. */
public class WrongShiJuanMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int type_id;
        private String type_name;
        private int count;
        private List<DrameNexChildBean.Data> data;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public int getCount() {
            return count;
        }

        public List<DrameNexChildBean.Data> getData() {
            return data;
        }

        /**
         * Stores the sets fetched later for this group. Until then data holds whatever the reply
         * sent, possibly null.
         */
        public void setData(List<DrameNexChildBean.Data> data) {
            this.data = data;
        }
    }
}
