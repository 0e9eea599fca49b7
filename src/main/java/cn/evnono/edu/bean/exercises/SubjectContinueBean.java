/*
 * Carries code and a DataBean with name, type, tq_id, t_dotype and the int array s_type, all
 * read-only through getters.
 */
package cn.evnono.edu.bean.exercises;

/** Reply telling where the user left off in the question bank. */
public class SubjectContinueBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int type;
        private int tq_id;
        private int t_dotype;
        /**
         * The getter returns this array itself, so a caller that writes into it changes the bean.
         */
        private int[] s_type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getTq_id() {
            return tq_id;
        }

        public int getT_dotype() {
            return t_dotype;
        }

        public int[] getS_type() {
            return s_type;
        }
    }
}
