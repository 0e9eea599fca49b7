/*
 * Holds one lesson's progress values as public fields, each also reachable through a getter and
 * setter that only read or write it. CourseRecord extends this class, and its toMap methods put
 * instances of it in the "list" entry.
 */
package cn.evnono.edu.bean.course;

/**
 * 课程学习课时信息
 * 记录当前课程下课程课时播放进度
 */
public class CourseRecordChild {

    public int version;
    public long study_at; //已学习时长
    public int lecture_at; //当前课时
    public float rate; //学习完成度
    public int rate_dur; //当前课程时长
    /**
     * Null unless set; no value here is checked or limited.
     */
    public String status;

    public int getLecture_at() {
        return lecture_at;
    }

    public float getRate() {
        return rate;
    }

    public int getRate_dur() {
        return rate_dur;
    }

    public String getStatus() {
        return status;
    }

    public long getStudy_at() {
        return study_at;
    }

    public int getVersion() {
        return version;
    }

    public void setLecture_at(int lecture_at) {
        this.lecture_at = lecture_at;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRate_dur(int rate_dur) {
        this.rate_dur = rate_dur;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudy_at(long study_at) {
        this.study_at = study_at;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
