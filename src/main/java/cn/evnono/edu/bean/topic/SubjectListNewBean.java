/*
 * Carries a page of question sets: a code and a DataBean with limit_count and DataItemBean rows.
 * Each row has id, tq_id, name, n_type, total, remain and skill.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply with one page of question sets of a subject. */
public class SubjectListNewBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int limit_count;
        private List<DataItemBean> list;

        public int getLimit_count() {
            return limit_count;
        }

        public List<DataItemBean> getList() {
            return list;
        }
    }

    /**
     * SubjectListWrongBean reuses this row type for its own list, so changing fields here changes
     * both replies.
     */
    public static class DataItemBean {
        private int id;
        /**
         * tq_id is a string while id is an int; the two are separate fields.
         */
        private String tq_id;
        private String name;
        private int n_type;
        private int total;
        private int remain;
        private int skill;

        public int getId() {
            return id;
        }

        public String getTq_id() {
            return tq_id;
        }

        public String getName() {
            return name;
        }

        public int getN_type() {
            return n_type;
        }

        public int getTotal() {
            return total;
        }

        public int getRemain() {
            return remain;
        }

        public int getSkill() {
            return skill;
        }
    }
}
