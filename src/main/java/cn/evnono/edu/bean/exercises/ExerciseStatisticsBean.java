/*
 * Carries code and a Data object with two int counts, total and valid_count, read through getters.
 */
package cn.evnono.edu.bean.exercises;

/** Reply of the exercise totals: questions done and those that count. */
public class ExerciseStatisticsBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        /**
         * Kept apart from total; this class computes nothing from the two.
         */
        private int valid_count;

        public int getTotal() {
            return total;
        }

        public int getValid_count() {
            return valid_count;
        }
    }
}
