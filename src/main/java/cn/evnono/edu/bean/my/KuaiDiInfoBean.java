/*
 * Models a reply made of an integer code, a message and one DataBeans holding ten text fields and
 * a list of DataBean entries. Both nested classes implement Android's Parcelable, while the outer
 * wrapper does not. Each nested class reads its fields in a Parcel constructor and writes them in
 * writeToParcel. A DataBeans is flattened by writing its ten strings and then its DataBean list,
 * whose elements go through their own writeToParcel and come back through DataBean.CREATOR. For
 * this to work, the read and write orders in each class must match field for field.
 */
package cn.evnono.edu.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KuaiDiInfoBean {
    private int code;
    private String msg;
    private DataBeans data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    /**
     * The only declared constructor takes a Parcel, so a DataBeans cannot be created with new
     * unless a Parcel is supplied.
     */
    public static class DataBeans implements Parcelable {
        String cpCode;
        String cpMobile;
        String cpUrl;
        String logisticsCompanyName;
        String logisticsStatus;
        String logisticsStatusDesc;
        String mailNo;
        String orderNo;
        String theLastMessage;
        String theLastTime;
        List<DataBean> logisticsTraceDetailList;

        /**
         * Reads in exactly the order writeToParcel writes; a Parcel stores no field names, so
         * swapping two reads would, for example, put the cpMobile text into cpCode without any
         * error.
         */
        public DataBeans(Parcel in){
            cpCode = in.readString();
            cpMobile = in.readString();
            cpUrl = in.readString();
            logisticsCompanyName = in.readString();
            logisticsStatus = in.readString();
            logisticsStatusDesc = in.readString();
            mailNo = in.readString();
            orderNo = in.readString();
            theLastMessage = in.readString();
            theLastTime = in.readString();
            // createTypedArrayList reads the element count written by writeTypedList and builds
            // each element through DataBean.CREATOR; a list that was null when written comes back
            // as null.
            logisticsTraceDetailList = in.createTypedArrayList(DataBean.CREATOR);
        }

        /**
         * Android looks up a public static field named CREATOR when it rebuilds a Parcelable, so
         * renaming or removing this field breaks unparceling.
         */
        public static final Creator<DataBeans> CREATOR = new Creator<DataBeans>() {
            @Override
            public DataBeans createFromParcel(Parcel in) {
                return new DataBeans(in);
            }

            @Override
            public DataBeans[] newArray(int size) {
                return new DataBeans[size];
            }
        };

        public String getCpCode() {
            return cpCode;
        }

        public void setCpCode(String cpCode) {
            this.cpCode = cpCode;
        }

        public String getCpMobile() {
            return cpMobile;
        }

        public void setCpMobile(String cpMobile) {
            this.cpMobile = cpMobile;
        }

        public String getCpUrl() {
            return cpUrl;
        }

        public void setCpUrl(String cpUrl) {
            this.cpUrl = cpUrl;
        }

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public void setLogisticsCompanyName(String logisticsCompanyName) {
            this.logisticsCompanyName = logisticsCompanyName;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public String getLogisticsStatusDesc() {
            return logisticsStatusDesc;
        }

        public void setLogisticsStatusDesc(String logisticsStatusDesc) {
            this.logisticsStatusDesc = logisticsStatusDesc;
        }

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTheLastMessage() {
            return theLastMessage;
        }

        public void setTheLastMessage(String theLastMessage) {
            this.theLastMessage = theLastMessage;
        }

        public String getTheLastTime() {
            return theLastTime;
        }

        public void setTheLastTime(String theLastTime) {
            this.theLastTime = theLastTime;
        }

        public List<DataBean> getLogisticsTraceDetailList() {
            return logisticsTraceDetailList;
        }

        /**
         * Stores the reference without a copy, so writeToParcel later writes whatever the list
         * holds at that moment.
         */
        public void setLogisticsTraceDetailList(List<DataBean> logisticsTraceDetailList) {
            this.logisticsTraceDetailList = logisticsTraceDetailList;
        }

        /**
         * Zero means the flattened form holds no file descriptors, which matches the strings and
         * list written here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used; the order of the writes below is the contract the Parcel
         * constructor depends on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cpCode);
            dest.writeString(cpMobile);
            dest.writeString(cpUrl);
            dest.writeString(logisticsCompanyName);
            dest.writeString(logisticsStatus);
            dest.writeString(logisticsStatusDesc);
            dest.writeString(mailNo);
            dest.writeString(orderNo);
            dest.writeString(theLastMessage);
            dest.writeString(theLastTime);
            // writeTypedList writes the list size and then each DataBean via its own
            // writeToParcel, so DataBean must also keep its read and write orders in step.
            dest.writeTypedList(logisticsTraceDetailList);
        }
    }

    /**
     * One entry of logisticsTraceDetailList: seven strings, flattened the same way as its
     * container.
     */
    public static class DataBean implements Parcelable {
        String areaCode;
        String areaName;
        String desc;
        String logisticsStatus;
        String subLogisticsStatus;
        String time;
        String timeDesc;


        /**
         * Mirrors writeToParcel below field for field; a new field has to be added to both
         * methods, at the same position.
         */
        public DataBean(Parcel in){
            areaCode = in.readString();
            areaName = in.readString();
            desc = in.readString();
            logisticsStatus = in.readString();
            subLogisticsStatus = in.readString();
            time = in.readString();
            timeDesc = in.readString();
        }

        /**
         * Passed to createTypedArrayList by DataBeans to rebuild each list element.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public String getSubLogisticsStatus() {
            return subLogisticsStatus;
        }

        public void setSubLogisticsStatus(String subLogisticsStatus) {
            this.subLogisticsStatus = subLogisticsStatus;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in constructor order; a null string is written and read back as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaCode);
            dest.writeString(areaName);
            dest.writeString(desc);
            dest.writeString(logisticsStatus);
            dest.writeString(subLogisticsStatus);
            dest.writeString(time);
            dest.writeString(timeDesc);
        }
    }
}
