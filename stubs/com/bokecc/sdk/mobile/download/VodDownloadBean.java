// Stand-in for the bokecc VOD SDK (not served): the state of one video download.
package com.bokecc.sdk.mobile.download;

/**
 * A download's data as the app reads it; end is the number of bytes written so far.
 */
public class VodDownloadBean {

    private final String videoId;
    private final String fileName;
    private final String videoCover;
    private final String marqueeData;
    private final int downloadMode;
    private final int definition;
    private final int subtitleModel;
    private final int isInvisibleMarquee;
    volatile String format = ".mp4";
    volatile int status;
    volatile long end;

    VodDownloadBean(DownloadConfig config) {
        this.videoId = config.videoId;
        String name = config.fileName == null || config.fileName.isEmpty() ? config.videoId : config.fileName;
        // the name becomes a file in the download folder
        this.fileName = name.replace('/', '_').replace('\\', '_');
        this.videoCover = config.videoCover;
        this.marqueeData = config.marqueeData;
        this.downloadMode = config.downloadMode;
        this.definition = config.definition;
        this.subtitleModel = config.subtitleModel;
        this.isInvisibleMarquee = config.invisibleMarquee ? 1 : 0;
        this.status = DownloadOperator.WAIT;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFormat() {
        return format;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getMarqueeData() {
        return marqueeData;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public int getStatus() {
        return status;
    }

    public int getDefinition() {
        return definition;
    }

    /** No subtitles are fetched by this stand-in. */
    public int getFirstSubtitleStatus() {
        return 0;
    }

    public int getSecondSubtitleStatus() {
        return 0;
    }

    public int getSubtitleNum() {
        return 0;
    }

    public int getSubtitleModel() {
        return subtitleModel;
    }

    public int getIsInvisibleMarquee() {
        return isInvisibleMarquee;
    }

    public long getEnd() {
        return end;
    }
}
