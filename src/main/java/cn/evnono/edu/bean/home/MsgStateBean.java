/*
 * Carries code and a single boolean data, read through isData.
 */
package cn.evnono.edu.bean.home;

/** Reply telling whether there are unread messages. */
public class MsgStateBean {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
