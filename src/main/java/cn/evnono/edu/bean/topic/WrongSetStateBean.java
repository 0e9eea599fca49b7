/*
 * Carries only the status code returned after the wrong-question setting changes.
 */
package cn.evnono.edu.bean.topic;

/** Reply of a change of the wrong-question setting. */
public class WrongSetStateBean {
    private int code;

    public int getCode() {
        return code;
    }
}
