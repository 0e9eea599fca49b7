/*
 * Wraps an integer code, a message and a DataBeans that holds a list of DataBean entries and an
 * integer total; the methods only store and return values.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

public class KuaiDiListBean {
    private int code;
    private String msg;
    private DataBeans data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public static class DataBeans {
        private List<DataBean> list;
        /**
         * Package-private and set separately from list, so nothing here keeps it equal to
         * list.size().
         */
        int total;

        /**
         * Returns null when no list was set.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One list entry with three text fields, each null until its setter runs.
     */
    public static class DataBean {
        private String express_content;
        private String express_no;
        private String mobile;

        public String getExpress_content() {
            return express_content;
        }

        public void setExpress_content(String express_content) {
            this.express_content = express_content;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
