/*
 * ObjectBox entity storing one video's id string and saved playback position under a generated id.
 */
package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The last playback position (ms) of a video, stored by ObjectBox (see VideoPositionDBHelper).
 */
@Entity
public class VideoPosition {

    @Id
    public long id;

    public String videoId;

    public int position;
}
