/*
 * Holds only a code and a message, at defaults 0 and null when absent.
 */
package cn.evnono.edu.bean.my;

/** Reply of binding the new phone number. */
public class ChangePhoneNewBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
