/*
 * Holds the open-class reply as a status number and a list of replay records, each with its own
 * rect list. Its ListBean carries a subset of LiveStreamBean's record fields under the same names.
 * The types are separate, though, so code written for one cannot take the other. All fields start
 * at Java defaults and no class here has setters.
 */
package cn.evnono.edu.bean.live;

import java.util.List;

/** Reply listing the replays of an open class. */
public class OpenBackBean {
    /**
     * An absent status reads 0, the same as a status of 0.
     */
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Compared with LiveStreamBean's record, it lacks live_pid, s_name, ss_id, ss_name,
         * live_lat, live_eat, live_viewurl and is_msg.
         */
        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private int years;
            private String live_courseware;
            private String live_instructor;
            private int live_states;
            private int live_platform;
            private int live_duration;
            private String live_revideo_id;
            private String cla_url;
            private boolean is_coll;
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getYears() {
                return years;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public boolean getIs_coll() {
                return is_coll;
            }

            /**
             * Returns null when the reply carried no rect list, so loop over it only after a null
             * check.
             */
            public List<RectBean> getRect() {
                return rect;
            }
        }

        public static class RectBean {
            private int lecture_at;
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
