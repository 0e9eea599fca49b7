/*
 * Plays one lesson at a time. initData reads the extras into the public fields, finds playIndex by
 * matching videoId in the play list, and calls openVideo, whose prepared callback seeks, applies
 * the speed and starts playback. A 250 ms ticker on the main looper counts real watching seconds.
 * saveRecord flushes them every 60 seconds, and on pause, speed change, lesson switch and
 * completion. The drawing surface arrives separately through the TextureView callbacks and is
 * attached to whatever player exists. Presenter replies return through onResult sorted by bean
 * type, and pendingCollect ties a collection reply to its request.
 */
package cn.evnono.edu.activity.course.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.course.CourseRecordDao;
import app.course.OfflineCourseRecordDao;
import app.presenter.CoursePresenter;
import app.util.DateUtil;
import app.util.SharedPrefs;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.download.DownloadActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseRecord;
import cn.evnono.edu.bean.course.NoteBean;
import cn.evnono.edu.bean.course.NoteListBean;
import cn.evnono.edu.bean.course.VideoRecordingBean;
import cn.evnono.edu.bean.download.DataSet;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.bean.login.LowBean;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.HotspotSeekBar;

import util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lesson player (started by SpeedPlayLauncher). Plays a downloaded file, or the lesson's
 * online video by its id, with the bokecc VOD player on the TextureView of activity_video_play.
 * It keeps the study record (uploaded online, kept in the offline store for downloads), the lesson's
 * collection state and its notes, and switches between the lessons of the play list.
 */
