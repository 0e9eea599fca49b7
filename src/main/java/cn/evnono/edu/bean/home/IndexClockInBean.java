/*
 * Carries code and a DataBean with the sign-in flag, continue_count, and matching plan and
 * complete counts for questions and video.
 */
package cn.evnono.edu.bean.home;

/** Reply of today's study plan: planned and done questions and video minutes, and the sign-in state. */
public class IndexClockInBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The boolean is named is_sign, so its getter comes out as isIs_sign.
         */
        private boolean is_sign;
        private int continue_count;
        /**
         * Plan and complete values sit side by side and are never compared here. Any progress
         * figure, such as 12 of 20 questions, is left to the caller.
         */
        private int plan_question;
        private int complete_question;
        private int plan_video;
        private int complete_video;

        public boolean isIs_sign() {
            return is_sign;
        }

        public int getContinue_count() {
            return continue_count;
        }

        public int getPlan_question() {
            return plan_question;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public int getPlan_video() {
            return plan_video;
        }

        public int getComplete_video() {
            return complete_video;
        }
    }
}
