/*
 * Models the mock-exam list reply: a code and DataListItem entries. Each entry has an id, a title,
 * exam_time, the s_at and e_at values, now_status, a has_score flag and topic_info describing the
 * paper.
 */
package cn.evnono.edu.bean.topic;

import java.util.List;

/** Reply listing the mock exams with their time window and paper layout. */
public class SimulatedExamBean {
    private int code;
    private List<DataListItem> data;

    public int getCode() {
        return code;
    }

    public List<DataListItem> getData() {
        return data;
    }

    public static class DataListItem {
        private int id;
        private String title;
        private int exam_time;
        private int s_at;
        private int e_at;
        private int now_status;
        /**
         * This maps a JSON boolean, so its getter is named isHas_score rather than getHas_score.
         */
        private boolean has_score;
        private DataListItemInfo topic_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getExam_time() {
            return exam_time;
        }

        public int getS_at() {
            return s_at;
        }

        public int getE_at() {
            return e_at;
        }

        public int getNow_status() {
            return now_status;
        }

        public boolean isHas_score() {
            return has_score;
        }

        public DataListItemInfo getTopic_info() {
            return topic_info;
        }

        /**
         * Holds full_score and the paper's parts as a topics list of DataListItemInfoItem rows.
         */
        public static class DataListItemInfo {
            private int full_score;
            private List<DataListItemInfoItem> topics;

            public int getFull_score() {
                return full_score;
            }

            public List<DataListItemInfoItem> getTopics() {
                return topics;
            }
        }

        /**
         * Although it is nested directly in DataListItem, this is reached through
         * DataListItemInfo.topics. Each row gives type_name, quest_count and score.
         */
        public static class DataListItemInfoItem {
            private String type_name;
            private int quest_count;
            /**
             * score is kept per row as sent; nothing here checks that the rows add up to
             * full_score.
             */
            private int score;

            public String getType_name() {
                return type_name;
            }

            public int getQuest_count() {
                return quest_count;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
