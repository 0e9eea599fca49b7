/*
 * Holds only a code and a message, which stay at their defaults, 0 and null, when absent.
 */
package cn.evnono.edu.bean.login;

/** Reply of a request for an SMS code. */
public class SingleGetCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
