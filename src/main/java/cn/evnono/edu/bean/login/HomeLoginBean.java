/*
 * Holds its status under err together with a message and a UserDataBean. A reply without data
 * leaves getData() returning null.
 */
package cn.evnono.edu.bean.login;

/** Reply carrying the refreshed user data. */
public class HomeLoginBean {
    private int err;
    private String msg;
    private UserDataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getData() {
        return data;
    }
}
