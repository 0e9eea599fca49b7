/*
 * Models a reply with an integer err and a list of DataBean projects. Each project holds an id, a
 * name, crm_pid, a subject list and a class list. DataBean and its nested SubjectListBean and
 * ClassList implement Serializable, so a project can be serialized together with its lists. Any
 * new field type must also be serializable, or writing the object fails.
 */
package cn.evnono.edu.bean.course;

import java.io.Serializable;
import java.util.List;

/** Reply listing the user's projects with their subjects and classes. */
public class CourseProlistBean {
    /**
     * The result field is named err here, not code as in the other replies; its values are not
     * defined in this class.
     */
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** Serializable: chosen projects go back to the caller in the intent. */
    public static class DataBean implements Serializable {
        /**
         * No serialVersionUID is declared, so adding or removing fields changes the computed id,
         * and copies serialized earlier no longer read back.
         */
        private int id;
        private String name;
        private int crm_pid;
        /**
         * Serializing a project also serializes this list, so its implementation must be
         * serializable; ArrayList is.
         */
        private List<SubjectListBean> subject_list;
        private List<ClassList> class_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCrm_pid() {
            return crm_pid;
        }

        public void setCrm_pid(int crm_pid) {
            this.crm_pid = crm_pid;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public List<ClassList> getClass_list() {
            return class_list;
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

            /**
             * Only the subject name can change after the data is read; s_id and s_pid have no
             * setters.
             */
            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_pid() {
                return s_pid;
            }
        }

        public static class ClassList implements Serializable {
            private int class_id;
            private String class_name;

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }
        }
    }
}
