/*
 * Carries the code and msg returned after the study plan is saved.
 */
package cn.evnono.edu.bean.home;

/** Reply of saving the study plan. */
public class IndexClockInSetBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
