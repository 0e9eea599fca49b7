/*
 * Holds a status code, a message and a data value typed only as Object. code and msg have setters,
 * so an envelope can be built locally, while data stays whatever was filled in from outside.
 */
package cn.evnono.edu.bean.login;

/** Plain reply envelope for calls whose data the app does not read. */
public class GlobalBean {
    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }
}
