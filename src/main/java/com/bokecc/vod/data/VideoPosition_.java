/*
 * Describes the VideoPosition entity to ObjectBox: entity id 3, an id property, and the videoId
 * and position properties. It also supplies the id getter and the cursor factory used to create
 * VideoPositionCursor. VideoPositionDBHelper queries through the videoId Property, and the cursor
 * reads its property ids from these objects.
 */
package com.bokecc.vod.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "VideoPosition". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final String __ENTITY_NAME = "VideoPosition";

    public static final String __DB_NAME = "VideoPosition";

    /**
     * Matches the entity id 3 that MyObjectBox assigns to VideoPosition.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();

    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    /**
     * Must be created before the properties below, since each Property receives it during static
     * initialisation. Declared later, they would receive null.
     */
    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    public final static Property<VideoPosition> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and model id 2; VideoPositionCursor sends videoId under id 2, and
     * VideoPositionDBHelper filters on this property.
     */
    public final static Property<VideoPosition> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<VideoPosition> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");

    /**
     * Each property sits at the index equal to its ordinal: id 0, videoId 1, position 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VideoPosition>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            position
    };

    public final static Property<VideoPosition> __ID_PROPERTY = id;

    @Override
    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoPosition> getEntityClass() {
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
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        @Override
        public long getId(VideoPosition object) {
            // Reads the public id field directly; VideoPositionCursor.getId goes through this
            // getter.
            return object.id;
        }
    }

}
