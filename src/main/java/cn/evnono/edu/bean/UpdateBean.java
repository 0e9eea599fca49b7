/*
 * Envelope of code, msg and an InfoBean with the current and newest version numbers, the newest
 * version's display name, two integer update flags, release text and a download URL. Every field
 * is read-only.
 */
package cn.evnono.edu.bean;

/** Reply of basic_set/android_version: the newest app version and whether it must be installed. */
public class UpdateBean {
    private int code;
    private String msg;
    private InfoBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getData() {
        return data;
    }

    public static class InfoBean {
        private int version;
        private int max_version;
        private String max_version_name;
        /**
         * need_update and must_update are ints, not booleans; this class defines no constants for
         * their values.
         */
        private int need_update;
        private int must_update;
        private String content;
        /**
         * May be null or empty; check it before starting a download.
         */
        private String download_url;

        public int getVersion() {
            return version;
        }

        public int getMax_version() {
            return max_version;
        }

        public String getMax_version_name() {
            return max_version_name;
        }

        public int getNeed_update() {
            return need_update;
        }

        public int getMust_update() {
            return must_update;
        }

        public String getContent() {
            return content;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
