/*
 * Carries an integer code and a message text in two private fields.
 */
package cn.evnono.edu.bean.my;

public class InformationWhiteReadBean {
    private int code;
    private String msg;
}
