/*
 * Holds only a code and a String data value. data is null when the reply carried none.
 */
package cn.evnono.edu.bean.my;

/** Reply of an Alipay order; data is the signed order string. */
public class NewPayBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
