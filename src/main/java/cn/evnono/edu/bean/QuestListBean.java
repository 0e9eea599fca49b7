/*
 * Models a reply envelope of code, msg and data. data wraps a list of QuesBean questions, and each
 * question holds its thread as a list of RepsBean entries in qa_list. Every field is read through
 * getters only. List fields stay null when nothing filled them, so callers check before iterating.
 * SubComments wraps one question's qa_list and turns a null list into an empty one.
 */
package cn.evnono.edu.bean;

import java.util.List;

/** Reply of the student's question list: questions with their answer threads. */
public class QuestListBean {
    private int code;
    private String msg;
    /**
     * May be null, and then getData().getList() throws NullPointerException; check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuesBean> list;

        public List<QuesBean> getList() {
            return list;
        }

        public static class QuesBean {
            private String title;
            private String content;
            /**
             * Integer time value of the question itself, separate from the at of each reply entry.
             */
            private int at;
            private String project_name;
            private String type_name;
            /**
             * Image URLs as plain strings; null or empty when the question has none.
             */
            private List<String> image_urls;
            /**
             * Entries keep the order they were stored in; pass the list to SubComments to get size
             * and iteration without null checks.
             */
            private List<RepsBean> qa_list;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getAt() {
                return at;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getType_name() {
                return type_name;
            }

            public List<String> getImage_urls() {
                return image_urls;
            }

            public List<RepsBean> getQa_list() {
                return qa_list;
            }

            /** One answer or follow-up question in a thread; qa_type tells which. */
            public static class RepsBean {
                private int question_id;
                private int qa_type;
                private String replyer;
                private String content;
                private int at;
                /**
                 * The images of one thread entry, separate from the question's own image_urls.
                 */
                private List<String> images;

                public int getQuestion_id() {
                    return question_id;
                }

                public int getQa_type() {
                    return qa_type;
                }

                public String getReplyer() {
                    return replyer;
                }

                public String getContent() {
                    return content;
                }

                public int getAt() {
                    return at;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
