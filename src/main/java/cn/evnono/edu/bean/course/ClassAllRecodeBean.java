/*
 * Holds a response with an int code, a String msg and a Data payload. Data carries study counters,
 * two rate values kept as strings, and a list of DataChild lesson entries, each with an id, name,
 * seconds and rate string. Every accessor only reads or writes the one field of the same name. If
 * a field-based reader such as Gson fills these objects, the snake_case field names are the keys.
 * Data and DataChild are non-static inner classes, so each instance is tied to an enclosing
 * instance.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

public class ClassAllRecodeBean {

    int code;
    Data data;
    String msg;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Being an inner class, creating one with new outside this class needs an enclosing bean, as
     * in outer.new Data(), and the instance keeps a hidden reference to that bean.
     */
    public class Data {

        int estimate_count;
        /**
         * The done rates are strings rather than numbers, so any arithmetic on them needs parsing
         * first and must handle null when the field was never set.
         */
        String estimate_done_rate;
        int learn_day;
        int live_back_count;
        String live_done_rate;
        int live_valid_duration;
        int today_second;
        int total_second;
        /**
         * Null until set, since no initial list is created here, so callers that iterate it need a
         * null check.
         */
        List<DataChild> lessons;

        public int getEstimate_count() {
            return estimate_count;
        }

        public String getEstimate_done_rate() {
            return estimate_done_rate;
        }

        public int getLearn_day() {
            return learn_day;
        }

        public List<DataChild> getLessons() {
            return lessons;
        }

        public int getLive_back_count() {
            return live_back_count;
        }

        public String getLive_done_rate() {
            return live_done_rate;
        }

        public int getLive_valid_duration() {
            return live_valid_duration;
        }

        public int getToday_second() {
            return today_second;
        }

        public int getTotal_second() {
            return total_second;
        }

        public void setEstimate_count(int estimate_count) {
            this.estimate_count = estimate_count;
        }

        public void setEstimate_done_rate(String estimate_done_rate) {
            this.estimate_done_rate = estimate_done_rate;
        }

        public void setLearn_day(int learn_day) {
            this.learn_day = learn_day;
        }

        public void setLessons(List<DataChild> lessons) {
            this.lessons = lessons;
        }

        public void setLive_back_count(int live_back_count) {
            this.live_back_count = live_back_count;
        }

        public void setLive_done_rate(String live_done_rate) {
            this.live_done_rate = live_done_rate;
        }

        public void setLive_valid_duration(int live_valid_duration) {
            this.live_valid_duration = live_valid_duration;
        }

        public void setToday_second(int today_second) {
            this.today_second = today_second;
        }

        public void setTotal_second(int total_second) {
            this.total_second = total_second;
        }

        /**
         * Nested inside Data, so creating one with new needs a Data instance, and that Data in
         * turn needs a ClassAllRecodeBean.
         */
        public class DataChild {

            String done_rate;
            int id;
            String name;
            int seconds;

            public String getDone_rate() {
                return done_rate;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setDone_rate(String done_rate) {
                this.done_rate = done_rate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }
        }
    }
}
