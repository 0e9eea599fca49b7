/*
 * Only code can be set locally. msg has no setter and stays null unless it is filled from outside.
 */
package cn.evnono.edu.bean.login;

/** Reply envelope with a code and a message. */
public class IsWxRegistBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
