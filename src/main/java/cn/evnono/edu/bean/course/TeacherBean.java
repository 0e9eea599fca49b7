/*
 * Holds a teacher reply: a numeric code plus, under data, one ListBean with the teacher's name,
 * avatar, phone, qq, wechat and note as strings.
 */
package cn.evnono.edu.bean.course;

/** Reply with the user's class teacher. */
public class TeacherBean {
    private int code;
    private ListBean data;

    public int getCode() {
        return code;
    }

    public ListBean getData() {
        return data;
    }

    /**
     * Despite its name, ListBean is a single object, not a list. Its fields have getters only, so
     * nothing in this class assigns them.
     */
    public static class ListBean {
        private String name;
        private String avatar;
        private String phone;
        private String qq;
        private String wechat;
        private String note;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public String getNote() {
            return note;
        }
    }
}
