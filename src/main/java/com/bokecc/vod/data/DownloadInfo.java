/*
 * Persistent record of one video download, together with the course, subject and program it
 * belongs to, plus playback, subtitle and marquee settings. ObjectBox stores it as an entity
 * through the no-argument constructor and the getter and setter pairs. Serializable lets the whole
 * object be written through Java serialization. Every accessor is a plain field read or write with
 * no checks, so any value, including a null string, is kept as given.
 */
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A downloaded (or queued) lesson video, stored by ObjectBox (see DownloadInfo_ / DownloadInfoCursor).
 */
@Entity
public class DownloadInfo implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after fields are added; removing or retyping a
     * field can still make them unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ObjectBox treats 0 as a new object and assigns the id on put; a nonzero id makes put
     * overwrite the stored object with that id.
     */
    @Id
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    private long start;
    private long end;
    private int status;
    /**
     * May be null; ObjectBox stores a Date as milliseconds since the epoch.
     */
    private Date createTime;
    private int definition;
    private String proTitle;
    private String stuId;
    private int proId;
    private String subject;
    private int subjectId;
    private String videoTime;
    private int subjectTypeId;
    private String subjectTypeName;
    private String course;
    private int courseId;
    private String schedule;
    private int currentTime;
    private String downloadPath;
    private String teacherName;
    private int firstSubtitleStatus;
    private int secondSubtitleStatus;
    private int subtitleNum;
    private int subtitleModel;
    private int type;
    private int years;
    private String marqueeData;
    /**
     * Primitive fields default to 0 or false until they are set.
     */
    private boolean invisibleMarquee;

    /**
     * Needed by ObjectBox to create objects when reading them back.
     */
    public DownloadInfo() {
    }

    /**
     * Parameters are not in field order: status comes before start and end, subjectId before
     * subject, and courseId before course, so match them by name when calling. Fields not listed
     * here, such as format, definition, the subtitle fields and the marquee fields, keep their
     * defaults.
     */
    public DownloadInfo(String videoId, String title, int status, long start, long end, Date createTime, String stuId, int proId, String proTitle, int subjectId, String subject, int subjectTypeId, String subjectTypeName, int courseId, String course, String videoTime, String downloadPath, String teacherName, int type, int years) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime;
        this.stuId = stuId;
        this.proId = proId;
        this.proTitle = proTitle;
        this.subjectId = subjectId;
        this.subject = subject;
        this.subjectTypeId = subjectTypeId;
        this.subjectTypeName = subjectTypeName;
        this.courseId = courseId;
        this.course = course;
        this.videoTime = videoTime;
        this.downloadPath = downloadPath;
        this.teacherName = teacherName;
        this.type = type;
        this.years = years;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing the id points the next put at another stored object, or at a new one when the id is
     * set to 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getStart() {
        return start;
    }

    /**
     * start and end are set independently; nothing here relates one to the other.
     */
    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getSubjectTypeId() {
        return subjectTypeId;
    }

    public void setSubjectTypeId(int subjectTypeId) {
        this.subjectTypeId = subjectTypeId;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * Only the path text is stored; nothing here checks that the file exists.
     */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getFirstSubtitleStatus() {
        return firstSubtitleStatus;
    }

    public void setFirstSubtitleStatus(int firstSubtitleStatus) {
        this.firstSubtitleStatus = firstSubtitleStatus;
    }

    public int getSecondSubtitleStatus() {
        return secondSubtitleStatus;
    }

    public void setSecondSubtitleStatus(int secondSubtitleStatus) {
        this.secondSubtitleStatus = secondSubtitleStatus;
    }

    public int getSubtitleNum() {
        return subtitleNum;
    }

    public void setSubtitleNum(int subtitleNum) {
        this.subtitleNum = subtitleNum;
    }

    public int getSubtitleModel() {
        return subtitleModel;
    }

    public void setSubtitleModel(int subtitleModel) {
        this.subtitleModel = subtitleModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getMarqueeData() {
        return marqueeData;
    }

    public void setMarqueeData(String marqueeData) {
        this.marqueeData = marqueeData;
    }

    public boolean isInvisibleMarquee() {
        return invisibleMarquee;
    }

    /**
     * Defaults to false until this is called with true.
     */
    public void setInvisibleMarquee(boolean invisibleMarquee) {
        this.invisibleMarquee = invisibleMarquee;
    }
}
