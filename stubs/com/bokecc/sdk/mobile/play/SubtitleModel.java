// Stand-in for the bokecc VOD SDK (not served): how subtitles are laid out.
package com.bokecc.sdk.mobile.play;

/**
 * Subtitle layout modes; value() is the number stored with a download.
 */
public enum SubtitleModel {
    FIXED(1);

    private final int value;

    SubtitleModel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
