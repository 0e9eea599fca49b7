/*
 * Holds an err status, a message and one order_info typed as OrderListBean.DataBean, so it has the
 * same fields and getters as an entry in the order list.
 */
package cn.evnono.edu.bean.my;

/** Reply of the "my" page header: the latest order. */
public class MyTopBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderListBean.DataBean order_info;

        public OrderListBean.DataBean getOrder_info() {
            return order_info;
        }
    }
}
