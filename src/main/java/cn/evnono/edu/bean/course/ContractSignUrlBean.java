/*
 * Envelope of code, msg and a string data. code and msg have setters, but data can only be read,
 * so code can change the outcome fields and never the URL.
 */
package cn.evnono.edu.bean.course;

/** Reply of a contract signing request; data is the signing page URL. */
public class ContractSignUrlBean {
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
