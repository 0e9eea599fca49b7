/*
 * Holds both a code and an err status, plus a data object with do_at and a list of name and count
 * pairs.
 */
package cn.evnono.edu.bean.my;

import java.util.List;

/** Reply describing a paper: time allowed and question count per type. */
public class IntroduceBean {
    /**
     * Whichever of code and err the reply leaves out stays 0, so reading the wrong one shows 0 no
     * matter what the reply meant.
     */
    private int code;
    private int err;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int do_at;
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public static class TqTypeListBean {
            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
