/*
 * Envelope whose DataBean holds two int counters, today_second and total_second, read through
 * getters only.
 */
package cn.evnono.edu.bean.course;

/** Reply with today's and the total study time, in seconds. */
public class CourseTopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int today_second;
        /**
         * An int of seconds reaches about 68 years before it overflows.
         */
        private int total_second;

        public int getToday_second() {
            return today_second;
        }

        public int getTotal_second() {
            return total_second;
        }
    }
}
