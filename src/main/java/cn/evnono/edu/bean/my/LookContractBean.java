/*
 * Holds a code, a message and a String data value. code and msg have setters so the bean can be
 * filled locally, while data has none.
 */
package cn.evnono.edu.bean.my;

/** Reply of a contract view; data is the contract URL. */
public class LookContractBean {
    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }
}
