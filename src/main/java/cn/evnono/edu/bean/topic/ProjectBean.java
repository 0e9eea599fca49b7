/*
 * Models the project reply: an err value and a DataBean carrying fist_topic and a list of
 * projects. Each project has an id, a name, exam_at text and its subjects.
 */
package cn.evnono.edu.bean.topic;

import java.io.Serializable;
import java.util.List;

/** Reply with the user's chosen projects and their subjects. */
public class ProjectBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean itself is not Serializable; only the project entries and their subjects can be put
     * into a Bundle or Intent.
     */
    public static class DataBean {
        private String fist_topic;
        private List<TprojListBean> tproj_list;

        public String getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        /**
         * This class is Serializable, so its subject_list elements must stay Serializable too. If
         * a list element is not Serializable, serialising the project throws
         * NotSerializableException.
         */
        public static class TprojListBean implements Serializable {
            private int id;
            private String name;
            /**
             * exam_at is kept as sent text; no date parsing happens here.
             */
            private String exam_at;
            private List<SubjectListBean> subject_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExam_at() {
                return exam_at;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public static class SubjectListBean implements Serializable {
                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }
            }
        }
    }
}
