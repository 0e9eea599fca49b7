/*
 * Holds wrong-question groups by subject chapter: a code and Data entries keyed by subject_id and
 * subject_name, each with a count and DrameNexChildBean.Data sets.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing wrong questions grouped by subject chapter; each group's sets are loaded later. */
public class WrongZhangJieMenuBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int subject_id;
        private String subject_name;
        private int count;
        private List<DrameNexChildBean.Data> data;

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getCount() {
            return count;
        }

        public List<DrameNexChildBean.Data> getData() {
            return data;
        }

        /**
         * Groups start with whatever data the reply gave; setData swaps in the sets loaded for
         * that chapter.
         */
        public void setData(List<DrameNexChildBean.Data> data) {
            this.data = data;
        }
    }
}
