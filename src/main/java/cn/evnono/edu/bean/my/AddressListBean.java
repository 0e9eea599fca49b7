/*
 * Holds a code, a message and the list of addresses. Only DataBean implements Serializable, so a
 * single address can go through Java serialization while the outer reply cannot.
 */
package cn.evnono.edu.bean.my;

import java.io.Serializable;
import java.util.List;

/** Reply listing the user's delivery addresses. */
public class AddressListBean {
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

    /**
     * All fields are int or String, so serializing an address needs no other Serializable types.
     * It declares no serialVersionUID, so adding or removing a field changes the computed one and
     * older serialized copies can no longer be read.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        /**
         * is_default is an int flag, and an absent key reads 0.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
