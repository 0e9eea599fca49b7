// Stand-in for the bokecc VOD SDK (not served): the video player. No decoder or video server can be
// had, so the player is a clock over the video's stated length, or, when none is stated, the length
// the backend stand-in gives for the video (<backend.url>/vod/info/<videoId>, as the SDK asks its
// server for the play info): play, pause, seek, position and duration behave like a media player's,
// and the listeners hear prepared, seek-complete, completion.
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Plays a video (online by id, or a downloaded file) for its stated duration, else the server's;
 * callbacks arrive on the main thread.
 */
public class DWMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        void onError(DWMediaPlayer player, String message);
    }

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state == STARTED) {
                position = duration;
                state = COMPLETED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(DWMediaPlayer.this);
                }
            }
        }
    };

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state == PREPARING) {
                state = PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWMediaPlayer.this);
                }
            }
        }
    };

    private String videoId;
    private String localPath;
    private int duration;
    private float speed = 1f;
    private int state = IDLE;
    /** Position at startedAt, in ms. */
    private int position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;

    /** Plays the online video with this id. */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
        this.localPath = null;
    }

    /** Plays a downloaded file. */
    public void setOfflineVideoPath(String path) {
        this.localPath = path;
        this.videoId = null;
    }

    /** The video's stated length in ms (from the lesson data; there is no decoder to measure it); 0: unknown. */
    public void setDuration(int durationMs) {
        this.duration = Math.max(0, durationMs);
    }

    /** Nothing is drawn: there are no frames. */
    public void setSurface(Surface surface) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void prepareAsync() {
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(localPath)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(DWMediaPlayer.this, "no video set");
                    }
                }
            });
            return;
        }
        state = PREPARING;
        position = 0;
        final String id = videoId;
        final String server = System.getProperty("backend.url");
        if (duration == 0 && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(server)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final int length = lengthFromServer(server, id);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (id.equals(videoId)) {
                                duration = length;
                            }
                            prepared.run();
                        }
                    });
                }
            }).start();
            return;
        }
        post(prepared);
    }

    /** The length in ms the server gives for the video, 0 when it gives none. */
    private static int lengthFromServer(String server, String id) {
        try {
            URL url = new URL(server.replaceFirst("/$", "") + "/vod/info/" + URLEncoder.encode(id, "UTF-8"));
            try (InputStream in = url.openStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return reply.get("code").getAsInt() == 0 ? reply.getAsJsonObject("data").get("duration").getAsInt() * 1000 : 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            if (state == COMPLETED) {
                position = 0;
            }
            state = STARTED;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(int ms) {
        if (state < PREPARED) {
            return;
        }
        position = Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis();
        if (state == COMPLETED) {
            state = PAUSED;
        }
        if (state == STARTED) {
            scheduleCompletion();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(DWMediaPlayer.this);
                }
            }
        });
    }

    /** Playback speed, e.g. 1.5f; the position runs that much faster. */
    public void setSpeed(float speed) {
        if (speed > 0) {
            if (state == STARTED) {
                position = getCurrentPosition();
                startedAt = SystemClock.uptimeMillis();
            }
            this.speed = speed;
            if (state == STARTED) {
                scheduleCompletion();
            }
        }
    }

    public int getCurrentPosition() {
        if (state != STARTED) {
            return position;
        }
        long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return (int) Math.min(duration, position + played);
    }

    public int getDuration() {
        return state >= PREPARED ? duration : 0;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        state = IDLE;
    }

    public void reset() {
        stop();
        videoId = null;
        localPath = null;
        duration = 0;
        speed = 1f;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long remaining = (long) Math.ceil((duration - position) / speed);
        handler.postDelayed(completion, Math.max(0, remaining));
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
