/*
 * Holds a code, a message and a String data value, all read-only. A reply without data leaves data
 * null.
 */
package cn.evnono.edu.bean.my;

/** Reply of the contract preview; data is the preview URL. */
public class ContractLookPreviewBean {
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