public class SpeedPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    /** Playback speeds the speed button cycles through. */
    public static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /** A study record is sent after this much watching, and on pause and exit. */
    public static final int RECORD_INTERVAL_SECONDS = 60;

    // extras
    public String videoId;
    /**
     * Sent as play_id or play_ids for collection and as record_id in the study record; taken from
     * the download info offline, from the extras or the play list entry online.
     */
    public int courseId;
    public String courseName;
    public String teacherName;
    public int subjectTypeId;
    public String subjectTypeName;
    public int subjectId;
    public String subjectName;
    public int projectId;
    public String projectName;
    public String videoCover;
    public int playback;
    /**
     * Resume position in seconds; playLesson resets it to 0, and positionSeconds reports it while
     * no player is prepared.
     */
    public int startSeconds;
    public int type;
    public int years;
    /**
     * Mirrors the collect button's selected state; changed only after the server confirms a
     * collection request.
     */
    public boolean collected;
    /**
     * True for a downloaded lesson. The video then plays from a file, records go to the offline
     * store, and the collect and note buttons are hidden.
     */
    public boolean localPlay;
    public String localPath;
    /**
     * Appended as given to a name when matching files in findLocalFile; no dot is added, and null
     * appends nothing.
     */
    public String format;
    public DownloadInfo downloadInfo;
    /**
     * Offline this list is never filled from the extras, so it stays empty and playIndex stays -1.
     */
    public ArrayList<HuodeVideoInfo> videoDatas = new ArrayList<>();

    // views
    public TextureView videoView;
    public TextView titleText;
    public TextView teacherText;
    public TextView currentTimeText;
    public TextView durationText;
    public TextView speedText;
    public TextView errorText;
    public TextView nextText;
    public TextView noteText;
    public ImageView playButton;
    public ImageView collectButton;
    public ProgressBar loadingBar;
    public HotspotSeekBar seekBar;
    public ListView playList;
    public ListView noteList;

    // player state
    public DWMediaPlayer mediaPlayer;
    /**
     * Created when the texture becomes available and released when it is destroyed; it can still
     * be null when a player is created.
     */
    public Surface surface;
    /**
     * Checked before every call that needs a ready player; set only in onPrepared and cleared by
     * releasePlayer.
     */
    public boolean prepared;
    /**
     * Index into SPEEDS; it survives lesson switches and is reapplied each time a new player
     * prepares.
     */
    public int speedIndex;
    /**
     * Stays -1 when the current video is not in the play list.
     */
    public int playIndex = -1;
    /**
     * Bound to the main looper, so the ticker runs on the UI thread and can update views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CoursePresenter presenter;

    // study record of the current lesson
    public int sessionSeconds;
    /**
     * Seconds counted since the last saveRecord; 0 means there is nothing to send.
     */
    public int unsentSeconds;
    /**
     * Sent in each online record and raised after every send, so one session's records carry 1, 2,
     * 3…; playLesson resets it to 1.
     */
    public int recordVersion = 1;
    /**
     * Uptime of the last counted second; while nothing is playing it is moved to now, so paused
     * time is never counted afterwards.
     */
    public long lastTick;

    public final List<NoteListBean.DataBean> notes = new ArrayList<>();
    /** The collection request in flight: "addColl" or "deleteColl". */
    public String pendingCollect;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Seconds are counted and the position shown only while a prepared player is actually
            // playing.
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                // Whole seconds of real watching time, whatever the speed.
                if (now - lastTick >= 1000) {
                    // Ticks come every 250 ms, so about every fourth tick counts a second.
                    // lastTick jumps to now rather than forward by 1000, so any overshoot is lost:
                    // a tick 1250 ms after lastTick counts one second and the next second is
                    // measured from there.
                    sessionSeconds++;
                    unsentSeconds++;
                    lastTick = now;
                }
                showPosition();
                // After 60 counted seconds the record goes out; saveRecord sets unsentSeconds back
                // to 0.
                if (unsentSeconds >= RECORD_INTERVAL_SECONDS) {
                    saveRecord();
                }
            } else {
                lastTick = now;
            }
            // Reposts itself every time; only removeCallbacksAndMessages in onDestroy stops the
            // loop.
            handler.postDelayed(this, 250);
        }
    };

    @Override
    public int getActivityLayoutId() {
        // The video runs edge to edge.
        setFullScreen(true);
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        MultiUtils.setStatusBarColor(this, R.color.black, false);
        // Keeps the screen on while this window is visible, so it does not dim during a lesson.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView = findViewById(R.id.video_view);
        titleText = findViewById(R.id.tv_title);
        teacherText = findViewById(R.id.tv_teacher);
        currentTimeText = findViewById(R.id.tv_current_time);
        durationText = findViewById(R.id.tv_duration);
        speedText = findViewById(R.id.tv_speed_label);
        errorText = findViewById(R.id.tv_error);
        nextText = findViewById(R.id.tv_next);
        noteText = findViewById(R.id.tv_note);
        playButton = findViewById(R.id.iv_cover);
        collectButton = findViewById(R.id.iv_collect);
        loadingBar = findViewById(R.id.pb_loading);
        seekBar = findViewById(R.id.hotspot_seek_bar);
        playList = findViewById(R.id.lv_chapters);
        noteList = findViewById(R.id.lv_notes);

        // The drawing surface arrives later through this listener, not at once.
        videoView.setSurfaceTextureListener(this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        findViewById(R.id.iv_backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks back 15 seconds; seekBy clamps the target so it never goes below the
                // start.
                seekBy(-15000);
            }
        });
        findViewById(R.id.iv_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(15000);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play list's lessons, to pick for download.
                Intent intent = new Intent(SpeedPlayActivity.this, DownloadActivity.class);
                intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                // The download screen receives the whole play list plus the stored student id and
                // the lesson's project, subject and subject type.
                intent.putExtra("stu_id", SharedPrefs.getInstance(SpeedPlayActivity.this).getString(Constants.stu_id));
                intent.putExtra("projectId", projectId).putExtra("projectName", projectName);
                intent.putExtra("subjectId", subjectId).putExtra("subjectName", subjectName);
                intent.putExtra("subjectTypeId", subjectTypeId).putExtra("subjectTypeName", subjectTypeName);
                startActivity(intent);
            }
        });
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 1.0, 1.25, 1.5, 2.0 and then wraps back to 1.0 through the modulo.
                setSpeed((speedIndex + 1) % SPEEDS.length);
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When playIndex is -1 and the list is not empty, this starts lesson 0.
                if (playIndex + 1 < videoDatas.size()) {
                    playLesson(playIndex + 1);
                } else {
                    ToastUtil.showToast(SpeedPlayActivity.this, "已经是最后一节了");
                }
            }
        });
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        noteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteEditor(null);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // While the user drags, only the time label follows; progress is in ms and is
                // shown as whole seconds.
                if (fromUser) currentTimeText.setText(DateUtil.formatDuration(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek happens only when the user releases, not at every drag step. Progress
                // is a ms position because onPrepared set the maximum to the duration in ms.
                if (mediaPlayer != null && prepared) mediaPlayer.seekTo(bar.getProgress());
            }
        });
        playList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the lesson that is already playing does nothing, so it does not restart.
                if (position != playIndex) playLesson(position);
            }
        });
        noteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap jumps to the marked moment.
                if (mediaPlayer != null && prepared) {
                    // time_point is in seconds and the player seeks in ms, hence the factor of
                    // 1000.
                    mediaPlayer.seekTo(notes.get(position).getTime_point() * 1000);
                }
            }
        });
        noteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the notes list because showNotes builds the adapter lines in the
                // same order.
                showNoteActions(notes.get(position));
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Created first, because loadNotes below and any later saveRecord send through it.
        presenter = new CoursePresenter(this);
        Intent intent = getIntent();
        localPlay = intent.getBooleanExtra("isLocalPlay", false);
        videoId = intent.getStringExtra("videoId");
        courseName = intent.getStringExtra("courseName");
        teacherName = intent.getStringExtra("teacherName");
        // Seconds; openVideo turns this into ms for the resume seek.
        startSeconds = intent.getIntExtra("time", 0);
        if (localPlay) {
            // For a download, a non-empty videoTitle replaces courseName; it also becomes one of
            // the names findLocalFile searches for.
            courseName = TextUtils.isEmpty(intent.getStringExtra("videoTitle")) ? courseName : intent.getStringExtra("videoTitle");
            format = intent.getStringExtra("format");
            localPath = intent.getStringExtra("path");
            // Without a DownloadInfo the ids stay 0, and statedDurationMs finds no length and
            // returns 0.
            Object info = intent.getSerializableExtra("downloadInfo");
            if (info instanceof DownloadInfo) {
                downloadInfo = (DownloadInfo) info;
                courseId = downloadInfo.getCourseId();
                subjectId = downloadInfo.getSubjectId();
                subjectTypeId = downloadInfo.getSubjectTypeId();
                projectId = downloadInfo.getProId();
                type = downloadInfo.getType();
                years = downloadInfo.getYears();
                videoCover = downloadInfo.getVideoCover();
            }
        } else {
            courseId = intent.getIntExtra("courseId", 0);
            subjectTypeId = intent.getIntExtra("subjectTypeId", 0);
            subjectTypeName = intent.getStringExtra("subjectTypeName");
            subjectId = intent.getIntExtra("subjectId", 0);
            subjectName = intent.getStringExtra("subjectName");
            projectId = intent.getIntExtra("projectId", 0);
            projectName = intent.getStringExtra("projectName");
            videoCover = intent.getStringExtra("videoCover");
            playback = intent.getIntExtra("playback", 0);
            type = intent.getIntExtra("type", 0);
            years = intent.getIntExtra("years", 0);
            collected = intent.getBooleanExtra("is_coll", false);
            ArrayList<HuodeVideoInfo> list = intent.getParcelableArrayListExtra("videoDatas");
            // A missing list keeps the empty one, so no lesson can be matched.
            if (list != null) videoDatas = list;
        }
        // The first entry whose id equals videoId is chosen; no match leaves playIndex at -1.
        for (int i = 0; i < videoDatas.size(); i++) {
            if (TextUtils.equals(videoDatas.get(i).getVideoId(), videoId)) {
                playIndex = i;
                break;
            }
        }
        List<String> titles = new ArrayList<>();
        for (HuodeVideoInfo info : videoDatas) titles.add(info.getVideoTitle());
        playList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The next button appears only with two or more lessons.
        nextText.setVisibility(videoDatas.size() > 1 ? View.VISIBLE : View.GONE);
        // Collecting and notes need the server, so a downloaded lesson shows neither.
        collectButton.setVisibility(localPlay ? View.GONE : View.VISIBLE);
        noteText.setVisibility(localPlay ? View.GONE : View.VISIBLE);
        showLessonInfo();
        // Shows "1.0X", because speedIndex starts at 0.
        speedText.setText(SPEEDS[0] + "X");
        loadNotes();
        // The ticker starts here and runs until onDestroy.
        handler.post(ticker);
        // The player prepares at once; the picture joins when the TextureView has its surface.
        openVideo();
    }

    /**
     * Redraws title, teacher, collect state and the checked play list row from the fields;
     * playLesson calls it after changing them.
     */
    public final void showLessonInfo() {
        titleText.setText(courseName);
        teacherText.setText(TextUtils.isEmpty(teacherName) ? "" : teacherName);
        collectButton.setSelected(collected);
        if (playIndex >= 0) playList.setItemChecked(playIndex, true);
    }

    // ---------------------------------------------------------------- playback

    /**
     * The file of a downloaded lesson, or the stream of an online one on the video server (the
     * system property "backend.url", path /vod/<videoId>). Null when neither is available.
     */
    public final Uri videoUri() {
        if (localPlay) {
            File file = findLocalFile();
            // A missing file gives null, which openVideo reports as a missing download.
            return file != null ? Uri.fromFile(file) : null;
        }
        if (TextUtils.isEmpty(videoId)) return null;
        // A videoId that is already a full address is used as it is.
        if (videoId.startsWith("http://") || videoId.startsWith("https://") || videoId.startsWith("file:")) {
            return Uri.parse(videoId);
        }
        String server = System.getProperty("backend.url", "");
        // An unset or empty property means no stream address can be built.
        if (TextUtils.isEmpty(server)) return null;
        // One trailing slash is dropped, so adding "/vod/" does not produce a double slash.
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        // Uri.encode escapes the id, so characters such as "/" or spaces stay inside one path
        // segment.
        return Uri.parse(server + "/vod/" + Uri.encode(videoId));
    }

    /**
     * The downloaded file: the path itself, or in that folder (or the download folder) a file
     * named after the video id or title, with or without the format's extension.
     */
    public final File findLocalFile() {
        List<File> folders = new ArrayList<>();
        if (!TextUtils.isEmpty(localPath)) {
            File path = new File(localPath);
            // A path that names a file is returned at once, without any search.
            if (path.isFile()) return path;
            folders.add(path);
            // Otherwise the path is searched as a folder, and then its parent folder.
            if (path.getParentFile() != null) folders.add(path.getParentFile());
        }
        // The shared download folder is searched last.
        if (!TextUtils.isEmpty(Constants.downloadPath)) folders.add(new File(Constants.downloadPath));
        // Folder order decides which file wins. Inside one folder, the first listed file matching
        // either name is returned, and listFiles gives no fixed order.
        String[] names = {videoId, courseName};
        for (File folder : folders) {
            File[] files = folder.listFiles();
            // listFiles returns null for a missing folder or for a path that is not a folder; such
            // entries are skipped.
            if (files == null) continue;
            for (File file : files) {
                // Names ending in ".part" never match.
                if (!file.isFile() || file.getName().endsWith(".part")) continue;
                for (String name : names) {
                    // For id "abc" this matches "abc", "abc" followed by format, or any name
                    // starting with "abc." such as "abc.mp4".
                    if (!TextUtils.isEmpty(name) && (file.getName().equals(name) || file.getName().equals(name + (format == null ? "" : format))
                            || file.getName().startsWith(name + "."))) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The lesson's stated length in ms: the play list's video time (seconds), else the download's.
     */
    public final int statedDurationMs() {
        // The play list entry is used when playIndex is valid, else the download info, else there
        // is no length.
        String time = playIndex >= 0 ? videoDatas.get(playIndex).getVideoTime() : downloadInfo != null ? downloadInfo.getVideoTime() : null;
        try {
            // "125.5" seconds gives 125500 ms; an empty or unparsable value gives 0.
            return TextUtils.isEmpty(time) ? 0 : (int) (Double.parseDouble(time) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void openVideo() {
        // Any previous player is released first, so a retry or a lesson switch never leaves two
        // players running.
        releasePlayer();
        Uri uri = videoUri();
        if (uri == null) {
            showError(localPlay ? "本地视频文件不存在，请重新下载" : "暂时无法获取视频播放地址");
            return;
        }
        errorText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Captured as a final so the prepared callback can use it.
        final int startMs = startSeconds * 1000;
        try {
            mediaPlayer = new DWMediaPlayer();
            // The surface may still be null here; onSurfaceTextureAvailable attaches it to this
            // player later.
            mediaPlayer.setSurface(surface);
            if (localPlay) {
                // Offline the player gets the file path. Online the computed uri only decides
                // whether to try at all, and the player gets the video id.
                mediaPlayer.setOfflineVideoPath(uri.getPath());
            } else {
                mediaPlayer.setVideoId(videoId);
            }
            mediaPlayer.setDuration(statedDurationMs());
            mediaPlayer.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(DWMediaPlayer mp) {
                    prepared = true;
                    loadingBar.setVisibility(View.GONE);
                    seekBar.setMax(mp.getDuration());
                    durationText.setText(DateUtil.formatDuration(mp.getDuration() / 1000));
                    // The resume point is used only if it lies inside the video; for example, 90 s
                    // on a 60 s video is not sought.
                    if (startMs > 0 && startMs < mp.getDuration()) mp.seekTo(startMs);
                    // Reapplied here because each new player starts without the chosen speed.
                    applySpeed();
                    mp.start();
                    playButton.setSelected(true);
                }
            });
            mediaPlayer.setOnCompletionListener(new DWMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(DWMediaPlayer mp) {
                    playButton.setSelected(false);
                    // The record goes out before the next lesson starts, so the saveRecord inside
                    // playLesson then finds nothing unsent.
                    saveRecord();
                    // The play list continues with the next lesson.
                    if (playIndex >= 0 && playIndex + 1 < videoDatas.size()) {
                        playLesson(playIndex + 1);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new DWMediaPlayer.OnErrorListener() {
                @Override
                public void onError(DWMediaPlayer mp, String message) {
                    showError("视频播放出错(" + message + ")，请稍后重试");
                }
            });
            // Preparation completes later in onPrepared; until then prepared stays false and the
            // controls do nothing.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure while building the player, the play button retries through
            // togglePlay, because prepared is still false.
            showError("视频播放出错，请稍后重试");
        }
    }

    public final void showError(String message) {
        loadingBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    public final void releasePlayer() {
        // Cleared first, so the ticker and the controls stop touching the player.
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    public final void togglePlay() {
        // Without a prepared player the button starts over with a new player, both after an error
        // and while one is still preparing.
        if (mediaPlayer == null || !prepared) {
            openVideo();
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setSelected(false);
            // Pausing sends the record of the time watched so far.
            saveRecord();
        } else {
            mediaPlayer.start();
            playButton.setSelected(true);
        }
    }

    public final void seekBy(int deltaMs) {
        if (mediaPlayer == null || !prepared) return;
        // The target is clamped between 0 and the duration; at 10 s, stepping back 15 s seeks to
        // 0.
        int target = Math.max(0, Math.min(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition() + deltaMs));
        mediaPlayer.seekTo(target);
        // Shows the new position at once instead of waiting for the next tick.
        showPosition();
    }

    public final void setSpeed(int index) {
        // The time watched at the old speed is recorded before the speed changes.
        saveRecord();
        speedIndex = index;
        speedText.setText(SPEEDS[index] + "X");
        // Does nothing before prepare; onPrepared applies the speed then.
        applySpeed();
    }

    public final void applySpeed() {
        if (mediaPlayer == null || !prepared) return;
        mediaPlayer.setSpeed(SPEEDS[speedIndex]);
    }

    public final void showPosition() {
        if (mediaPlayer == null || !prepared) return;
        int position = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(position);
        currentTimeText.setText(DateUtil.formatDuration(position / 1000));
    }

    public final int positionSeconds() {
        // Before prepare it reports startSeconds, the point playback will resume from.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() / 1000 : startSeconds;
    }

    public final int durationSeconds() {
        // The duration is 0 until the player has prepared.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() / 1000 : 0;
    }

    /**
     * Switches to another lesson of the play list; the current one's record is sent first.
     */
    public final void playLesson(int index) {
        saveRecord();
        // index must lie within videoDatas; the next button and the completion handler check the
        // bounds first.
        HuodeVideoInfo info = videoDatas.get(index);
        playIndex = index;
        videoId = info.getVideoId();
        courseId = info.getCid();
        courseName = info.getVideoTitle();
        teacherName = info.getNickname();
        collected = info.isIs_coll();
        // The counters restart so the new lesson's record begins at zero and version 1.
        startSeconds = 0;
        sessionSeconds = 0;
        unsentSeconds = 0;
        recordVersion = 1;
        showLessonInfo();
        // loadNotes clears the old lesson's notes before requesting the new ones.
        loadNotes();
        openVideo();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // Attached to the current player if there is one; a later openVideo takes it from the
        // field.
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // The player is detached before the surface is released here.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture, since nothing here uses
        // it any more.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setSelected(false);
        }
        // Called even when nothing was playing; saveRecord returns early when no seconds are
        // unsent.
        saveRecord();
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so it no longer touches the player or the views; the record was already
        // saved in onPause.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- study record

    /**
     * The record of the current lesson: total watching so far at the current speed and the
     * position reached.
     */
    public final CourseRecord buildRecord() {
        CourseRecord record = new CourseRecord();
        record.name = courseName;
        // Length of the prepared video in seconds, 0 before prepare.
        record.total_at = durationSeconds();
        record.typ = type;
        record.cc_id = subjectTypeId;
        record.project_id = projectId;
        record.url = videoCover;
        record.years = years;
        // course_id carries subjectId, and record_id carries courseId as text.
        record.course_id = subjectId;
        record.record_id = String.valueOf(courseId);
        record.version = recordVersion;
        // study_at and rate_dur both get the lesson's total watched seconds, not just the unsent
        // part.
        record.study_at = sessionSeconds;
        // Position reached, in seconds.
        record.lecture_at = positionSeconds();
        record.rate = SPEEDS[speedIndex];
        record.rate_dur = sessionSeconds;
        record.status = localPlay ? "offline" : "online";
        return record;
    }

    /**
     * Sends (online) or stores (downloaded lesson) the record when there is unsent watching.
     */
    public final void saveRecord() {
        // Returns at once when nothing was counted since the last save, so a pause followed by a
        // speed change sends only one record.
        if (unsentSeconds <= 0) return;
        // Reset before building the record, so its seconds are never sent twice; if the upload
        // fails, onResult stores the record instead.
        unsentSeconds = 0;
        CourseRecord record = buildRecord();
        if (localPlay) {
            // Each save opens and closes its own DAO.
            OfflineCourseRecordDao dao = new OfflineCourseRecordDao(this);
            try {
                dao.open();
                dao.saveOfflineRecord(record);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dao.close();
            }
            if (downloadInfo != null) {
                // The download's resume point is stored in ms.
                downloadInfo.setCurrentTime(positionSeconds() * 1000);
                DataSet.updateDownloadInfo(downloadInfo);
            }
        } else {
            // The record was built with the old version, so the first send carries 1 and the next
            // one 2.
            recordVersion++;
            presenter.addVideoRecord(returnToken(this), record);
        }
    }

    /**
     * A record the server did not take is kept for UploadErrorRecordsService to send later.
     */
    public void onRecordUploadFailed(CourseRecord record) {
        // Opened and closed for this single insert; an error is only logged, and the record is
        // lost.
        CourseRecordDao dao = new CourseRecordDao(this);
        try {
            dao.open();
            dao.insert(record);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }
    }

    // ---------------------------------------------------------------- collection and notes

    public final void toggleCollect() {
        // Ignored while a request is pending, so a double tap sends one request; onResult or
        // onRequestError clears the pending mark.
        if (pendingCollect != null) return;
        if (collected) {
            pendingCollect = "deleteColl";
            Map<String, Object> map = new HashMap<>();
            // Deletion sends the id as a string under play_ids, while adding sends it as a number
            // under play_id.
            map.put("play_ids", String.valueOf(courseId));
            presenter.deleteCollection(returnToken(this), map);
        } else {
            pendingCollect = "addColl";
            Map<String, Object> map = new HashMap<>();
            map.put("play_id", courseId);
            map.put("video_id", videoId);
            map.put("type", type);
            map.put("course_id", subjectId);
            presenter.addCollection(map, returnToken(this));
        }
    }

    public final void loadNotes() {
        // Old notes are cleared at once, so a previous lesson's notes never show while the new
        // ones load.
        notes.clear();
        noteList.setAdapter(null);
        // Downloaded lessons and lessons without an id load no notes.
        if (localPlay || TextUtils.isEmpty(videoId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        presenter.loadNotes(returnToken(this), map);
    }

    /**
     * Adds a note at the current moment (note null) or edits an existing one.
     */
    public final void showNoteEditor(final NoteListBean.DataBean note) {
        final EditText input = new EditText(this);
        input.setId(R.id.et_course_note);
        input.setHint("记录此刻的想法");
        if (note != null) input.setText(note.getDesc());
        // The time point is taken when the dialog opens, not when the note is saved.
        final int timePoint = positionSeconds();
        new AlertDialog.Builder(this)
                .setTitle(note == null ? "添加笔记 " + DateUtil.formatDuration(timePoint) : "修改笔记")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Empty or whitespace-only text is refused, and the dialog closes anyway.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast(SpeedPlayActivity.this, "笔记内容不能为空");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("descript", text);
                        if (note == null) {
                            map.put("video_id", videoId);
                            map.put("course_id", courseId);
                            map.put("time_point", timePoint);
                            presenter.addNote(returnToken(SpeedPlayActivity.this), map);
                        } else {
                            // An edit sends only the id and the text, so the note keeps its time
                            // point.
                            map.put("id", note.getId());
                            presenter.updateNote(returnToken(SpeedPlayActivity.this), map);
                        }
                    }
                })
                .show();
    }

    public final void showNoteActions(final NoteListBean.DataBean note) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"修改笔记", "删除笔记"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 edits the note; item 1 deletes it.
                        if (which == 0) {
                            showNoteEditor(note);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", note.getId());
                            presenter.deleteNote(returnToken(SpeedPlayActivity.this), map);
                        }
                    }
                })
                .show();
    }

    public final void showNotes(NoteListBean bean) {
        notes.clear();
        if (bean.getData() != null) {
            // All groups are flattened in server order, so list positions match the notes list
            // that the click handlers index.
            for (NoteListBean.DatasBean group : bean.getData()) {
                if (group.getList() != null) notes.addAll(group.getList());
            }
        }
        List<String> lines = new ArrayList<>();
        for (NoteListBean.DataBean note : notes) {
            // Each line shows the note's time point followed by its text.
            lines.add(DateUtil.formatDuration(note.getTime_point()) + "  " + note.getDesc());
        }
        noteList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    // ---------------------------------------------------------------- presenter callbacks

    /**
     * Every CoursePresenter reply, told apart by bean type; -98 marks a request that failed
     * locally.
     */
    public void onResult(Object result) {
        if (result instanceof VideoRecordingBean) {
            VideoRecordingBean bean = (VideoRecordingBean) result;
            // Code 0 is success; a failed upload whose reply includes the record is kept for a
            // later upload.
            if (bean.getCode() != 0 && bean.getCourseRecord() != null) {
                onRecordUploadFailed(bean.getCourseRecord());
            }
        } else if (result instanceof LowBean) {
            LowBean bean = (LowBean) result;
            // The reply is matched to its request through pendingCollect, which is cleared either
            // way so the button works again.
            String action = pendingCollect;
            pendingCollect = null;
            if (bean.getCode() == 0) {
                // Success sets collected to true after an add and to false after a delete.
                collected = "addColl".equals(action);
                // The play list entry is updated too, so playLesson shows the right state when the
                // user switches back to this lesson.
                if (playIndex >= 0) videoDatas.get(playIndex).setIs_coll(collected);
                collectButton.setSelected(collected);
                ToastUtil.showToast(this, collected ? "收藏成功" : "已取消收藏");
            } else {
                ToastUtil.showToast(this, bean.getMsg());
            }
        } else if (result instanceof NoteBean) {
            NoteBean bean = (NoteBean) result;
            if (bean.getCode() == 0) {
                ToastUtil.showToast(this, "笔记已保存");
                loadNotes();
            } else if (bean.getCode() != -98) {
                ToastUtil.showToast(this, bean.getMsg());
            }
        } else if (result instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) result;
            // On code 0 the list reloads to show the edited note.
            if (bean.getCode() == 0) {
                ToastUtil.showToast(this, "笔记已修改");
                loadNotes();
            } else {
                ToastUtil.showToast(this, bean.getMsg());
            }
        } else if (result instanceof IsWxRegistBean) {
            IsWxRegistBean bean = (IsWxRegistBean) result;
            if (bean.getCode() == 0) {
                ToastUtil.showToast(this, "笔记已删除");
                loadNotes();
            } else if (bean.getCode() != -98) {
                ToastUtil.showToast(this, bean.getMsg());
            }
        } else if (result instanceof NoteListBean) {
            NoteListBean bean = (NoteListBean) result;
            if (bean.getCode() == 0) {
                // A failed list load leaves the list empty, since loadNotes has already cleared
                // it.
                showNotes(bean);
            }
        }
    }

    public void onLoginExpired(String msg) {
        // An empty message is replaced by "-5" before it is passed to startLogin.
        startLogin(TextUtils.isEmpty(msg) ? "-5" : msg);
    }

    public void onRequestError(String msg) {
        // Clears the pending collection so the button works again; String.valueOf turns a null msg
        // into "null".
        pendingCollect = null;
        netError(String.valueOf(msg));
    }
}
