/*
 * Holds its status under code rather than err as HomeLoginBean does, together with a message and a
 * UserDataBean.
 */
package cn.evnono.edu.bean.login;

/** Reply of a login or password call, carrying the user data. */
public class SingleLoginBean {
    private int code;
    private String msg;
    private UserDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getData() {
        return data;
    }
}
