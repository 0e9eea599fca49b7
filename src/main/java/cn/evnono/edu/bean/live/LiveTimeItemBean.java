/*
 * Holds one past live-class record from the by-time reply, read-only through getters, with ids and
 * times kept as ints and names as Strings. It is the element type of both LiveTimeListBean's reply
 * list and LiveTimeStreamListBean's per-day list. The same objects can therefore be moved from the
 * reply into day groups without conversion.
 */
package cn.evnono.edu.bean.live;

/** One past live class in the replay-by-time list. */
public class LiveTimeItemBean {
    private int live_id;
    private String live_name;
    private int live_type;
    private String live_lecturer;
    private int live_at_start;
    private int live_at_end;
    private int duration;
    /**
     * is_live is an int flag, not a boolean, and an absent key reads 0.
     */
    private int is_live;
    private int subject_id;
    private String subject_name;
    private int course_id;
    private String course_name;
    private int years;

    public int getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getLive_lecturer() {
        return live_lecturer;
    }

    public int getLive_at_start() {
        return live_at_start;
    }

    public int getLive_at_end() {
        return live_at_end;
    }

    public int getDuration() {
        return duration;
    }

    public int getIs_live() {
        return is_live;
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

    public int getYears() {
        return years;
    }
}
