/*
 * Carries only the code returned by the sign-in request.
 */
package cn.evnono.edu.bean.home;

/** Reply of the daily sign-in. */
public class IndexClockInSignBean {
    private int code;

    public int getCode() {
        return code;
    }
}
