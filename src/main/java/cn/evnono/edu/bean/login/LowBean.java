/*
 * Holds a code and a message read from the reply. data is a String that is written through setData
 * after the reply arrives.
 */
package cn.evnono.edu.bean.login;

/** Reply of a collect or uncollect call; data is set by the presenter to the action done. */
public class LowBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
