/*
 * Carries the code and msg returned when the user clocks in.
 */
package cn.evnono.edu.bean.home;

/** Reply of a clock-in. */
public class IndexClockInClickBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
