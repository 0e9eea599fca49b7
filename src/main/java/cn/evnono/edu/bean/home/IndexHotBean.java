/*
 * Carries code and a list of hot articles. Each DataBean holds five strings and can be written to
 * a Parcel and rebuilt from one.
 */
package cn.evnono.edu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply listing the hot articles of the home page. */
public class IndexHotBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** Parcelable: the list goes to the full hot-list screen in the intent. */
    public static class DataBean implements Parcelable {
        private String title;
        private String desc;
        private String img_url;
        private String deta_like;
        private String create_at;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getDeta_like() {
            return deta_like;
        }

        public String getCreate_at() {
            return create_at;
        }

        /**
         * Android rebuilds a DataBean from a Parcel through this static CREATOR field, which must
         * keep this exact name.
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
         * Declaring the Parcel constructor removes Java's default one, so this empty constructor
         * keeps plain construction possible.
         */
        public DataBean() {
        }

        /**
         * Reads the strings in the order writeToParcel wrote them: title, desc, img_url,
         * deta_like, create_at. Swapping two here but not there would put desc into title, and so
         * on.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            desc = in.readString();
            img_url = in.readString();
            deta_like = in.readString();
            create_at = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(img_url);
            dest.writeString(deta_like);
            dest.writeString(create_at);
        }
    }
}
