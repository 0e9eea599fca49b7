/*
 * Holds an err status, a message and a list of invoice records. The list is null when absent.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply listing the invoices asked for. */
public class InvoiceListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bill_no;
        /**
         * amount is a String, not a number, so totals need parsing first, while add_time and state
         * are ints.
         */
        private String amount;
        private int add_time;
        private int state;

        public String getBill_no() {
            return bill_no;
        }

        public String getAmount() {
            return amount;
        }

        public int getAdd_time() {
            return add_time;
        }

        public int getState() {
            return state;
        }
    }
}
