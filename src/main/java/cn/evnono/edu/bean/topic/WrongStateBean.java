/*
 * Holds the wrong-question setting as an int data value, together with the reply code.
 */
package cn.evnono.edu.bean.topic;

/** Reply with the wrong-question setting (1 = on). */
public class WrongStateBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
