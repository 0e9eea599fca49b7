/*
 * Empty outer class with an empty nested DataBean; it declares no fields.
 */
package cn.evnono.edu.bean.course;

/** Reply listing the agreements the user has signed. */
public class AgreementBean {

    public static class DataBean {
    }
}
