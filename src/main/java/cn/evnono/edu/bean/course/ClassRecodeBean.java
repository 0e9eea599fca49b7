/*
 * Holds a code, a msg and a Datas payload that groups study days by month. Datas has a total
 * duration, a count of valid days and month_list. Each Data entry in month_list carries a month
 * string and a day_details list of DataChild records with a duration, a validity flag and start
 * and end values. All members are plain field accessors with no checks, and every nested type is a
 * non-static inner class.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

public class ClassRecodeBean {

    int code;
    Datas data;
    String msg;

    public int getCode() {
        return code;
    }

    public Datas getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Datas data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * As an inner class, code outside this bean builds it as outer.new Datas().
     */
    public class Datas {

        List<Data> month_list;
        /**
         * Kept as a long, matching the long duration in each DataChild.
         */
        long total_valid_dur;
        int valid_day_count;

        public List<Data> getMonth_list() {
            return month_list;
        }

        public long getTotal_valid_dur() {
            return total_valid_dur;
        }

        public int getValid_day_count() {
            return valid_day_count;
        }

        public void setMonth_list(List<Data> month_list) {
            this.month_list = month_list;
        }

        public void setTotal_valid_dur(long total_valid_dur) {
            this.total_valid_dur = total_valid_dur;
        }

        public void setValid_day_count(int valid_day_count) {
            this.valid_day_count = valid_day_count;
        }

        public class Data {

            List<DataChild> day_details;
            String month;

            public List<DataChild> getDay_details() {
                return day_details;
            }

            public String getMonth() {
                return month;
            }

            public void setDay_details(List<DataChild> day_details) {
                this.day_details = day_details;
            }

            public void setMonth(String month) {
                this.month = month;
            }
        }

        /**
         * Declared in Datas beside Data, not inside Data, so a DataChild needs only a Datas
         * instance even though it is listed in Data.day_details.
         */
        public class DataChild {

            String day;
            long duration;
            boolean is_valid;
            long today_end_at;
            long today_start_at;

            public String getDay() {
                return day;
            }

            public long getDuration() {
                return duration;
            }

            public long getToday_end_at() {
                return today_end_at;
            }

            public long getToday_start_at() {
                return today_start_at;
            }

            /**
             * A boolean getter takes the is prefix, which gives the doubled name isIs_valid.
             */
            public boolean isIs_valid() {
                return is_valid;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public void setIs_valid(boolean is_valid) {
                this.is_valid = is_valid;
            }

            public void setToday_end_at(long today_end_at) {
                this.today_end_at = today_end_at;
            }

            public void setToday_start_at(long today_start_at) {
                this.today_start_at = today_start_at;
            }
        }
    }
}
