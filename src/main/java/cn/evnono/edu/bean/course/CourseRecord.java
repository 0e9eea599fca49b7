/*
 * Stores one course's learning record: course-level fields declared here, plus the lesson progress
 * fields version, study_at, lecture_at, rate, rate_dur and status inherited from
 * CourseRecordChild. The two toMap methods turn a record into a HashMap of course fields plus a
 * "list" entry of CourseRecordChild objects. The no-argument toMap builds that list from this
 * record's own progress; the other toMap takes the list from the caller.
 */
package cn.evnono.edu.bean.course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程学习信息
 * 记录当前课程学习进度
 */
public class CourseRecord extends CourseRecordChild {

    /**
     * Not set by the full constructor and not written by either toMap, so it stays 0 unless
     * setRowid is called.
     */
    public long rowid;
    public String name; //课程名称
    public long total_at; //总时长
    public int typ; //课程类型
    public int cc_id;//课程类别ID
    public int project_id;//项目ID
    public String url; //详情URL
    public int years;
    public int course_id; //课程ID
    public String record_id;//记录ID

    public CourseRecord() {
    }

    public int getCc_id() {
        return cc_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    /**
     * These overrides read and write the same inherited fields as the CourseRecordChild versions,
     * so they change no behavior.
     */
    @Override
    public int getLecture_at() {
        return lecture_at;
    }

    public String getName() {
        return name;
    }

    public int getProject_id() {
        return project_id;
    }

    @Override
    public float getRate() {
        return rate;
    }

    @Override
    public int getRate_dur() {
        return rate_dur;
    }

    public String getRecord_id() {
        return record_id;
    }

    public long getRowid() {
        return rowid;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public long getStudy_at() {
        return study_at;
    }

    public long getTotal_at() {
        return total_at;
    }

    public int getTyp() {
        return typ;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public int getYears() {
        return years;
    }

    public void setCc_id(int cc_id) {
        this.cc_id = cc_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    @Override
    public void setLecture_at(int lecture_at) {
        this.lecture_at = lecture_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
    }

    @Override
    public void setRate_dur(int rate_dur) {
        this.rate_dur = rate_dur;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setRowid(long rowid) {
        this.rowid = rowid;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setStudy_at(long study_at) {
        this.study_at = study_at;
    }

    public void setTotal_at(long total_at) {
        this.total_at = total_at;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    public void setYears(int years) {
        this.years = years;
    }

    /**
     * Builds the map from the getters, so primitives are boxed (total_at as Long, typ as Integer),
     * and a null name, url or record_id goes in as a null value, which HashMap allows.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", getName());
        map.put("total_at", getTotal_at());
        map.put("typ", getTyp());
        map.put("cc_id",getCc_id());
        map.put("project_id",getProject_id());
        map.put("url",getUrl());
        map.put("years",getYears());
        map.put("course_id",getCourse_id());
        map.put("record_id",getRecord_id());
        // The list always holds exactly one new child copied from this record's progress fields;
        // the child is a separate object, so later changes to this record do not reach it.
        List<CourseRecordChild> list=new ArrayList<>();
        CourseRecordChild courseRecordChild=new CourseRecordChild();
        courseRecordChild.setVersion(this.getVersion());
        courseRecordChild.setStudy_at(this.getStudy_at());
        courseRecordChild.setLecture_at(this.getLecture_at());
        courseRecordChild.setRate(this.getRate());
        courseRecordChild.setRate_dur(this.getRate_dur());
        // Status is forced to "online" whatever this record's status holds; a record with status
        // "offline" still maps with "online".
        courseRecordChild.setStatus("online");
        list.add(courseRecordChild);
        map.put("list", list);
        return map;
    }

    /**
     * Lists every field, inherited ones included; unset strings print as null.
     */
    @Override
    public String toString() {
        return "CourseRecord{" +
                "rowid=" + rowid +
                ", name='" + name + '\'' +
                ", total_at=" + total_at +
                ", typ=" + typ +
                ", cc_id=" + cc_id +
                ", project_id=" + project_id +
                ", url='" + url + '\'' +
                ", years=" + years +
                ", course_id=" + course_id +
                ", record_id='" + record_id + '\'' +
                ", version=" + version +
                ", study_at=" + study_at +
                ", lecture_at=" + lecture_at +
                ", rate=" + rate +
                ", rate_dur=" + rate_dur +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * The parameters take project_id before cc_id, while the fields declare cc_id first. Two int
     * arguments in swapped order still compile, so callers must follow this order. rowid is left
     * at 0.
     */
    public CourseRecord(String name, long total_at, int typ, int project_id, int cc_id, String url, int years, int course_id, String record_id, int version, long study_at, int lecture_at, float rate, int rate_dur, String status) {
        this.name = name;
        this.total_at = total_at;
        this.typ = typ;
        this.project_id = project_id;
        this.cc_id= cc_id;
        this.url = url;
        this.years = years;
        this.course_id = course_id;
        this.record_id = record_id;
        this.version = version;
        this.study_at = study_at;
        this.lecture_at = lecture_at;
        this.rate = rate;
        this.rate_dur = rate_dur;
        this.status = status;
    }

    /**
     * Uses the same course keys as toMap(), but the caller's list is stored itself, not copied, so
     * later edits to it show in the map. A null list becomes a null "list" value, and each child
     * keeps whatever status it holds.
     */
    public Map<String, Object> toMap(List<CourseRecordChild> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", getName());
        map.put("total_at", getTotal_at());
        map.put("typ", getTyp());
        map.put("project_id",getProject_id());
        map.put("cc_id",getCc_id());
        map.put("url",getUrl());
        map.put("years",getYears());
        map.put("course_id",getCourse_id());
        map.put("record_id",getRecord_id());
        map.put("list", list);
        return map;
    }
}
