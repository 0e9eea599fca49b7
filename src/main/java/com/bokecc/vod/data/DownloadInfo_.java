/*
 * Describes the DownloadInfo entity to ObjectBox: its name, entity id 1, the id property and one
 * Property per stored field. It also supplies the id getter and the cursor factory the store uses
 * to read ids and create DownloadInfoCursor instances. The Property objects serve both as query
 * keys and as the source of the ids that DownloadInfoCursor writes under. Every id here must agree
 * with the model MyObjectBox builds for the same entity.
 */
package com.bokecc.vod.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

/**
 * Properties for entity "DownloadInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    /**
     * getEntityName returns this value and getDbName returns __DB_NAME; both hold the same text
     * here.
     */
    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final String __DB_NAME = "DownloadInfo";

    /**
     * Matches the entity id that MyObjectBox passes for "DownloadInfo" and must stay in step with
     * it.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * Created before __INSTANCE; it holds no reference to this class's fields, so the order is
     * harmless.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * Must be initialised before the Property fields below, because each one receives it in its
     * constructor. Declared after them, they would be handed null during static initialisation.
     */
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * Property arguments are this entity info, the ordinal (its index in __ALL_PROPERTIES), the
     * model property id, the Java type and the name. The id property also passes true to mark it
     * as the id, plus its DB name.
     */
    public final static Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public final static Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public final static Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public final static Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public final static Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public final static Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    /**
     * Declared as Date; DownloadInfoCursor stores it as getTime() milliseconds, or skips it when
     * null.
     */
    public final static Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public final static Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public final static Property<DownloadInfo> proTitle = new Property<>(__INSTANCE, 11, 12, String.class, "proTitle");

    public final static Property<DownloadInfo> stuId = new Property<>(__INSTANCE, 12, 13, String.class, "stuId");

    public final static Property<DownloadInfo> proId = new Property<>(__INSTANCE, 13, 14, int.class, "proId");

    public final static Property<DownloadInfo> subject = new Property<>(__INSTANCE, 14, 15, String.class, "subject");

    public final static Property<DownloadInfo> subjectId = new Property<>(__INSTANCE, 15, 16, int.class, "subjectId");

    /**
     * Ordinal and model id diverge from here on. videoTime has ordinal 16 but id 19, while course
     * (ordinal 19) has id 17. Ordinals follow declaration order; ids are fixed by the model.
     */
    public final static Property<DownloadInfo> videoTime = new Property<>(__INSTANCE, 16, 19, String.class, "videoTime");

    public final static Property<DownloadInfo> subjectTypeId = new Property<>(__INSTANCE, 17, 23, int.class, "subjectTypeId");

    public final static Property<DownloadInfo> subjectTypeName = new Property<>(__INSTANCE, 18, 24, String.class, "subjectTypeName");

    public final static Property<DownloadInfo> course = new Property<>(__INSTANCE, 19, 17, String.class, "course");

    public final static Property<DownloadInfo> courseId = new Property<>(__INSTANCE, 20, 18, int.class, "courseId");

    public final static Property<DownloadInfo> schedule = new Property<>(__INSTANCE, 21, 20, String.class, "schedule");

    public final static Property<DownloadInfo> currentTime = new Property<>(__INSTANCE, 22, 21, int.class, "currentTime");

    public final static Property<DownloadInfo> downloadPath = new Property<>(__INSTANCE, 23, 22, String.class, "downloadPath");

    public final static Property<DownloadInfo> teacherName = new Property<>(__INSTANCE, 24, 31, String.class, "teacherName");

    public final static Property<DownloadInfo> firstSubtitleStatus = new Property<>(__INSTANCE, 25, 25, int.class, "firstSubtitleStatus");

    public final static Property<DownloadInfo> secondSubtitleStatus = new Property<>(__INSTANCE, 26, 26, int.class, "secondSubtitleStatus");

    public final static Property<DownloadInfo> subtitleNum = new Property<>(__INSTANCE, 27, 27, int.class, "subtitleNum");

    public final static Property<DownloadInfo> subtitleModel = new Property<>(__INSTANCE, 28, 28, int.class, "subtitleModel");

    public final static Property<DownloadInfo> type = new Property<>(__INSTANCE, 29, 32, int.class, "type");

    /**
     * years has the highest model id, 33, which is the value MyObjectBox records as the last
     * property id.
     */
    public final static Property<DownloadInfo> years = new Property<>(__INSTANCE, 30, 33, int.class, "years");

    public final static Property<DownloadInfo> marqueeData = new Property<>(__INSTANCE, 31, 29, String.class, "marqueeData");

    /**
     * Stored by DownloadInfoCursor as 1 for true and 0 for false.
     */
    public final static Property<DownloadInfo> invisibleMarquee = new Property<>(__INSTANCE, 32, 30, boolean.class, "invisibleMarquee");

    /**
     * Each property sits at the index equal to the ordinal it was given above. Adding a property
     * means appending it here with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            subjectTypeId,
            subjectTypeName,
            course,
            courseId,
            schedule,
            currentTime,
            downloadPath,
            teacherName,
            firstSubtitleStatus,
            secondSubtitleStatus,
            subtitleNum,
            subtitleModel,
            type,
            years,
            marqueeData,
            invisibleMarquee
    };

    /**
     * Returned by getIdProperty; it is the same object as id, marked as the id by the true flag in
     * its constructor.
     */
    public final static Property<DownloadInfo> __ID_PROPERTY = id;

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        // Returns the shared getter that DownloadInfoCursor also holds in its ID_GETTER constant.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        // Returns the single factory created at class initialisation; the same instance serves
        // every transaction.
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through DownloadInfo.getId, so the store and DownloadInfoCursor see whatever
     * that getter returns.
     */
    public static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }

}
