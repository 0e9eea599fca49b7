/*
 * Envelope with an integer code and a list of lesson entries, each holding an id, a name, a
 * teacher, a video id and an image URL, all read-only.
 */
package cn.evnono.edu.bean.course;

import java.util.List;

/** Reply listing the trial lessons of a subject. */
public class IndexAuditionListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String teacher;
        /**
         * Held as a string while id is an int, so it is passed along as text and never parsed.
         */
        private String video_id;
        private String img_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
