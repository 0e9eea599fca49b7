/*
 * Carries code and a list of classes. Each DataItemBean holds an id, name, descs, a_price and
 * several image and label strings, and is Parcelable so it can travel in an Intent.
 */
package cn.evnono.edu.bean.home.classs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply listing the classes on sale. */
public class ClassList {
    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    /** Parcelable: classes go to the list and detail screens in the intent. a_price is in cents. */
    public static class DataItemBean implements Parcelable {
        private int id;
        private String name;
        private String descs;
        /**
         * An int count of cents, so 19900 stands for 199.00; dividing by 100 is left to the
         * caller.
         */
        private int a_price;
        private String class_label;
        private String title_img;
        /**
         * carousel, class_img and content_img are each a single string; this class does not split
         * them into several images.
         */
        private String carousel;
        private String class_img;
        private String content_img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescs() {
            return descs;
        }

        public int getA_price() {
            return a_price;
        }

        public String getClass_label() {
            return class_label;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getCarousel() {
            return carousel;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getContent_img() {
            return content_img;
        }

        /**
         * Android rebuilds items from a Parcel through this static CREATOR, and the field name is
         * fixed.
         */
        public static final Creator<DataItemBean> CREATOR = new Creator<DataItemBean>() {
            @Override
            public DataItemBean createFromParcel(Parcel in) {
                return new DataItemBean(in);
            }
        
            @Override
            public DataItemBean[] newArray(int size) {
                return new DataItemBean[size];
            }
        };

        /**
         * Kept because declaring the Parcel constructor removes the default constructor.
         */
        public DataItemBean() {
        }

        /**
         * Reads in writeToParcel's exact order: id as an int, then two strings, a_price as an int,
         * then five strings. Reading a_price before descs would take string data as the price and
         * shift every later field by one.
         */
        protected DataItemBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            descs = in.readString();
            a_price = in.readInt();
            class_label = in.readString();
            title_img = in.readString();
            carousel = in.readString();
            class_img = in.readString();
            content_img = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are held.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(descs);
            dest.writeInt(a_price);
            dest.writeString(class_label);
            dest.writeString(title_img);
            dest.writeString(carousel);
            dest.writeString(class_img);
            dest.writeString(content_img);
        }
    }
}
