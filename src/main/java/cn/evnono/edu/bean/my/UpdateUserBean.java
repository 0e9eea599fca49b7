/*
 * Carries the status code and message returned after a profile change.
 */
package cn.evnono.edu.bean.my;

/** Reply of a profile change. */
public class UpdateUserBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
