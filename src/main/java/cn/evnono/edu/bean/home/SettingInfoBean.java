/*
 * Carries code and a list of Datas entries, each with an id, a comment, a string value and an int
 * status.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply with the app settings (hotline numbers and the like). */
public class SettingInfoBean {
    private int code;
    private List<Datas> data;

    public int getCode() {
        return code;
    }

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String comment;
        /**
         * value is a String whatever the setting; this class neither converts it nor looks entries
         * up.
         */
        private String value;
        private int status;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getValue() {
            return value;
        }

        public int getStatus() {
            return status;
        }
    }
}
