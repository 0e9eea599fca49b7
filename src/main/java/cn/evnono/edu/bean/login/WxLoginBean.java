/*
 * Holds a code and a message, both with setters, and a DatasBean. The DatasBean carries the token,
 * a WXDataBean under login and a UserDataBean under user_info. Each of these is null when the
 * reply left it out.
 */
package cn.evnono.edu.bean.login;

/** Reply of the WeChat sign-in: token, the WeChat link and the user data. */
public class WxLoginBean {
    private int code;
    private String msg;
    private DatasBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {
        /**
         * login and user_info are public fields with no getters, so callers read them directly and
         * can also overwrite them.
         */
        public WXDataBean login;
        public UserDataBean user_info;
        private String token;

        public String getToken() {
            return token;
        }
    }

    public static class WXDataBean {
        private int student_id;
        private String wc_open_id;
        private String wc_nick_name;

        public int getStudent_id() {
            return student_id;
        }

        public String getWc_open_id() {
            return wc_open_id;
        }

        public String getWc_nick_name() {
            return wc_nick_name;
        }
    }
}
