/*
 * Read-only record of one live class: its id, names, lecturer and client URL, integer start and
 * end values, and integer flags is_live, is_mark and live_type. No setters exist, so every value
 * is assigned from outside the shown methods.
 */
package cn.evnono.edu.bean;

/** One live class in the live schedule list. */
public class LiveItemBean {
    private int live_id;
    private String live_name;
    private String subject_name;
    private String course_name;
    /**
     * Start and end are plain ints; nothing here checks that live_at_end comes after
     * live_at_start.
     */
    private int live_at_start;
    private int live_at_end;
    private int is_live;
    private int is_mark;
    private int live_type;
    private String live_lecturer;
    private String client_url;

    public int getLive_id() {
        return live_id;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getLive_at_start() {
        return live_at_start;
    }

    public int getLive_at_end() {
        return live_at_end;
    }

    public int getIs_live() {
        return is_live;
    }

    public int getIs_mark() {
        return is_mark;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getLive_lecturer() {
        return live_lecturer;
    }

    public String getClient_url() {
        return client_url;
    }
}
