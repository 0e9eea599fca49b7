/*
 * Carries code and a list of open classes. Each ListBean holds the ints id, pid, subject_id and
 * course_id, subject and course names, a video id and name, the teacher, int times, a live flag
 * and a client_url. All are read-only through getters.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing the open classes, live or recorded. */
public class LiveOpenBean {
    private int code;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private int id;
        private int pid;
        private int subject_id;
        private String subject_name;
        private int course_id;
        private String course_name;
        /**
         * video_id is a String while the other ids are ints.
         */
        private String video_id;
        private String video_name;
        private String teacher_name;
        /**
         * start_at, end_at, duration and watching_at are plain ints. This class does no arithmetic
         * on them, so their units come from the reply.
         */
        private int start_at;
        private int end_at;
        private int duration;
        private int watching_at;
        /**
         * is_live is an int, not a boolean, so callers compare it with a number.
         */
        private int is_live;
        private String client_url;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getStart_at() {
            return start_at;
        }

        public int getEnd_at() {
            return end_at;
        }

        public int getDuration() {
            return duration;
        }

        public int getWatching_at() {
            return watching_at;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getClient_url() {
            return client_url;
        }
    }
}
