/*
 * Carries the reply to handing in a mock exam: a code and a DataBean whose pass, title, content,
 * date and number strings describe the certificate.
 */
package cn.evnono.edu.bean.topic;

/** Reply of handing in a mock exam; data holds the certificate when passed. */
public class SimulatedExamSaveBean {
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
         * pass is a string, not a boolean, so callers compare its text.
         */
        private String pass;
        private String title;
        private String content;
        private String date;
        private String number;

        public String getPass() {
            return pass;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }
    }
}
