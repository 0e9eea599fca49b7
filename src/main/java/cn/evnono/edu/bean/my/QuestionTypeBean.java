/*
 * Carries the question types from a reply; each TypesBean gives an id, a display name and an order
 * value, all read-only.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing the question types a student can ask under. */
public class QuestionTypeBean {
    private List<TypesBean> data;

    public List<TypesBean> getData() {
        return data;
    }

    public static class TypesBean {
        private int id;
        private String name;
        /**
         * The order value is passed through as sent; nothing here sorts by it.
         */
        private int order;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }
    }
}
