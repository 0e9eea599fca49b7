/*
 * Holds a user's profile together with a token, several integer counters and flags, and three
 * lists of nested entry types. Every method here is a plain getter or setter with no checks or
 * conversion. The nested classes are static, so each can be created without an enclosing
 * UserDataBean. ProjListBean adds nothing of its own, so its entries carry exactly the fields of
 * CourseProlistBean.DataBean.
 */
package cn.evnono.edu.bean.login;

import cn.evnono.edu.bean.course.CourseProlistBean;

import java.util.List;

public class UserDataBean
{
    /**
     * Null until setUser is called, since nothing here builds a default UserBean; callers must
     * check for null before reading profile fields.
     */
    private UserBean user;
    /**
     * Stored and returned as given, with no trimming or null check.
     */
    private String token;
    private String like_pid;
    /**
     * The int fields start at 0 when never set, so a value of 0 cannot be told apart from a
     * missing one.
     */
    private int count_order;
    private int fagliv;
    private int is_help;
    private int is_stu;
    private int is_select;
    /**
     * The three list fields start as null, not as empty lists, so code that loops over them must
     * check for null first.
     */
    private List<PListBean> p_list;
    private List<AgreeIdAppListBean> agree_id_app_list;
    private List<ProjListBean> projList;

    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the whole profile object; the previous UserBean is not merged with the new one.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLike_pid() {
        return like_pid;
    }

    public void setLike_pid(String like_pid) {
        this.like_pid = like_pid;
    }

    public int getCount_order() {
        return count_order;
    }

    public void setCount_order(int count_order) {
        this.count_order = count_order;
    }

    public int getFagliv() {
        return fagliv;
    }

    public void setFagliv(int fagliv) {
        this.fagliv = fagliv;
    }

    public int getIs_help() {
        return is_help;
    }

    public void setIs_help(int is_help) {
        this.is_help = is_help;
    }

    public int getIs_stu() {
        return is_stu;
    }

    public void setIs_stu(int is_stu) {
        this.is_stu = is_stu;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public List<PListBean> getP_list() {
        return p_list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getP_list; the other list setters work the same way.
     */
    public void setP_list(List<PListBean> p_list) {
        this.p_list = p_list;
    }

    public List<AgreeIdAppListBean> getAgree_id_app_list() {
        return agree_id_app_list;
    }

    public void setAgree_id_app_list(List<AgreeIdAppListBean> agree_id_app_list) {
        this.agree_id_app_list = agree_id_app_list;
    }

    /**
     * Returns the stored list itself, so a caller can add or remove project entries in place.
     */
    public List<ProjListBean> getProjList() {
        return projList;
    }

    public void setProjList(List<ProjListBean> projList) {
        this.projList = projList;
    }

    /**
     * Profile of one user; like the outer class, it only stores values and checks none of them.
     */
    public static class UserBean {
        private String device_token;
        private String stu_address;
        private int stu_at;
        private int stu_col;
        private int stu_coun;
        private int stu_day_co;
        private String stu_email;
        private String stu_file;
        /**
         * Kept as an int, so an id that was never set reads back as 0.
         */
        private int stu_id;
        private int stu_last_at;
        private String stu_name;
        private String stu_phone;
        private int stu_rat;
        private int stu_start;

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }

        public String getStu_address() {
            return stu_address;
        }

        public void setStu_address(String stu_address) {
            this.stu_address = stu_address;
        }

        public int getStu_at() {
            return stu_at;
        }

        public void setStu_at(int stu_at) {
            this.stu_at = stu_at;
        }

        public int getStu_col() {
            return stu_col;
        }

        public void setStu_col(int stu_col) {
            this.stu_col = stu_col;
        }

        public int getStu_coun() {
            return stu_coun;
        }

        public void setStu_coun(int stu_coun) {
            this.stu_coun = stu_coun;
        }

        public int getStu_day_co() {
            return stu_day_co;
        }

        public void setStu_day_co(int stu_day_co) {
            this.stu_day_co = stu_day_co;
        }

        public String getStu_email() {
            return stu_email;
        }

        public void setStu_email(String stu_email) {
            this.stu_email = stu_email;
        }

        public String getStu_file() {
            return stu_file;
        }

        public void setStu_file(String stu_file) {
            this.stu_file = stu_file;
        }

        public int getStu_id() {
            return stu_id;
        }

        public void setStu_id(int stu_id) {
            this.stu_id = stu_id;
        }

        public int getStu_last_at() {
            return stu_last_at;
        }

        public void setStu_last_at(int stu_last_at) {
            this.stu_last_at = stu_last_at;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public int getStu_rat() {
            return stu_rat;
        }

        public void setStu_rat(int stu_rat) {
            this.stu_rat = stu_rat;
        }

        public int getStu_start() {
            return stu_start;
        }

        public void setStu_start(int stu_start) {
            this.stu_start = stu_start;
        }
    }

    /**
     * One entry of p_list, pairing two integer ids with a name.
     */
    public static class PListBean {
        private int crm_id;
        private int id;
        private String name;

        public int getCrm_id() {
            return crm_id;
        }

        public void setCrm_id(int crm_id) {
            this.crm_id = crm_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry of agree_id_app_list; bill_no is text, while the other four fields are integers
     * that default to 0.
     */
    public static class AgreeIdAppListBean {
        private int agr_cou;
        private int agr_id;
        private String bill_no;
        private int c_id;
        private int type;

        public int getAgr_cou() {
            return agr_cou;
        }

        public void setAgr_cou(int agr_cou) {
            this.agr_cou = agr_cou;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public void setAgr_id(int agr_id) {
            this.agr_id = agr_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Entry of projList: a project with its subjects, the same shape as CourseProlistBean.DataBean.
     */
    public static class ProjListBean extends CourseProlistBean.DataBean {
    }
}
