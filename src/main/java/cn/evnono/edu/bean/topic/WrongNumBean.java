/*
 * Holds wrong-question totals: a code and a Data object with total and day, both as text.
 */
package cn.evnono.edu.bean.topic;

/** Reply with the wrong-question totals (sent as text). */
public class WrongNumBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * These are strings, not ints; parse them before comparing or adding.
         */
        private String total;
        private String day;

        public String getTotal() {
            return total;
        }

        public String getDay() {
            return day;
        }
    }
}
