/*
 * Holds a code, a message and a list of orders. Each order has an id, an order number, a state and
 * a sub_order_list of OrderClassListBean entries. OrderListBean.DataBean is also the type of
 * MyTopBean's order_info, so any change to it reaches both replies.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing the user's orders and the classes in each. */
public class OrderListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_num;
        private int state;
        /**
         * sub_order_list is null when an order had none, so loop over it only after a null check.
         */
        private List<OrderClassListBean> sub_order_list;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getState() {
            return state;
        }

        public List<OrderClassListBean> getSub_order_list() {
            return sub_order_list;
        }

        public static class OrderClassListBean {
            private String class_name;
            private String project_name;
            /**
             * price is an int, and this class does not state its unit or scale.
             */
            private int price;
            private int real_class_id;

            public String getClass_name() {
                return class_name;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getPrice() {
                return price;
            }

            public int getReal_class_id() {
                return real_class_id;
            }
        }
    }
}
