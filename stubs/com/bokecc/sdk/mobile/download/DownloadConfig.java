// Stand-in for the bokecc VOD SDK (not served): the settings of one video download.
package com.bokecc.sdk.mobile.download;

/**
 * What to download: the video, the name its file gets, and the display data kept with it.
 */
public class DownloadConfig {

    /**
     * This stub never reads userId, apiKey or verificationCode, which the bokecc SDK needs to
     * authorise a download.
     */
    final String userId;
    final String apiKey;
    final String videoId;
    final String verificationCode;
    final String fileName;
    final int downloadMode;
    final int definition;
    final String videoCover;
    final int subtitleModel;
    final String marqueeData;
    final boolean invisibleMarquee;

    public DownloadConfig(String userId, String apiKey, String videoId, String verificationCode, String fileName,
                          int downloadMode, int definition, String videoCover, int subtitleModel,
                          String marqueeData, boolean invisibleMarquee) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.videoId = videoId;
        this.verificationCode = verificationCode;
        this.fileName = fileName;
        this.downloadMode = downloadMode;
        this.definition = definition;
        this.videoCover = videoCover;
        this.subtitleModel = subtitleModel;
        this.marqueeData = marqueeData;
        this.invisibleMarquee = invisibleMarquee;
    }
}
