/*
 * Holds a reply listing invoiceable orders: an err value, a message and DataBean rows. Nothing
 * here sets the fields. Values come in only through deserialisation or, for DataBean, through its
 * Parcel constructor.
 */
package cn.evnono.edu.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply listing the paid orders an invoice can still be asked for. */
public class PendingInvoiceListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** Parcelable: the chosen orders go to the apply screen in the intent. */
    public static class DataBean implements Parcelable {
        private int id;
        private String bill_no;
        private String p_name;
        private String class_name;
        private String real_price;

        public int getId() {
            return id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getP_name() {
            return p_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getReal_price() {
            return real_price;
        }

        /**
         * Android reads this public static CREATOR field to rebuild single DataBean instances and
         * arrays when the intent extras are unparcelled.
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

        /**
         * The no-argument constructor lets a DataBean be created without a Parcel, for example by
         * deserialisation.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: the int id, then bill_no, p_name,
         * class_name and real_price. Reordering either side shifts every string into the wrong
         * field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            bill_no = in.readString();
            p_name = in.readString();
            class_name = in.readString();
            real_price = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(bill_no);
            dest.writeString(p_name);
            dest.writeString(class_name);
            dest.writeString(real_price);
        }
    }
}
