/*
 * Holds practice totals: code, err and a DataBean with the all, do and err counts.
 */
package cn.evnono.edu.bean.topic;

import com.google.gson.annotations.SerializedName;

/** Reply of the practice totals: all, done and wrong. */
public class StatisticsBean {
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
        private int all;
        /**
         * do is a Java keyword, so the JSON key do is mapped onto doX; renaming doX keeps working,
         * but dropping the annotation loses the value.
         */
        @SerializedName("do")
        private int doX;
        /**
         * This err is the count inside data and is separate from the outer err field.
         */
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
