/*
 * Writes VideoPosition objects into the store with one native collect call. Property ids come from
 * VideoPosition_, and the id is read straight from the entity's public field. VideoPosition_ holds
 * the Factory that creates this cursor.
 */
package com.bokecc.vod.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for entity "VideoPosition".
 */
public final class VideoPositionCursor extends Cursor<VideoPosition> {
    private static final VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    /**
     * The model ids 2 and 3 from VideoPosition_, the same numbers MyObjectBox registers.
     */
    private final static int __ID_videoId = VideoPosition_.videoId.id;
    private final static int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(VideoPosition entity) {
        // A null videoId gets id 0, so the collect call skips that pair. position fills the first
        // numeric slot, and every other slot stays 0.
        String videoId = entity.videoId;
        int __id1 = videoId != null ? __ID_videoId : 0;

        // flag 3: single call that both starts and completes the put
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, videoId, 0, null, 0, null, 0, null,
                __ID_position, entity.position, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back to the public field, so a later put of the same object targets
        // the same record.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoPositionCursor(tx, cursor, boxStore);
        }
    }
}
