/*
 * Holds the parsed address-recognition reply: a status code and one DataBean that splits a
 * recognised address into name, phone, province, city, area, town and a detail line.
 */
package cn.evnono.edu.bean.my;

/** Reply of the address recognition service (code 200 on success). */
public class RecognizeAddressListBean {
    private int code;
    /**
     * If the reply carries no data object, this stays null, so check code and null before reading
     * it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String town;
        private String detail;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getTown() {
            return town;
        }

        public String getDetail() {
            return detail;
        }
    }
}
