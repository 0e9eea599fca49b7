/*
 * Holds a code and two int totals, learn_time and topic_done, both 0 when absent. No unit is given
 * here for either.
 */
package cn.evnono.edu.bean.my;

/** Reply of the "my" page study totals. */
public class MyTopDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int learn_time;
        private int topic_done;

        public int getLearn_time() {
            return learn_time;
        }

        public int getTopic_done() {
            return topic_done;
        }
    }
}
