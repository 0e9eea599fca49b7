/*
 * Holds a code, a message and a String data value, all read-only. data is null when the reply
 * carried none.
 */
package cn.evnono.edu.bean.my;

/** Reply of the old-phone check; data is the token for changing the number. */
public class ChangePhoneBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
