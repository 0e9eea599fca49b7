/*
 * Writes DownloadInfo objects into the ObjectBox store by turning each one into a series of native
 * collect calls on the cursor handle. Property ids are copied once from DownloadInfo_ into static
 * constants. put then sends the fields in batches: a first call flagged 1, middle calls flagged 0,
 * and a final call flagged 2. The final call carries the entity's id and returns the id the store
 * used, which is then written back onto the entity. DownloadInfo_ holds the Factory that creates
 * this cursor for a transaction.
 */
package com.bokecc.vod.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

/**
 * Cursor implementation for entity "DownloadInfo".
 */
public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * Uses the same getter instance that DownloadInfo_ exposes, so getId reads the id from the
     * same place the store does.
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * Each constant is the model property id, not the position in DownloadInfo_.__ALL_PROPERTIES.
     * For example, __ID_videoTime is 19 although videoTime sits at ordinal 16. These ids must
     * agree with the ones MyObjectBox registers.
     */
    private final static int __ID_videoId = DownloadInfo_.videoId.id;
    private final static int __ID_title = DownloadInfo_.title.id;
    private final static int __ID_format = DownloadInfo_.format.id;
    private final static int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private final static int __ID_videoCover = DownloadInfo_.videoCover.id;
    private final static int __ID_start = DownloadInfo_.start.id;
    private final static int __ID_end = DownloadInfo_.end.id;
    private final static int __ID_status = DownloadInfo_.status.id;
    private final static int __ID_createTime = DownloadInfo_.createTime.id;
    private final static int __ID_definition = DownloadInfo_.definition.id;
    private final static int __ID_proTitle = DownloadInfo_.proTitle.id;
    private final static int __ID_stuId = DownloadInfo_.stuId.id;
    private final static int __ID_proId = DownloadInfo_.proId.id;
    private final static int __ID_subject = DownloadInfo_.subject.id;
    private final static int __ID_subjectId = DownloadInfo_.subjectId.id;
    private final static int __ID_videoTime = DownloadInfo_.videoTime.id;
    private final static int __ID_subjectTypeId = DownloadInfo_.subjectTypeId.id;
    private final static int __ID_subjectTypeName = DownloadInfo_.subjectTypeName.id;
    private final static int __ID_course = DownloadInfo_.course.id;
    private final static int __ID_courseId = DownloadInfo_.courseId.id;
    private final static int __ID_schedule = DownloadInfo_.schedule.id;
    private final static int __ID_currentTime = DownloadInfo_.currentTime.id;
    private final static int __ID_downloadPath = DownloadInfo_.downloadPath.id;
    private final static int __ID_teacherName = DownloadInfo_.teacherName.id;
    private final static int __ID_firstSubtitleStatus = DownloadInfo_.firstSubtitleStatus.id;
    private final static int __ID_secondSubtitleStatus = DownloadInfo_.secondSubtitleStatus.id;
    private final static int __ID_subtitleNum = DownloadInfo_.subtitleNum.id;
    private final static int __ID_subtitleModel = DownloadInfo_.subtitleModel.id;
    private final static int __ID_type = DownloadInfo_.type.id;
    private final static int __ID_years = DownloadInfo_.years.id;
    private final static int __ID_marqueeData = DownloadInfo_.marqueeData.id;
    private final static int __ID_invisibleMarquee = DownloadInfo_.invisibleMarquee.id;

    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the native cursor handle to the DownloadInfo_ metadata; instances come from
        // Factory.createCursor.
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DownloadInfo entity) {
        // A string is sent with its property id only when it is non-null. Passing id 0 makes the
        // collect call skip that pair, so a null title leaves nothing written for that property.
        String videoId = entity.getVideoId();
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;

        // flag 1: first call of a multi-part put
        collect400000(cursor, 0, 1, __id1, videoId, __id2, title, __id3, format, __id4, videoCover);

        String proTitle = entity.getProTitle();
        int __id6 = proTitle != null ? __ID_proTitle : 0;
        String stuId = entity.getStuId();
        int __id7 = stuId != null ? __ID_stuId : 0;
        String subject = entity.getSubject();
        int __id9 = subject != null ? __ID_subject : 0;
        String videoTime = entity.getVideoTime();
        int __id10 = videoTime != null ? __ID_videoTime : 0;

        // Middle batches pass key 0 and flag 0 and only add values to the put started above. They
        // must run after the flag-1 call and before the flag-2 one.
        collect400000(cursor, 0, 0, __id6, proTitle, __id7, stuId, __id9, subject, __id10, videoTime);

        String subjectTypeName = entity.getSubjectTypeName();
        int __id12 = subjectTypeName != null ? __ID_subjectTypeName : 0;
        String course = entity.getCourse();
        int __id13 = course != null ? __ID_course : 0;
        String schedule = entity.getSchedule();
        int __id14 = schedule != null ? __ID_schedule : 0;
        String downloadPath = entity.getDownloadPath();
        int __id15 = downloadPath != null ? __ID_downloadPath : 0;

        collect400000(cursor, 0, 0, __id12, subjectTypeName, __id13, course, __id14, schedule, __id15, downloadPath);

        String teacherName = entity.getTeacherName();
        int __id82 = teacherName != null ? __ID_teacherName : 0;
        String marqueeData = entity.getMarqueeData();
        int __id16 = marqueeData != null ? __ID_marqueeData : 0;
        Date createTime = entity.getCreateTime();
        // createTime is stored as epoch milliseconds. When it is null its id becomes 0, so the
        // guarded value 0 is skipped and getTime is never called on null.
        int __id34 = createTime != null ? __ID_createTime : 0;

        // In each of these calls the first four id/value pairs are string slots, and the fourth is
        // always 0/null here. Six numeric pairs follow, and the two trailing 0,0 pairs carry
        // nothing.
        collect313311(cursor, 0, 0,
                __id82, teacherName, __id16, marqueeData, 0, null, 0, null,
                __ID_start, entity.getStart(), __ID_end, entity.getEnd(),
                __id34, __id34 != 0 ? createTime.getTime() : 0, __ID_downloadMode, entity.getDownloadMode(), __ID_status, entity.getStatus(), __ID_definition, entity.getDefinition(), 0, 0, 0, 0);

        // Int properties such as proId also go into the numeric slots. The eighteen numeric
        // properties fill three calls of six each, and invisibleMarquee is sent as 1 or 0 in the
        // last one.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_proId, entity.getProId(), __ID_subjectId, entity.getSubjectId(), __ID_subjectTypeId, entity.getSubjectTypeId(), __ID_courseId, entity.getCourseId(), __ID_currentTime, entity.getCurrentTime(), __ID_firstSubtitleStatus, entity.getFirstSubtitleStatus(), 0, 0, 0, 0);

        // flag 2: last call, completes the put
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_secondSubtitleStatus, entity.getSecondSubtitleStatus(), __ID_subtitleNum, entity.getSubtitleNum(), __ID_subtitleModel, entity.getSubtitleModel(), __ID_type, entity.getType(), __ID_years, entity.getYears(), __ID_invisibleMarquee, entity.isInvisibleMarquee() ? 1 : 0, 0, 0, 0, 0);
        // Writing the returned id back means the caller's object carries the id the store used;
        // when the entity's id was 0 on entry, this is the newly assigned one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * DownloadInfo_.__CURSOR_FACTORY holds one of these; the store calls createCursor with a
     * transaction and a native cursor handle to get a DownloadInfo cursor.
     */
    public static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
