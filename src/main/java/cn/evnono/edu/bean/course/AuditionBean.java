/*
 * Holds one audition response as plain fields: a status pair err and error_code, a msg string, and
 * a list of DataBean entries, each carrying its own list of PlayClBean entries. Only getters and
 * setters are shown; they store and return references as given, with no checks or copies, so all
 * meaning of the values lies with whoever fills and reads them. Unlike CourseResoureBean it does
 * not implement Serializable, so Java object serialization rejects it as is.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/**
 * 试听接口Bean
 */
public class AuditionBean {


    /**
     * err and error_code are separate fields; setting one leaves the other unchanged, and both
     * read 0 until set.
     */
    private int err;
    private String msg;
    private int error_code;
    /**
     * Stays null until setData is called, so callers must handle a null list as well as an empty
     * one.
     */
    private List<DataBean> data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference; a later change to that list is visible through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names keep the s_ prefix and underscores, and the accessor names follow those
     * spellings, so renaming a field changes what any name-matching mapper looks for.
     */
    public static class DataBean {

        private int s_id;
        private int s_pid;
        private String s_name;
        private int s_at;
        private int s_start;
        private int s_year;
        private int s_sort;
        private String s_typ;
        private String s_cover_url;
        private String s_class_url;
        /**
         * Like every int field here, reads 0 when never set, so an absent value and a real 0
         * cannot be told apart.
         */
        private int s_has_free;
        /**
         * Capitalized unlike the other fields; its accessors are getPlayCl and setPlayCl, and it
         * is null until set.
         */
        private List<PlayClBean> PlayCl;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getS_pid() {
            return s_pid;
        }

        public void setS_pid(int s_pid) {
            this.s_pid = s_pid;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getS_at() {
            return s_at;
        }

        public void setS_at(int s_at) {
            this.s_at = s_at;
        }

        public int getS_start() {
            return s_start;
        }

        public void setS_start(int s_start) {
            this.s_start = s_start;
        }

        public int getS_year() {
            return s_year;
        }

        public void setS_year(int s_year) {
            this.s_year = s_year;
        }

        public int getS_sort() {
            return s_sort;
        }

        public void setS_sort(int s_sort) {
            this.s_sort = s_sort;
        }

        public String getS_typ() {
            return s_typ;
        }

        public void setS_typ(String s_typ) {
            this.s_typ = s_typ;
        }

        public String getS_cover_url() {
            return s_cover_url;
        }

        public void setS_cover_url(String s_cover_url) {
            this.s_cover_url = s_cover_url;
        }

        public String getS_class_url() {
            return s_class_url;
        }

        public void setS_class_url(String s_class_url) {
            this.s_class_url = s_class_url;
        }

        public int getS_has_free() {
            return s_has_free;
        }

        public void setS_has_free(int s_has_free) {
            this.s_has_free = s_has_free;
        }

        public List<PlayClBean> getPlayCl() {
            return PlayCl;
        }

        public void setPlayCl(List<PlayClBean> PlayCl) {
            this.PlayCl = PlayCl;
        }

        /**
         * One entry of PlayCl: a plain holder with play_ prefixed fields and the untyped rect.
         */
        public static class PlayClBean {

            private int play_id;
            private int play_pid;
            private int play_sid;
            private String play_instructor;
            private String play_replay_id;
            private int play_duration;
            private int play_audition;
            private int play_at;
            private int play_sort;
            private String play_name;
            /**
             * Declared as Object, so it can hold any value a caller or deserializer puts in;
             * readers must check its type before casting.
             */
            private Object rect;

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public int getPlay_pid() {
                return play_pid;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public int getPlay_audition() {
                return play_audition;
            }

            public void setPlay_audition(int play_audition) {
                this.play_audition = play_audition;
            }

            public int getPlay_at() {
                return play_at;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public int getPlay_sort() {
                return play_sort;
            }

            public void setPlay_sort(int play_sort) {
                this.play_sort = play_sort;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            /**
             * Returns rect with no cast; a cast to the wrong type fails with ClassCastException at
             * the caller.
             */
            public Object getRect() {
                return rect;
            }

            public void setRect(Object rect) {
                this.rect = rect;
            }
        }
    }
}
