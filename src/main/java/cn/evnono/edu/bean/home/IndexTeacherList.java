/*
 * Carries code and a list of DataItemBean entries, each giving a teacher's name, avatar, comment
 * and tags as strings.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the teachers shown on the home page. */
public class IndexTeacherList {
    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    public static class DataItemBean {
        private String name;
        private String avatar;
        private String comment;
        /**
         * tags is one string, not a list; any splitting is left to the caller.
         */
        private String tags;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getTags() {
            return tags;
        }
    }
}
