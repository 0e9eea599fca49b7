/*
 * Holds a code, a message and a list of id and name pairs for the choices. The list is null when
 * absent, and each id is kept as an int.
 */
package cn.evnono.edu.bean.login;

import java.util.List;

/** Reply listing the projects a new user can pick as interest. */
public class InterestBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
