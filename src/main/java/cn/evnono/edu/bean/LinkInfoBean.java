/*
 * Nests reply data as LinkInfoBean.CommentBean.SonBean; only SonBean carries fields, read through
 * getters with no setters.
 */
package cn.evnono.edu.bean;

/** Reply comments of a linked item. */
public class LinkInfoBean {

    /**
     * Declares no fields of its own and only scopes SonBean.
     */
    public static class CommentBean {

        /** One reply line: who wrote it, when, and the text. */
        public static class SonBean {
            private String user_name;
            private String comment_time;
            private String comment_text;

            public String getUser_name() {
                return user_name;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getComment_text() {
                return comment_text;
            }
        }
    }
}
