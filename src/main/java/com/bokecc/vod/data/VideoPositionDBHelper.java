/*
 * Looks up and saves a video's playback position in the VideoPosition box. With a null store every
 * call does nothing, and lookups return null.
 */
package com.bokecc.vod.data;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

public class VideoPositionDBHelper {

    private VideoPosition videoPosition;

    Box<VideoPosition> box;

    public VideoPositionDBHelper(BoxStore store) {
        if (store != null) {
            box = store.boxFor(VideoPosition.class);
        }
    }

    public VideoPosition getVideoPosition(String videoId) {
        if (box != null) {
            // Matches videoId exactly with case sensitivity and keeps the first hit. A miss
            // overwrites the cached field with null.
            videoPosition = box.query().equal(VideoPosition_.videoId, videoId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        }
        return videoPosition;
    }

    public void updateVideoPosition(VideoPosition videoPosition) {
        if (box != null) {
            // Relies on the entity's id: 0 stores a new record, and the id read by
            // getVideoPosition replaces that record.
            box.put(videoPosition);
        }
    }
}
