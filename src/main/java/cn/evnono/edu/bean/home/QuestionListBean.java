/*
 * Carries code and a DataBean whose list holds one page of DatasBean questions. Each gives the
 * asker, question text, answerer, answer and two int times, and DatasBean is Parcelable so it can
 * travel in an Intent.
 */
package cn.evnono.edu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply with one page of answered questions of the Q&A page. */
public class QuestionListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DatasBean> list;

        public List<DatasBean> getList() {
            return list;
        }
    }

    /** Parcelable: a question goes to its detail screen in the intent. */
    public static class DatasBean implements Parcelable {
        private String user_name;
        private String quest;
        private int at;
        private String answer_name;
        private String answer;
        private int rep_at;

        public String getUser_name() {
            return user_name;
        }

        public String getQuest() {
            return quest;
        }

        public int getAt() {
            return at;
        }

        public String getAnswer_name() {
            return answer_name;
        }

        public String getAnswer() {
            return answer;
        }

        public int getRep_at() {
            return rep_at;
        }

        /**
         * Android rebuilds a DatasBean from a Parcel through this static CREATOR, which must keep
         * that name.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }
        
            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * Needed because declaring the Parcel constructor removes the default one.
         */
        public DatasBean() {
        }

        /**
         * Reads strings and ints in the exact order writeToParcel wrote them: string, string, int,
         * string, string, int. If at and answer_name swapped places on one side only, readInt
         * would read string data as an int and shift every later field.
         */
        protected DatasBean(Parcel in) {
            user_name = in.readString();
            quest = in.readString();
            at = in.readInt();
            answer_name = in.readString();
            answer = in.readString();
            rep_at = in.readInt();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are held.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_name);
            dest.writeString(quest);
            dest.writeInt(at);
            dest.writeString(answer_name);
            dest.writeString(answer);
            dest.writeInt(rep_at);
        }
    }
}
