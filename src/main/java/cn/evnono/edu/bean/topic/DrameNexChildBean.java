/*
 * Holds a reply listing the question sets under one group: a code and Data entries with id,
 * exam_id, name and count.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing the wrong-question sets under one group. */
public class DrameNexChildBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is also the element type that the three wrong-question menu beans store in their groups
     * through setData.
     */
    public static class Data {
        private int id;
        private int exam_id;
        private String name;
        private int count;

        public int getId() {
            return id;
        }

        public int getExam_id() {
            return exam_id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
