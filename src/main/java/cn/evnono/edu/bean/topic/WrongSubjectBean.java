/*
 * Models wrong questions grouped by type: each DataBean has a type_id, a name and SqListBean
 * entries with nid, name and total.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing the wrong questions grouped by type. */
public class WrongSubjectBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type_id;
        private String name;
        private List<SqListBean> list;

        public int getType_id() {
            return type_id;
        }

        public String getName() {
            return name;
        }

        public List<SqListBean> getList() {
            return list;
        }

        /**
         * Has the same shape as CollSubjectBean's SqListBean but is a distinct class, so values
         * cannot pass between the two without copying.
         */
        public static class SqListBean {
            private int nid;
            private String name;
            private int total;

            public int getNid() {
                return nid;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
