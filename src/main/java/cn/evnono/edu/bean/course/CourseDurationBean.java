/*
 * Holds four independent int values, day_co, count, eo_day and err, behind plain getters and
 * setters; each reads 0 until set, so an unset value looks like a real 0.
 */
package cn.evnono.edu.bean.course;

/**
 * 学习时长接口Bean
 */
public class CourseDurationBean {


    private int day_co;
    private int count;
    private int eo_day;
    private int err;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDay_co() {
        return day_co;
    }

    public void setDay_co(int day_co) {
        this.day_co = day_co;
    }

    public int getEo_day() {
        return eo_day;
    }

    public void setEo_day(int eo_day) {
        this.eo_day = eo_day;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
