/*
 * Envelope whose data is a boolean flag, alongside an integer code and a message, all read-only.
 */
package cn.evnono.edu.bean.course;

/** Reply telling whether the course may be watched. */
public class ForbiddenBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
