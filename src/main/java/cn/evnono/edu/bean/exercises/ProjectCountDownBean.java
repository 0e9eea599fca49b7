/*
 * Holds a list of DataBean entries, each pairing a type_id and type_name with remain_day. The
 * reply has no code field.
 */
package cn.evnono.edu.bean.exercises;

import java.util.List;

/** Reply listing the days left until each exam of the project. */
public class ProjectCountDownBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike most reply types here, entries have setters, so callers can fill them or change them
     * after the reply is read.
     */
    public static class DataBean {
        private int type_id;
        private String type_name;
        private int remain_day;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getRemain_day() {
            return remain_day;
        }

        public void setRemain_day(int remain_day) {
            this.remain_day = remain_day;
        }
    }
}
