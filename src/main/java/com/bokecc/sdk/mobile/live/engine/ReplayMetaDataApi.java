/*
 * Loads the metadata of a recorded session: a rule document lists clip files for pages, draws,
 * chats, Q&A, practices, broadcasts and animations. Each category is either downloaded from backup
 * URLs into metaDirectory or copied from a local meta folder into metacache. The rule must be
 * loaded first, online or from disk, into dataRule. Every acquire method needs it, and draw
 * loading also needs pageInfos from an earlier pages call. Each background task raises
 * pendingTaskCount and lowers it when done, and a count at or below zero triggers
 * onMetaLoadSuccess. The cancelled flag and seekIndex let running workers stop or jump within the
 * chat list.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import fileio.FileTextReader;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.gson.GsonBuilder;
import com.bokecc.gson.JsonElement;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.FileDownloader;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMetaData;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMetaDataRule;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayCacheDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.utils.TypeCreator;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.report.ReplayReportUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class ReplayMetaDataApi {

    private static final String TAG = "ReplayMetaDataApi";
    // 元数据规则中的路径前缀，拼接在下载地址中
    private String recordUniqueId;

    /**
     * Created on the calling thread before each animation worker starts, then filled in place by
     * that worker. getAnimationList therefore returns a growing list while loading runs.
     */
    private ArrayList<ReplayStaticPageAnimation> animations;
    /**
     * Built lazily by getStaticBroadCastMsgs from the local files recorded in the broadcast clips'
     * titles. Null means it has not been built yet.
     */
    private ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs;
    /**
     * Built lazily by getStaticChatMsgs. Once non-null it stays cached, so later calls do not
     * reread files that arrive afterwards.
     */
    private ArrayList<ReplayStaticChatMsg> chatMsgs;
    /**
     * Parsed page infos, sorted by time once their loader finishes. A non-null value is the
     * precondition both draw loaders check. It is assigned a new empty list before the page worker
     * starts filling it.
     */
    private ArrayList<ReplayStaticPageInfo> pageInfos;
    /**
     * Built lazily by getStaticPracticeMsgs from the practice clips' recorded file paths.
     */
    private ArrayList<ReplayStaticPracticeMsg> practiceMsgs;
    /**
     * Built lazily by getStaticQaMsgs from the question clips' recorded file paths.
     */
    private ArrayList<ReplayStaticQAMsg> qaMsgs;

    // 前缀的最后一段，用作本地画笔文件名的后缀
    private String drawSuffix;

    /**
     * Receives per-category onResult events and the final onMetaLoadSuccess. onTaskDone and
     * onDrawTaskDone call it without a null check, so set it before any acquire call that starts
     * work.
     */
    public RequestCallBack callBack;
    // 本次已下载文件的本地路径，去重用
    private final List<String> savedFilePaths = Collections.synchronizedList(new ArrayList<>());

    /**
     * Stored by acquireReplayChats. It is passed to FileDownloader for each chat download and is
     * also given the parsed messages of chat files already on disk.
     */
    private FileDownloader.ContentCallback contentCallback;

    // 是否已取消（用于子任务感知取消状态）
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    // 待完成的异步任务数，全部完成后回调 onMetaLoadSuccess
    private final AtomicInteger pendingTaskCount = new AtomicInteger(0);

    /**
     * Rule URLs, tried in order until one returns text. Null for the directory-only constructor,
     * so the online rule fetch needs the other constructor.
     */
    private final List<String> primaryUrls;
    /**
     * Base URLs for clip files. Each request URL is base + recordUniqueId + file name, and the
     * bases are tried in order until one succeeds or cancel is set.
     */
    private final List<String> backupUrls;

    /**
     * Root for all local files. Downloads land directly in it, the local path reads from its meta
     * subfolder and copies into its metacache subfolder. isInsideMetaDirectory checks candidate
     * paths against it.
     */
    private final String metaDirectory;

    /**
     * Passed as the request body to every clip download made through downloadFromBackups and
     * downloadChatFile.
     */
    private final byte[] emptyBody = new byte[] {};

    /**
     * When false, loadRuleOnline deletes metaDirectory after fetching the rule, and
     * handleSaveDrawToStorage downloads draw shards even when a local file already exists.
     */
    private boolean useCache = true;

    /**
     * Position divided by 1000, stored by setLastPosition before the rule is loaded.
     * downloadChatFiles uses it to start at the chat clip that covers that value. A value of -1 or
     * 0 means start at the first clip.
     */
    private long lastPosition = -1L;

    /**
     * Chat clip index requested by seekTo while downloadChatFiles runs. It starts at -1, and the
     * worker resets it to 0 after reading it. Only values above 0 cause a jump, so a seek that
     * maps to index 0 does not redirect the worker.
     */
    private AtomicInteger seekIndex = new AtomicInteger(-1);

    /**
     * Builds an instance with no URL lists. Only methods that read from metaDirectory can work
     * with it; nothing here loads the rule online.
     */
    public ReplayMetaDataApi(String metaDirectory) {
        this.primaryUrls = null;
        this.backupUrls = null;
        this.metaDirectory = metaDirectory;
    }

    /**
     * Takes both URL lists from the rule and places files under the app files directory in
     * metadata2/userId/recordId, giving each user and recording its own folder.
     */
    public ReplayMetaDataApi(ReplayLoginInfo replayLoginInfo, Context context,
            ReplayMetaDataRule replayMetaDataRule, boolean useCache) {
        this.useCache = useCache;
        this.primaryUrls = replayMetaDataRule.getIndexes();
        this.backupUrls = replayMetaDataRule.getResources();
        this.metaDirectory = getDownloadDirectory(context).getAbsolutePath() + "/metadata2/" + replayLoginInfo.getUserId() + "/" + replayLoginInfo.getRecordId();
    }

    /**
     * Parsed rule. It is null until a rule load succeeds, and shouldSkipLoad makes every acquire
     * method return early while it is null.
     */
    private ReplayMetaData dataRule;

    public void setRequestCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onResult receives a category event code and a success flag each time one category finishes.
     * onMetaLoadSuccess fires whenever the shared pending counter drops to zero or below.
     */
    public interface RequestCallBack {

        void onMetaLoadSuccess();

        void onResult(int event, boolean success);

    }

    /**
     * Storage root used to build metaDirectory: the app's internal files directory.
     */
    public File getDownloadDirectory(Context context) {
        return context.getFilesDir();
    }

    public boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * Resolves both paths canonically, which removes ".." segments, then requires the target to
     * start with the base plus a separator. Example: base /f/m with target /f/m/meta/../x resolves
     * to /f/m/x and passes. The base itself and a sibling such as /f/m2 both fail. An IOException
     * during resolution counts as outside.
     */
    private boolean isInsideMetaDirectory(File file) {
        try {
            String base = new File(metaDirectory).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Public entry for the local rule. The result arrives on a pool thread through the callback.
     */
    public void acquireLocalReplayMetaRule(final DataEngine.Callback<DataEngine.Response> metaDataRuleCallback) {
        ELog.d(TAG, "acquireLocalReplayMetaRule");
        loadLocalRule(metaDataRuleCallback);
    }

    /**
     * Public entry for the online rule. The result arrives on a pool thread through the callback.
     */
    public void acquireReplayMetaRule(final DataEngine.Callback<DataEngine.Response> metaDataRuleCallback) {
        ELog.d(TAG, "acquireReplayMetaRule");
        loadRuleOnline(metaDataRuleCallback);
    }

    /**
     * Reads meta/rule.json under metaDirectory and parses it into dataRule. The callback gets a
     * response with code 5, marked success or failure. Unlike the online path, this sets neither
     * recordUniqueId nor drawSuffix.
     */
    private void loadLocalRule(final DataEngine.Callback<DataEngine.Response> metaDataRuleCallback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataEngine.Response response;
                try {
                    // readJsonElement returns null text when the file is missing or unparsable.
                    // Any exception from reading or building the rule becomes the failed response
                    // below.
                    String retrieve = readJsonElement("meta" + File.separator + "rule.json");
                    dataRule = new ReplayMetaData(retrieve);
                    response = new DataEngine.Response(5, true);
                } catch (Exception e) {
                    ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                    response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                }
                // The callback is optional; dataRule is set regardless of whether anyone listens.
                if (metaDataRuleCallback != null) {
                    metaDataRuleCallback.onResult(response);
                }
            }
        });
    }

    private void loadRuleOnline(final DataEngine.Callback<DataEngine.Response> metaDataRuleCallback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The fetch happens before the optional cache wipe, so with useCache false the
                // directory is cleared even when every rule URL fails.
                String retrieve = fetchRuleFromUrls();
                if (!useCache) {
                    // Removes previously saved files, so every clip and shard is fetched again
                    // during this session.
                    FileUtil.deleteFile(metaDirectory);
                }
                DataEngine.Response response = null;
                if (retrieve != null) {
                    try {
                        dataRule = new ReplayMetaData(retrieve);
                        // The prefix becomes the path segment inserted into every clip URL, and
                        // its last "/"-separated part tags local draw file names. Both are set
                        // only when parsing succeeds.
                        recordUniqueId = dataRule.getPrefix();
                        drawSuffix = extractUniqueId(recordUniqueId);
                        ELog.i(TAG, "saveRuleToMemory/run?uniqueId=" + drawSuffix);
                        response = new DataEngine.Response(5, true);
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                        response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                    }
                } else {
                    ELog.e(TAG, "acquireReplayMetaRule: retrieve == null");
                    // A null result means no rule URL returned text or the loop was cancelled;
                    // both cases produce the same failure response.
                    response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), "retrieve metadata rule failed");
                }
                if (metaDataRuleCallback != null) {
                    metaDataRuleCallback.onResult(response);
                }
            }
        });
    }

    /**
     * Returns the first non-null text from the rule URLs, stopping early once cancel is set. It
     * returns null when every URL fails, the list is empty or cancel was already set. Each fetch
     * passes the same timeout argument of 8000 to FileDownloader.fetchText.
     */
    private String fetchRuleFromUrls() {
        String retrieve = null;
        for (int i = 0; i < primaryUrls.size() && retrieve == null && !cancelled.get(); i++) {
            retrieve = FileDownloader.fetchText(primaryUrls.get(i), 8000);
        }
        return retrieve;
    }

    /**
     * Local page load. When cancelled or without a rule it fails at once through the callback with
     * code 65. Otherwise it counts one pending task and parses page files from meta. With no page
     * clips nothing starts and the callback is never invoked.
     */
    public void acquireLocalReplayPages(final DataEngine.Callback<DataEngine.Response> replayPagesCallback) {
        if (shouldSkipLoad()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (replayPagesCallback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                replayPagesCallback.onResult(response);
            }
            return;
        }
        List<ReplayMetaData.ReplayClip> pages = dataRule.getPages();
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            // Incremented on the calling thread before the worker starts, so a task finishing
            // elsewhere cannot bring the counter to zero before this one is counted.
            pendingTaskCount.incrementAndGet();
            loadPageInfos(replayPagesCallback, pages);
        }
    }

    /**
     * Network page load with the same early-failure and empty-list rules as the local variant.
     * Page files are fetched from the backup URLs, and a report is sent when done.
     */
    public void acquireReplayPages(final DataEngine.Callback<DataEngine.Response> replayPagesCallback) {
        if (shouldSkipLoad()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (replayPagesCallback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                replayPagesCallback.onResult(response);
            }
            return;
        }
        List<ReplayMetaData.ReplayClip> pages = dataRule.getPages();
        if (pages != null && pages.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            pendingTaskCount.incrementAndGet();
            loadPageInfosWithReport(replayPagesCallback, pages);
        }
    }

    /**
     * Local draw load. It needs pageInfos to be set by an earlier pages call. The shards it finds
     * depend on the page infos that worker has added by the time this runs. The global draw file
     * is read only when the rule names one.
     */
    public void acquireLocalReplayDraw() {
        if (shouldSkipLoad()) {
            return;
        }
        if (pageInfos == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        ReplayMetaData.ReplayDrawInfo drawInfo = dataRule.getDraw();
        if (!TextUtils.isEmpty(drawInfo.global)) { // global 字段可能为空
            loadGlobalDrawsFromMeta(drawInfo);
        }
        loadPageDrawsFromFiles(drawInfo);
    }

    /**
     * Network draw load. It has the same pageInfos precondition, fetches the global draw file if
     * one is named, then schedules one download per page shard.
     */
    public void acquireReplayDraw() {
        if (shouldSkipLoad()) {
            return;
        }
        if (pageInfos == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        ReplayMetaData.ReplayDrawInfo drawInfo = dataRule.getDraw();
        if (!TextUtils.isEmpty(drawInfo.global)) { // 有可能这个字段为空
            loadGlobalDrawsFromDownload(drawInfo);
        }
        loadPageDraws(drawInfo); // 批量任务：文档页里（多个）的画笔
    }

    /**
     * Copies each chat clip from meta into metacache. An empty chat list returns without touching
     * the pending counter, so no completion is signalled for chats.
     */
    public void acquireLocalReplayChats() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> chats = dataRule.getChats();
        if (chats.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayChats");
        pendingTaskCount.incrementAndGet();
        copyChatFiles(chats);
    }

    /**
     * Stores the content callback before the worker starts, so both the downloader and files
     * already on disk can deliver messages through it.
     */
    public void acquireReplayChats(final FileDownloader.ContentCallback contentCallback) {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> chats = dataRule.getChats();
        if (chats.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayChats");
        pendingTaskCount.incrementAndGet();
        this.contentCallback = contentCallback;
        downloadChatFiles(chats);
    }

    /**
     * Reads a file under metaDirectory as text. Any failure is printed and yields null, which
     * callers treat as a missing clip.
     */
    private String readMetaText(String relativePath) {
        String text = null;
        try {
            text = FileTextReader.readText(metaDirectory + File.separator + relativePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Downloads chat clips into metaDirectory as fileName plus index. It starts from the clip
     * covering lastPosition and follows seekIndex jumps. Each clip's visible flag marks it as
     * handled, and the outer loop repeats passes until every clip is handled. Files already on
     * disk are parsed and sent to contentCallback instead of being downloaded. Each handled clip's
     * title receives its local path, which getStaticChatMsgs reads later.
     */
    private void downloadChatFiles(final List<ReplayMetaData.ReplayClip> chats) {
        ELog.i("###", "saveChatToStorage:" + chats.size());

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 记录开始时间
                long start = System.currentTimeMillis();

                String err = "";
                int startIndex = 0;
                boolean success = true;
                // lastPosition is -1 until setLastPosition runs. Any value of 0 or below starts at
                // the first clip.
                if (lastPosition > 0) {
                    startIndex = findChatIndex(chats, lastPosition);
                }

                // A pass that starts mid-list leaves earlier clips unhandled. The outer loop comes
                // back for them until hasUndownloadedChats finds none left.
                while (hasUndownloadedChats()) {
                    for (int i = startIndex; i < chats.size(); i++) {
                        if (cancelled.get()) return;
                        // A pending seek to a different index breaks out so the next pass starts
                        // there. A seek to the current start index is only cleared. Example:
                        // startIndex 3 and seekTo sets 7, so the pass breaks and the next one
                        // begins at clip 7.
                        if (seekIndex.get() > 0) {
                            if (startIndex != seekIndex.get()) {
                                startIndex = seekIndex.get();
                                seekIndex.set(0);
                                break;
                            } else {
                                seekIndex.set(0);
                            }
                        }

                        ReplayMetaData.ReplayClip clip = chats.get(i);
                        String jsonName = clip.fileName;
                        // The index suffix keeps clips that share a file name apart; chat.json at
                        // index 2 is saved as chat.json2.
                        String localPath = new File(metaDirectory, jsonName + i).getAbsolutePath();
                        // Skips clips already handled in an earlier pass or reached through a
                        // jump.
                        if (clip.visible) {
                            continue;
                        }
                        // Marked before the download, so a failed clip is not tried again in a
                        // later pass.
                        clip.visible = true;

                        // A file already on disk is parsed and delivered rather than downloaded. A
                        // missing-file error leaves the list empty, but the list is still
                        // delivered and the path still recorded.
                        if (fileIsExists(localPath)) {
                            ELog.i("###", "文件已存在：jsonName=" + jsonName);
                            ArrayList<ReplayStaticChatMsg> chatMsgs = new ArrayList<>();
                            try {
                                List<ReplayStaticChatMsg> msgs = (List<ReplayStaticChatMsg>) JsonStream.jsonFileToObject(localPath,
                                        new TypeCreator<ArrayList<ReplayStaticChatMsg>>() {}.mType);
                                if (msgs != null) {
                                    chatMsgs.addAll(msgs);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            dataRule.getChats().get(i).title = localPath;
                            if (contentCallback != null) {
                                contentCallback.onContent(chatMsgs);
                            }
                            continue;
                        }
                        // A failure only clears the success flag. The loop continues, and the last
                        // failed name is kept for the report.
                        DownLoadResponseBean responseBean = downloadChatFile(jsonName, localPath);
                        if (responseBean != null && responseBean.isSuccess()) {
                            ELog.e("###", "saveChatToStorage success:" + localPath);
                            dataRule.getChats().get(i).title = localPath;
                        } else {
                            ELog.e("###", "saveChatToStorage error:" + jsonName);
                            err = "" + jsonName;
                            success = false;
                        }
                    }
                    // After a full pass, a pending seek to a new index starts another pass there.
                    // Otherwise the next pass begins at 0 to reach any earlier clips left
                    // unhandled.
                    if (seekIndex.get() > 0) {
                        if (startIndex != seekIndex.get()) {
                            startIndex = seekIndex.get();
                            seekIndex.set(0);
                            continue;
                        } else {
                            seekIndex.set(0);
                            startIndex = 0;
                        }
                    } else {
                        seekIndex.set(0);
                        startIndex = 0;
                    }

                }
                // Sent only after every clip has been handled. A cancel returns from inside the
                // loop without calling back or reporting.
                if (callBack != null) callBack.onResult(62, success);

                long costTime = System.currentTimeMillis() - start;
                // The report uses code 200 on success and 402 otherwise, with the elapsed
                // milliseconds and the clip count. It is followed by the draw-style completion
                // step.
                ReplayReportUtil.reportChat(success ? 200 : 402, success ? "success " : "failed " + err, costTime, chats.size());
                onDrawTaskDone("acquireReplayChats");
            }
        });

    }

    /**
     * Tries each backup URL in order until one succeeds or cancel is set, and returns the last
     * response. It returns null when the path lies outside metaDirectory or no URL was tried.
     * Unlike downloadFromBackups, it passes contentCallback to the downloader.
     */
    private DownLoadResponseBean downloadChatFile(String jsonName, String localPath) {
        ELog.i("###", "downLoadCycleChat：jsonName=" + jsonName);
        DownLoadResponseBean responseBean = null;
        if (!isInsideMetaDirectory(new File(localPath))) {
            return null;
        }
        boolean success = false;
        for (int i = 0; i < backupUrls.size() && !success && !cancelled.get(); i++) {
            String url = backupUrls.get(i) + "" + recordUniqueId + jsonName;
            responseBean = FileDownloader.download(url, localPath, emptyBody, contentCallback);
            if (responseBean != null) {
                success = responseBean.isSuccess();
            }
        }
        return responseBean;
    }

    /**
     * Returns the index of the clip whose startTime..endTime range covers position. In a gap it
     * returns the clip before the next later-starting one. Example with clips [0,10] and [20,30]:
     * 15 returns 0, 25 returns 1, and 40, past the last end, returns 1.
     */
    private int findChatIndex(List<ReplayMetaData.ReplayClip> chats, long position) {
        if (chats == null || chats.size() <= 0) {
            return 0;
        }
        if (position <= 0) {
            return 0;
        }
        // Positions before the first clip map to index 0, as do empty lists and non-positive
        // positions above.
        if (position < chats.get(0).startTime) {
            return 0;
        }
        if (position > chats.get(chats.size() - 1).endTime) {
            return chats.size() - 1;
        }
        for (int i = 0; i < chats.size(); i++) {
            ReplayMetaData.ReplayClip chat = chats.get(i);
            if (chat.startTime <= position && chat.endTime >= position) {
                return i;
            } else if (position < chat.startTime) {
                i = i - 1;
                return (i >= 0) ? i : 0;
            }
        }
        return 0;
    }

    /**
     * True while any chat clip still has visible set to false. It is false with no rule or no
     * chats, which ends the outer loop of downloadChatFiles.
     */
    private boolean hasUndownloadedChats() {
        if (dataRule == null) return false;

        List<ReplayMetaData.ReplayClip> chats = dataRule.getChats();
        if (chats == null || chats.size() <= 0) return false;

        for (ReplayMetaData.ReplayClip chat : chats) {
            if (!chat.visible) {
                return true;
            }
        }

        return false;
    }

    /**
     * With the rule loaded, the position is divided by 1000 and mapped to a clip index for the
     * running chat worker. Before that, it is stored as lastPosition for the worker's starting
     * point. Example: 25000 becomes 25, and with clips [0,10] and [20,30] seekIndex becomes 1.
     */
    public void seekTo(long position) {
        if (dataRule != null) {
            List<ReplayMetaData.ReplayClip> chats = dataRule.getChats();
            seekIndex.set(findChatIndex(chats, position / 1000));
        } else {
            setLastPosition(position);
        }

        ELog.i("###", "seekTo:" + position + "  seekIndex:" + seekIndex);
    }

    /**
     * Integer division drops the remainder, so 65400 is stored as 65.
     */
    public void setLastPosition(long position) {
        lastPosition = position / 1000;
        ELog.i("###", "setLastPosition:" + lastPosition);
    }

    private void resolveChatFilePaths(final List<ReplayMetaData.ReplayClip> chats) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = chats.get(i);
                    String jsonName = clip.fileName;
                    new File(metaDirectory, jsonName + i).getAbsolutePath();
                }
            }
        });
    }

    /**
     * Copies each chat clip from meta/fileName to metacache/fileName plus index and records the
     * copy's path in the clip title. A clip whose paths fall outside metaDirectory, or whose copy
     * is missing afterwards, marks the result failed, but the loop goes on. A cancel returns
     * without callback or counter decrement.
     */
    private void copyChatFiles(final List<ReplayMetaData.ReplayClip> chats) {

        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = chats.get(i);
                    String jsonName = clip.fileName;
                    File cacheFile = new File(metaDirectory + File.separator + "metacache", jsonName + i);
                    File metaFile = new File(metaDirectory + File.separator + "meta", jsonName);

                    File parentFile;
                    if (!isInsideMetaDirectory(cacheFile) || !isInsideMetaDirectory(metaFile)) {
                        ELog.e(TAG, "saveChatToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    parentFile = cacheFile.getParentFile();
                    // Creates metacache on first use so the copy has a target directory.
                    if (parentFile != null && !parentFile.exists())
                        parentFile.mkdirs();
                    FileUtil.copyFile(metaFile, cacheFile);

                    // Success is judged by whether the target exists after the copy, not by any
                    // result from FileUtil.copyFile.
                    if (!cacheFile.exists()) {
                        ELog.e(TAG, "saveChatToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    // The index into dataRule's chat list matches the position in the list passed
                    // in, which acquireLocalReplayChats took from the same rule.
                    dataRule.getChats().get(i).title = cacheFile.getAbsolutePath();
                }
                if (callBack != null) callBack.onResult(62, success);
                onTaskDone("acquireReplayChats");
            }
        });

    }

    private void loadChatMsgs(final List<ReplayMetaData.ReplayClip> chats) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                chatMsgs = new ArrayList<>();
                boolean success = true;
                for (int i = 0; i < chats.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = chats.get(i);
                    String jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticChatMsg> replayChatList = ReplayStaticChatMsg.toReplayChatMsgTreeSet(retrieve);
                            chatMsgs.addAll(replayChatList);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayChats error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        ELog.e(TAG, "acquireReplayChats retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(62, success);
                onDrawTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * Builds the list once from the local file named in each chat clip's title and caches it.
     * Later calls return the same list even if more files arrive. A read exception stops at that
     * clip but keeps what was added, and that partial list stays cached. Without a rule, a new
     * empty list is returned and nothing is cached.
     */
    public ArrayList<ReplayStaticChatMsg> getStaticChatMsgs() {
        if (dataRule == null)
            return new ArrayList<>();
        if (chatMsgs == null) {
            chatMsgs = new ArrayList<>();
            List<ReplayMetaData.ReplayClip> chats = dataRule.getChats();
            try {
                for (ReplayMetaData.ReplayClip chat : chats) {
                    List<ReplayStaticChatMsg> msgs = (List<ReplayStaticChatMsg>) JsonStream.jsonFileToObject(chat.title,
                            new TypeCreator<ArrayList<ReplayStaticChatMsg>>() {}.mType);
                    if (msgs != null) {
                        chatMsgs.addAll(msgs);
                    }
                }
            } catch (Exception e) {
                ELog.e("###", "getStaticChatMsgs:" + e.toString());
            }
        }
        return chatMsgs;
    }

    /**
     * Downloads each Q&A clip to metaDirectory as fileName plus index and records the path in the
     * clip title. A failure clears the success flag and keeps the last failed name for the report.
     * The loop has no cancel check of its own, but downloadFromBackups tries no URL once cancel is
     * set.
     */
    private void downloadQaFiles(final List<ReplayMetaData.ReplayClip> questions) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                String err = "";
                boolean success = true;
                for (int i = 0; i < questions.size(); i++) {
                    ReplayMetaData.ReplayClip clip = questions.get(i);
                    String jsonName = clip.fileName;
                    String localPath = new File(metaDirectory, jsonName + i).getAbsolutePath();

                    // 允许重试下载
                    DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        // The question list from dataRule is indexed with the same i as the clip
                        // list handed in by acquireReplayQas.
                        dataRule.getQuestions().get(i).title = localPath;
                    } else {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        err = "" + jsonName;
                        success = false;
                    }
                }
                // Sends event 63 and a report with code 200 or 402, the elapsed time and the clip
                // count. It then lowers the pending counter through the draw variant, which also
                // prunes draw files when this was the last task.
                if (callBack != null) callBack.onResult(63, success);
                long costTime = System.currentTimeMillis() - start;
                ReplayReportUtil.reportQa(success ? 200 : 402, success ? "success " : "failed " + err, costTime, questions.size());
                onDrawTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * Local Q&A copy into metacache, following the same path checks and existence test as the chat
     * copy. This loop does not check the cancel flag.
     */
    private void copyQaFiles(final List<ReplayMetaData.ReplayClip> questions) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < questions.size(); i++) {
                    ReplayMetaData.ReplayClip clip = questions.get(i);
                    String jsonName = clip.fileName;
                    File cacheFile = new File(metaDirectory + File.separator + "metacache", jsonName + i);
                    File metaFile = new File(metaDirectory + File.separator + "meta", jsonName);

                    File parentFile;
                    if (!isInsideMetaDirectory(cacheFile) || !isInsideMetaDirectory(metaFile)) {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    parentFile = cacheFile.getParentFile();
                    if (parentFile != null && !parentFile.exists())
                        parentFile.mkdirs();
                    FileUtil.copyFile(metaFile, cacheFile);

                    if (!cacheFile.exists()) {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    // The clip title now holds the metacache path that getStaticQaMsgs reads.
                    dataRule.getQuestions().get(i).title = cacheFile.getAbsolutePath();
                }
                if (callBack != null) callBack.onResult(63, success);
                onTaskDone("acquireReplayQAs");
            }
        });
    }

    private void loadQaMsgs(final List<ReplayMetaData.ReplayClip> questions) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                qaMsgs = new ArrayList<>();
                boolean success = true;
                for (int i = 0; i < questions.size(); i++) {
                    ReplayMetaData.ReplayClip clip = questions.get(i);
                    String jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticQAMsg> replayQaList = ReplayStaticQAMsg.toReplayQAMsg(retrieve);
                            qaMsgs.addAll(replayQaList);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        ELog.e(TAG, "requestQa retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(63, success);
                onDrawTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Same lazy, cached build as getStaticChatMsgs, reading the question clips' title paths into
     * qaMsgs.
     */
    public ArrayList<ReplayStaticQAMsg> getStaticQaMsgs() {
        if (dataRule == null)
            return new ArrayList<>();
        if (qaMsgs == null) {
            qaMsgs = new ArrayList<>();
            List<ReplayMetaData.ReplayClip> chats = dataRule.getQuestions();
            try {
                for (ReplayMetaData.ReplayClip chat : chats) {
                    List<ReplayStaticQAMsg> msgs = (List<ReplayStaticQAMsg>) JsonStream.jsonFileToObject(chat.title,
                            new TypeCreator<ArrayList<ReplayStaticQAMsg>>() {}.mType);
                    if (msgs != null) {
                        qaMsgs.addAll(msgs);
                    }
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return qaMsgs;
    }

    /**
     * Local Q&A load. It counts one pending task and copies the clips into metacache. An empty
     * question list does nothing and adds no task.
     */
    public void acquireLocalReplayQas() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> questions = dataRule.getQuestions();
        if (questions.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayQAs");
        pendingTaskCount.incrementAndGet();
        copyQaFiles(questions);
    }

    /**
     * Network Q&A load. It counts one pending task and downloads each clip. An empty list adds no
     * task.
     */
    public void acquireReplayQas() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> questions = dataRule.getQuestions();
        if (questions.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayQAs");
        pendingTaskCount.incrementAndGet();
        downloadQaFiles(questions);
    }

    /**
     * Local practice load. It counts one pending task and copies the clips into metacache. An
     * empty list adds no task.
     */
    public void acquireLocalReplayPractices() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> practices = dataRule.getPractices();
        if (practices.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayPractices");
        pendingTaskCount.incrementAndGet();
        copyPracticeFiles(practices);
    }

    /**
     * Network practice load. It counts one pending task and downloads each clip. An empty list
     * adds no task.
     */
    public void acquireReplayPractices() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> practices = dataRule.getPractices();
        if (practices.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayPractices");
        pendingTaskCount.incrementAndGet();
        downloadPracticeFiles(practices);
    }

    /**
     * Downloads each practice clip like downloadQaFiles and records local paths in the clip
     * titles. The failure report carries no clip name, and the loop has no cancel check of its
     * own.
     */
    private void downloadPracticeFiles(final List<ReplayMetaData.ReplayClip> practices) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean success = true;
                for (int i = 0; i < practices.size(); i++) {
                    ReplayMetaData.ReplayClip clip = practices.get(i);
                    String jsonName = clip.fileName;
                    String localPath = new File(metaDirectory, jsonName + i).getAbsolutePath();

                    // 允许重试下载
                    DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        dataRule.getPractices().get(i).title = localPath;
                    } else {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        success = false;
                    }
                }
                // Event 64 precedes the report and the counter decrement.
                if (callBack != null) callBack.onResult(64, success);
                long costTime = System.currentTimeMillis() - start;
                ReplayReportUtil.reportPractice(success ? 200 : 402, success ? "success " : "failed " + "", costTime, practices.size());
                onDrawTaskDone("acquireReplayPractices");
            }
        });
    }

    private void loadPracticeMsgs(final List<ReplayMetaData.ReplayClip> practices) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                practiceMsgs = new ArrayList<>();
                boolean success = true;
                for (int i = 0; i < practices.size(); i++) {
                    ReplayMetaData.ReplayClip clip = practices.get(i);
                    String jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPracticeMsg> replayPracticeList = ReplayStaticPracticeMsg.toReplayPracticeList(retrieve);
                            practiceMsgs.addAll(replayPracticeList);
                        } catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        success = false;
                        ELog.e(TAG, "acquireReplayPractices retrieve is null");
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(64, success);
                onDrawTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Same lazy, cached build as getStaticChatMsgs, reading the practice clips' title paths into
     * practiceMsgs.
     */
    public ArrayList<ReplayStaticPracticeMsg> getStaticPracticeMsgs() {
        if (dataRule == null)
            return new ArrayList<>();
        if (practiceMsgs == null) {
            practiceMsgs = new ArrayList<>();
            List<ReplayMetaData.ReplayClip> chats = dataRule.getPractices();
            try {
                for (ReplayMetaData.ReplayClip chat : chats) {
                    List<ReplayStaticPracticeMsg> msgs = (List<ReplayStaticPracticeMsg>) JsonStream.jsonFileToObject(chat.title,
                            new TypeCreator<ArrayList<ReplayStaticPracticeMsg>>() {}.mType);
                    if (msgs != null) {
                        practiceMsgs.addAll(msgs);
                    }
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return practiceMsgs;
    }

    /**
     * Local broadcast load. It counts one pending task and copies the clips into metacache. An
     * empty list adds no task.
     */
    public void acquireLocalReplayBroadCasts() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> broadcasts = dataRule.getBroadcasts();
        if (broadcasts.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingTaskCount.incrementAndGet();
        copyBroadCastFiles(broadcasts);
    }

    /**
     * Network broadcast load. It counts one pending task and downloads each clip. An empty list
     * adds no task.
     */
    public void acquireReplayBroadCasts() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> broadcasts = dataRule.getBroadcasts();
        if (broadcasts.size() == 0)
            return;
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingTaskCount.incrementAndGet();
        downloadBroadCastFiles(broadcasts);
    }

    /**
     * Downloads each broadcast clip to metaDirectory as fileName plus index and records the path
     * in its title. A cancel between clips returns without callback, report or counter decrement.
     */
    private void downloadBroadCastFiles(final List<ReplayMetaData.ReplayClip> broadcasts) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                String err = "";
                boolean success = true;
                for (int i = 0; i < broadcasts.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = broadcasts.get(i);
                    String jsonName = clip.fileName;
                    String localPath = new File(metaDirectory, jsonName + i).getAbsolutePath();

                    // 允许重试下载
                    DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        dataRule.getBroadcasts().get(i).title = localPath;
                    } else {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + jsonName);
                        err = "" + jsonName;
                        success = false;
                    }
                }
                // Event 61, then a report with 200 or 402 and the last failed name.
                if (callBack != null) callBack.onResult(61, success);
                long costTime = System.currentTimeMillis() - start;
                ReplayReportUtil.reportBroadCast(success ? 200 : 402, success ? "success " : "failed " + err, costTime, broadcasts.size());
                onDrawTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Local broadcast copy into metacache with the same checks as the chat copy, including the
     * cancel check at each clip.
     */
    private void copyBroadCastFiles(final List<ReplayMetaData.ReplayClip> broadcasts) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < broadcasts.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = broadcasts.get(i);
                    String jsonName = clip.fileName;
                    File cacheFile = new File(metaDirectory + File.separator + "metacache", jsonName + i);
                    File metaFile = new File(metaDirectory + File.separator + "meta", jsonName);

                    File parentFile;
                    if (!isInsideMetaDirectory(cacheFile) || !isInsideMetaDirectory(metaFile)) {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    parentFile = cacheFile.getParentFile();
                    if (parentFile != null && !parentFile.exists())
                        parentFile.mkdirs();
                    FileUtil.copyFile(metaFile, cacheFile);

                    if (!cacheFile.exists()) {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    dataRule.getBroadcasts().get(i).title = cacheFile.getAbsolutePath();
                }
                if (callBack != null) callBack.onResult(61, success);
                onTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    private void loadBroadCastMsgs(final List<ReplayMetaData.ReplayClip> broadcasts) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                broadCastMsgs = new ArrayList<>();
                boolean success = true;
                for (int i = 0; i < broadcasts.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = broadcasts.get(i);
                    String jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            ArrayList<ReplayStaticBroadCastMsg> replayBroadCastList = ReplayStaticBroadCastMsg.toReplayBroadCastMsg(retrieve);
                            broadCastMsgs.addAll(replayBroadCastList);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayBroadCasts error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        ELog.e(TAG, "acquireReplayBroadCasts retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(61, success);
                onDrawTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Same lazy, cached build as getStaticChatMsgs, reading the broadcast clips' title paths into
     * broadCastMsgs.
     */
    public ArrayList<ReplayStaticBroadCastMsg> getStaticBroadCastMsgs() {
        if (dataRule == null)
            return new ArrayList<>();
        if (broadCastMsgs == null) {
            broadCastMsgs = new ArrayList<>();
            List<ReplayMetaData.ReplayClip> chats = dataRule.getBroadcasts();
            try {
                for (ReplayMetaData.ReplayClip chat : chats) {
                    List<ReplayStaticBroadCastMsg> msgs = (List<ReplayStaticBroadCastMsg>) JsonStream.jsonFileToObject(chat.title,
                            new TypeCreator<ArrayList<ReplayStaticBroadCastMsg>>() {}.mType);

                    if (msgs != null) {
                        broadCastMsgs.addAll(msgs);
                    }
                }
            } catch (Exception exp) {
                ELog.e(TAG, "getStaticBroadCastMsgs:" + exp.toString());
            }
        }
        return broadCastMsgs;
    }

    /**
     * Local animation load. The list is replaced and one task counted before the worker starts. A
     * null or empty clip list does nothing.
     */
    public void acquireLocalReplayAnimation() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> animationClips = dataRule.getAnimations();
        if (animationClips != null && animationClips.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingTaskCount.incrementAndGet();
            loadAnimationsFromMeta(animationClips);
        }
    }

    /**
     * Network animation load with the same counting rules as the local variant.
     */
    public void acquireReplayAnimation() {
        if (shouldSkipLoad()) {
            return;
        }
        List<ReplayMetaData.ReplayClip> animationClips = dataRule.getAnimations();
        if (animationClips != null && animationClips.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingTaskCount.incrementAndGet();
            loadAnimationsFromNetwork(animationClips);
        }
    }

    /**
     * Sets the shared flag that workers and URL loops check before each step, so work already
     * running stops at its next check. It also clears the per-page counters and failed-shard
     * records. After that, getPageDrawIsDownComplete returns false and
     * checkDocPageDrawFileDownload has nothing to retry.
     */
    public void cancelRequest() {
        cancelled.set(true);
        if (pageCountDown != null) pageCountDown.clear();
        if (failedDownloads != null) failedDownloads.clear();
    }

    /**
     * Deletes regular files directly in metaDirectory whose names contain both "draw_" and ".json"
     * but not the current drawSuffix. Example: with suffix "abc", a file ending in _abc is kept
     * and one ending in _xyz is deleted. With no suffix, nothing is deleted. Subfolders such as
     * metacache are not scanned.
     */
    public void clearExtraUnusedDrawFile() {
        ELog.i(TAG, "clearExtraUnusedDrawFile?");
        File directory = new File(metaDirectory);
        if (directory.isDirectory()) {
            String[] files = directory.list();
            if (files != null && files.length > 0) {
                for (String file : files) {
                    if (!TextUtils.isEmpty(file) && file.contains("draw_") && file.contains(".json")) {
                        if (!TextUtils.isEmpty(drawSuffix) && !file.contains(drawSuffix)) {
                            File drawFile = new File(metaDirectory, file);
                            if (drawFile.exists() && drawFile.isFile()) {
                                if(drawFile.delete()) {
                                    ELog.i(TAG, "clearExtraUnusedDrawFile?delete file success:" + file);
                                } else {
                                    ELog.e(TAG, "clearExtraUnusedDrawFile?delete file failed:" + file);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list the animation worker is filling, or a new empty list before any load.
     */
    public ArrayList<ReplayStaticPageAnimation> getAnimationList() {
        return animations != null ? animations : new ArrayList<ReplayStaticPageAnimation>();
    }

    private void downloadAnimationFiles(final List<ReplayMetaData.ReplayClip> animations) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = animations.get(i);
                    String jsonName = clip.fileName;
                    String localPath = new File(metaDirectory, jsonName + i).getAbsolutePath();

                    // 允许重试下载
                    DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        dataRule.getAnimations().get(i).title = localPath;
                        ELog.d(TAG, "saveAnimationToStorage success");
                    }
                }
            }
        });
    }

    /**
     * Parses each animation clip from meta/fileName into the shared list. A parse error skips that
     * clip, and a missing file stops the loop; both mark the result failed. Event 66 follows, then
     * onTaskDone. A cancel returns without either.
     */
    private void loadAnimationsFromMeta(final List<ReplayMetaData.ReplayClip> animations) {
        this.animations = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = animations.get(i);
                    String jsonName = clip.fileName;

                    String localPath = "meta" + File.separator + jsonName;
                    // 尝试从本地地址取数据
                    String retrieve = readMetaText(localPath);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> replayAnimationList = ReplayStaticPageAnimation.toList(retrieve);
                            // The outer-class qualifier is needed because the parameter named
                            // animations shadows the field.
                            ReplayMetaDataApi.this.animations.addAll(replayAnimationList);
                        } catch (Exception e) {
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        success = false;
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(66, success);
                onTaskDone("acquireReplayAnimation");
            }
        });
    }

    /**
     * Network counterpart of loadAnimationsFromMeta. It fetches each clip from the backup URLs and
     * adds a report with 200 or 402 and the clip count before the draw-style completion step.
     */
    private void loadAnimationsFromNetwork(final List<ReplayMetaData.ReplayClip> animations) {
        this.animations = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean success = true;
                for (int i = 0; i < animations.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = animations.get(i);
                    String jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> replayAnimationList = ReplayStaticPageAnimation.toList(retrieve);
                            ReplayMetaDataApi.this.animations.addAll(replayAnimationList);
                        } catch (Exception e) {
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        success = false;
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        break;
                    }
                }
                if (callBack != null) callBack.onResult(66, success);
                long costTime = System.currentTimeMillis() - start;
                ReplayReportUtil.reportAnimation(success ? 200 : 402, success ? "success " : "failed " + "", costTime, animations.size());
                onDrawTaskDone("acquireReplayAnimation");
            }
        });
    }

    private void downloadRuleFile() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String localPath = new File(metaDirectory, "rule.json1").getAbsolutePath();
                boolean success = false;
                for (int i = 0; i < primaryUrls.size() && !success && !cancelled.get(); i++) {
                    DownLoadResponseBean responseBean;
                    responseBean = FileDownloader.download(primaryUrls.get(i), localPath, null);
                    success = responseBean.isSuccess();
                }
            }
        });
    }

    /**
     * 按照时间递增的顺序排序
     */
    public ArrayList<ReplayDrawData> getGlobalList() {
        // Both global loaders sort their batch by time before appending, so after the single
        // global file loads this list is in time order.
        return globalDraws != null ? globalDraws : new ArrayList<ReplayDrawData>();
    }

    /**
     * Returns the live page list or a new empty one. Before its worker finishes, the list may be
     * partly filled and not yet sorted.
     */
    public ArrayList<ReplayStaticPageInfo> getPagesList() {
        return pageInfos != null ? pageInfos : new ArrayList<ReplayStaticPageInfo>();
    }

    private ArrayList<ReplayDrawData> tempDrawList = null;

    /**
     * Reads the draw shards for one document page on demand. It looks up the page's recorded file
     * paths, parses each file with Gson, merges the results and sorts them by time. Unreadable
     * files are logged and skipped. It returns a new empty list when no draw load has started or
     * the page has no recorded shards.
     */
    public List<ReplayDrawData> getDrawDatas(String docId, int pageNum) {

        // cacheDrawDataMap is created by the page-draw loaders, so null means neither acquire draw
        // call has reached that point.
        if (cacheDrawDataMap == null) {
            return new ArrayList<>();
        }

        if (drawDataMap == null) {
            ConcurrentHashMap<Integer, ReplayCacheDrawData> pageNumDataMap = cacheDrawDataMap.get(docId);
            if (pageNumDataMap == null) return new ArrayList<>();
            ReplayCacheDrawData replayCacheDrawData = pageNumDataMap.get(pageNum);
            if (replayCacheDrawData == null) return new ArrayList<>();

            List<String> filePaths = replayCacheDrawData.filePaths;
            List<ReplayDrawData> drawList = new ArrayList<>();
            for (int i = 0; i < filePaths.size(); i++) {
                String filePath = filePaths.get(i);
                try {
                    List<ReplayDrawData> replayDrawDataList = readJsonFile(filePath, new TypeCreator<ArrayList<ReplayDrawData>>() {}.mType);
                    if (replayDrawDataList != null)
                        drawList.addAll(replayDrawDataList);
                } catch (Exception e) {
                    ELog.e(TAG, "getDrawDatas:" + e.toString());
                }
            }
            // Sorts ascending by getTime, using the difference as the comparison result. A pair
            // with a null entry compares as equal.
            Collections.sort(drawList, new Comparator<ReplayDrawData>() {
                @Override
                public int compare(ReplayDrawData drawData, ReplayDrawData t1) {
                    if (drawData != null && t1 != null) {
                        return drawData.getTime() - t1.getTime();
                    }
                    return 0;
                }
            });
            return drawList;
        } else {
            ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> pageMap = drawDataMap.get(docId);
            if (pageMap == null)
                return new ArrayList<>();
            ArrayList<ReplayDrawData> draws = pageMap.get(pageNum);
            if (draws == null)
                return new ArrayList<>();
            return draws;
        }
    }

    /**
     * True only once every shard counted for the page by setPageCountDown has been handled,
     * successfully or not. It is false for pages never counted and after cancelRequest. Only the
     * download path sets these counters.
     */
    public boolean getPageDrawIsDownComplete(String docId, int pageNum) {
        AtomicInteger countDown = getPageCountDown(docId, pageNum);
        return countDown != null && countDown.get() == 0;
    }

    public ReplayMetaData getDataRule() {
        return dataRule;
    }

    /**
     * 缓存画笔文件的路径，用的时候再从磁盘加载
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ReplayCacheDrawData>> cacheDrawDataMap;

    /**
     * 回放独立画笔，可能为null
     */
    private ArrayList<ReplayDrawData> globalDraws;

    /**
     * 所有页面的画笔数据
     * key 为文档ID，value 为一个 map，
     * 该 map 的 key 为页码，value 为一个画笔数据列表
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>>> drawDataMap;

    /**
     * Shared guard for every acquire method: no work once cancelled or before a rule exists.
     */
    private boolean shouldSkipLoad() {
        return cancelled.get() || dataRule == null;
    }

    /**
     * Returns the text after the last "/". Example: "a/b/c" gives "c", and "a/b/" gives "b"
     * because split drops trailing empty strings. An empty prefix, one without "/" or a lone "/"
     * gives "".
     */
    private String extractUniqueId(String prefix) {
        String suffix = "";
        ELog.i(TAG, "getUniqueIdFromPrefix?prefix=" + prefix);
        if (!TextUtils.isEmpty(prefix) && prefix.contains("/")) {
            String[] split = prefix.split("/");
            if (split.length > 0) {
                suffix = split[split.length - 1];
                if (suffix == null)
                    suffix = "";
            }
        }

        return suffix;
    }

    /**
     * Fills the rule's draw file template by replacing ${docId}, ${pageNum} and ${index}. Example:
     * "draw_${docId}_${pageNum}_${index}.json" with doc d1, page 3 and index 0 gives
     * "draw_d1_3_0.json". String.replace throws if docId is null.
     */
    private String buildDrawFileName(ReplayStaticPageInfo pageInfo, String template, int sliceIndex) {
        String docId = pageInfo.getDocId();
        int pageNum = pageInfo.getPageNum();
        return template.replace("${docId}", docId)
                .replace("${pageNum}", Integer.toString(pageNum))
                .replace("${index}", Integer.toString(sliceIndex));
    }

    /**
     * Completion step for the copy path. It fires on every decrement that leaves the count at or
     * below zero. If more tasks are counted after an earlier zero, onMetaLoadSuccess is called
     * again when they finish.
     */
    private void onTaskDone(String taskName) {
        if (pendingTaskCount.decrementAndGet() <= 0) {
            callBack.onMetaLoadSuccess();
        }
    }

    /**
     * Completion step for the download path. It follows the same rule as onTaskDone and also
     * prunes draw files that carry another suffix.
     */
    private void onDrawTaskDone(String taskName) {
        int remaining = pendingTaskCount.decrementAndGet();
        if (remaining <= 0) {
            callBack.onMetaLoadSuccess();
            clearExtraUnusedDrawFile();
        }
    }

    /**
     * Retries the shard downloads recorded as failed for one page. It does nothing when no failure
     * was recorded or the records were cleared by cancelRequest.
     */
    public void checkDocPageDrawFileDownload(String docId, int pageNum) {
        ELog.i(TAG, "checkDocPageDrawFileDownload?docId=" + docId + "&pageNum=" + pageNum);
        if (failedDownloads != null && failedDownloads.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> pageDownloads = failedDownloads.get(docId);
            if (pageDownloads != null && pageDownloads.containsKey(pageNum)) {
                ArrayList<String> pageList = pageDownloads.get(pageNum);
                if (pageList != null && pageList.size() > 0) {
                    retryDownloadDrawFile(docId, pageNum, pageList);
                }
            }
        }
    }

    /**
     * Reports the page as failed while it still has recorded failed shards. Otherwise it reports
     * success, including for pages that were never loaded.
     */
    public void checkDocPageDrawFileReport(String docId, int pageNum) {
        ELog.i(TAG, "checkDocPageDrawFileReport?docId=" + docId + "&pageNum=" + pageNum);
        if (failedDownloads != null && failedDownloads.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> pageDownloads = failedDownloads.get(docId);
            if (pageDownloads != null && pageDownloads.containsKey(pageNum)) {
                ArrayList<String> pageList = pageDownloads.get(pageNum);
                if (pageList != null && pageList.size() > 0) {
                    reportPageDraw(docId, pageNum, false);
                    return ;
                }
            }
        }
        reportPageDraw(docId, pageNum, true);
    }

    private void reportPageDraw(String docId, int pageNum, boolean success) {
        ELog.i(TAG, "reportPageDraw?docId=" + docId + "&pageNum=" + pageNum + "&success=" + success);
        ReplayReportUtil.reportPageDraw(docId, pageNum, success);
    }

    /**
     * Drops empty names, then rebuilds each shard's local path the way loadPageDraws does. It
     * skips paths already saved and starts one IO worker per remaining shard. Iterating a filtered
     * copy keeps this loop unaffected when retry workers remove names from the original list.
     */
    private void retryDownloadDrawFile(String docId, int pageNum, ArrayList<String> pageList) {
        ELog.i(TAG, "retryDownloadDrawFile?docId=" + docId + "&pageNum=" + pageNum + "&pageList");
        if (TextUtils.isEmpty(docId) || pageList == null) {
            return;
        }
        ArrayList<String> retryPageList = new ArrayList<>();
        for (String jsonFile : pageList) {
            if (!TextUtils.isEmpty(jsonFile)) {
                retryPageList.add(jsonFile);
            }
        }
        for (String jsonFile : retryPageList) {
            // Must match the naming in loadPageDraws so savedFilePaths lookups agree with the file
            // written. Example: doc d1, file draw_0.json, page 3 and suffix abc give
            // d1draw_0.json3_abc.
            String localFileName = docId + jsonFile + pageNum + "_" + (drawSuffix == null ? "" : drawSuffix);
            String localPath = new File(metaDirectory, localFileName).getAbsolutePath();
            if (savedFilePaths.contains(localPath)) {
                continue;
            }
            IOThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    retryDrawDownload(docId, pageNum, jsonFile, localPath);
                }
            });
        }
    }

    /**
     * On success it removes the name from the failed list and records the file so getDrawDatas can
     * read it. A failed retry leaves the record for a later check. It touches neither the page
     * countdown nor the pending counters.
     */
    private void retryDrawDownload(String docId, int pageNum, String jsonName, String localPath) {
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName) || TextUtils.isEmpty(localPath)) {
            return;
        }
        DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
        if (responseBean != null && responseBean.isSuccess()) {
            removeFailedDrawRecord(docId, pageNum, jsonName);
            recordDrawFile(docId, pageNum, jsonName, localPath);
        }
    }

    /**
     * Removes every occurrence of the name from the page's failed list; other pages and documents
     * are untouched.
     */
    private void removeFailedDrawRecord(String docId, int pageNum, String jsonName) {
        ELog.i(TAG, "removeDrawFileDownloadFailedRecord?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName);
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName)) {
            return;
        }
        if (failedDownloads != null) {
            ConcurrentHashMap<Integer, ArrayList<String>> pageDownloads = failedDownloads.get(docId);
            if (pageDownloads != null) {
                ArrayList<String> jsonList = pageDownloads.get(pageNum);
                if (jsonList != null && jsonList.size() > 0) {
                    Iterator<String> iterator = jsonList.iterator();
                    while (iterator.hasNext()) {
                        String item = iterator.next();
                        if (item.equals(jsonName)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Total shard count for the current draw batch report. It is added to in loadPageDraws and
     * reset to 0 after the report is sent.
     */
    private int totalDrawShardCount = 0;

    /**
     * Failure items for the batch report, one per failed shard download. The list is replaced at
     * each loadPageDraws call and cleared after reporting.
     */
    private ArrayList<ReplayReportUtil.FailureItem> failedReports = new ArrayList<>();

    /**
     * Shards of the download path not yet handled. When handleSaveDrawToStorage brings it to zero,
     * the batch report is sent.
     */
    private final AtomicInteger pendingDrawFiles = new AtomicInteger(0);

    /**
     * Successful shards in the current batch, sent with the report and then reset.
     */
    private final AtomicInteger downloadedDrawFiles = new AtomicInteger(0);

    // 获取画笔文件列表去渲染：通过 docId，pageNum，drawInfo 得到文件列表，
    // 并通过线程池启动后台线程将画笔文件路径更新到 cacheDrawDataMap（画笔的数据源）
    private void loadPageDraws(ReplayMetaData.ReplayDrawInfo drawInfo) {
        // Resets the per-run state, then handles each distinct docId and page. Before starting any
        // worker for a page, it adds the page's shard count to pendingTaskCount, pendingDrawFiles
        // and the page countdown. Shards whose local path was already saved this session count as
        // done through onDrawTaskDone without starting a worker.
        ELog.d(TAG, "acquireReplyDrawReal");
        if (pageInfos == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }
        cacheDrawDataMap = new ConcurrentHashMap<>();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pageInfos.size());
        drawStartTime = System.currentTimeMillis();
        failedReports = new ArrayList<>();
        if (pageCountDown != null) pageCountDown.clear();
        if (failedDownloads != null) failedDownloads.clear();

        // 按 docId 和页码去重
        ArrayList<ReplayStaticPageInfo> filterList = new ArrayList<>();
        // Keys look like "d1-3". The first page info for each key wins, so repeats later in the
        // sorted list are ignored.
        ArrayList<String> filterUrl = new ArrayList<>();
        for (ReplayStaticPageInfo pageInfo : pageInfos) {
            if (pageInfo != null) {
                String url = pageInfo.getDocId() + "-" + pageInfo.getPageNum();
                if (!filterUrl.contains(url)) {
                    filterList.add(pageInfo);
                    filterUrl.add(url);
                }
            }
        }

        for (int i = 0; i < filterList.size(); i++) {
            ReplayStaticPageInfo pageInfo = filterList.get(i);
            int drawShardCount = pageInfo.getDrawShardCount();
            // Pages without draw shards add nothing to any counter or map.
            if (drawShardCount == 0) {
                continue;
            }
            pendingTaskCount.addAndGet(drawShardCount);
            pendingDrawFiles.addAndGet(drawShardCount);
            totalDrawShardCount += drawShardCount;
            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();
            // Adds to any existing countdown for the page, so the maps were cleared above to keep
            // a previous run's counts out.
            setPageCountDown(docId, pageNum, drawShardCount);
            for (int index = 0; index < drawShardCount; index++) {
                String fill = buildDrawFileName(pageInfo, drawInfo.module, index);
                // drawSuffix 可能为 null
                String localFileName = docId + fill + pageNum + "_" + (drawSuffix == null ? "" : drawSuffix);
                String localPath = new File(metaDirectory, localFileName).getAbsolutePath();
                //去重：如果本次已经下载过了，就不再重复处理
                if (savedFilePaths.contains(localPath)) {
                    onDrawTaskDone("acquireReplyDrawReal");
                    continue;
                }
                String jsonName = fill;
                startDrawSave(docId, pageNum, jsonName, localPath);
            }
        }
    }

    /**
     * Hands one shard to the IO pool; all per-shard bookkeeping happens in
     * handleSaveDrawToStorage.
     */
    private void startDrawSave(String docId, int pageNum, String jsonName, String localPath) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handleSaveDrawToStorage(docId, pageNum, jsonName, localPath);
            }
        });
    }

    /**
     * Keyed by docId, then pageNum: the shards of that page not yet handled. Filled by
     * setPageCountDown and counted down by decrementPageCountDown.
     */
    private HashMap<String, ConcurrentHashMap<Integer, AtomicInteger>> pageCountDown = new HashMap<>();
    /**
     * Keyed by docId, then pageNum: names of shards whose download failed. They are used for
     * retries and page reports.
     */
    private HashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> failedDownloads = new HashMap<>();

    /**
     * Counts one handled shard for the page. It does nothing when no countdown exists, for
     * instance after cancelRequest cleared the map.
     */
    private void decrementPageCountDown(String docId, int pageNum) {
        ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum);
        AtomicInteger countDown = getPageCountDown(docId, pageNum);
        if (countDown != null) {
            int count = countDown.decrementAndGet();
            ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&count=" + count);
            if(count == 0) {
                ELog.i(TAG, "checkPageCountDown?msg=第" + pageNum + "页画笔数据下载完成&docId=" + docId + "&pageNum=" + pageNum);
            }
        }
    }

    /**
     * Creates or adds to the page's counter, ignoring an empty docId and non-positive counts.
     * Example: calls with 3 and then 2 leave 5.
     */
    private void setPageCountDown(String docId, int pageNum, int drawShardCount) {
        if (TextUtils.isEmpty(docId) || drawShardCount <= 0)
            return;
        ELog.i(TAG, "setPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&drawShardCount=" + drawShardCount);
        if (pageCountDown != null) {
            ConcurrentHashMap<Integer, AtomicInteger> concurrentHashMap = pageCountDown.get(docId);
            if (concurrentHashMap == null) {
                concurrentHashMap = new ConcurrentHashMap<>();
                pageCountDown.put(docId, concurrentHashMap);
            }
            AtomicInteger countDown = concurrentHashMap.get(pageNum);
            if (countDown == null) {
                countDown = new AtomicInteger();
            }
            countDown.addAndGet(drawShardCount);
            concurrentHashMap.put(pageNum, countDown);
        }
    }

    /**
     * Looks up the page's counter. A missing document gets an empty inner map inserted as a side
     * effect. The result is null when the page has no counter.
     */
    private AtomicInteger getPageCountDown(String docId, int pageNum) {
        if (TextUtils.isEmpty(docId))
            return null;
        AtomicInteger countDown = null;
        if (pageCountDown != null) {
            ConcurrentHashMap<Integer, AtomicInteger> concurrentHashMap = pageCountDown.get(docId);
            if (concurrentHashMap == null) {
                concurrentHashMap = new ConcurrentHashMap<>();
                pageCountDown.put(docId, concurrentHashMap);
            }
            countDown = concurrentHashMap.get(pageNum);
        }
        return countDown;
    }

    /**
     * Fetches clip text from the backup URLs in order until one returns non-null or cancel is set,
     * and returns null otherwise. The URL joins base, prefix and name with nothing added: base B,
     * prefix P/ and name a.json give BP/a.json.
     */
    private String fetchMetaFromBackups(String jsonName) {
        String retrieve = null;
        for (int i = 0; i < backupUrls.size() && retrieve == null && !cancelled.get(); i++) {
            String url = backupUrls.get(i) + "" + recordUniqueId + jsonName;
            retrieve = FileDownloader.fetchText(url, 8000);
        }
        return retrieve;
    }

    /**
     * Uses the same URL order and stop rules as fetchMetaFromBackups, but writes to localPath with
     * the shared empty body. It returns null when the path is outside metaDirectory or no URL was
     * tried, and otherwise the last response.
     */
    private DownLoadResponseBean downloadFromBackups(String jsonName, String localPath) {
        ELog.i(TAG, "" + jsonName);
        boolean success = false;
        DownLoadResponseBean responseBean = null;
        if (!isInsideMetaDirectory(new File(localPath))) {
            return null;
        }
        for (int i = 0; i < backupUrls.size() && !success && !cancelled.get(); i++) {
            String url = backupUrls.get(i) + "" + recordUniqueId + jsonName;
            responseBean = FileDownloader.download(url, localPath, emptyBody);
            success = responseBean.isSuccess();
        }
        return responseBean;
    }

    /**
     * Parses the file as a generic JSON tree and returns its serialized form. It returns null when
     * the file cannot be read, parses to nothing or serializes to empty text.
     */
    private String readJsonElement(String relativePath) {
        JsonElement json_;
        String text = null;

        try {
            Type type_ = new TypeCreator<JsonElement>() {}.mType;
            String absolute_path = this.metaDirectory + File.separator +  relativePath;
            json_ = (JsonElement) JsonStream.jsonFileToObject(absolute_path, type_);
            if (json_ == null || TextUtils.isEmpty(json_.toString()) == true) {
                return null;
            }
            text = json_.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Opens the file before the try block, so a missing file throws FileNotFoundException to the
     * caller. Decoding and Gson errors are printed and return null. Closing the reader in finally
     * also closes the stream it wraps.
     */
    private <T> T readJsonFile(String path, Type type) throws FileNotFoundException {
        FileInputStream stream = new FileInputStream(path);
        Reader reader = null;
        try {
            reader = new InputStreamReader(stream, "UTF-8");
            return new GsonBuilder().create().fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadDrawFileToMap(final String docId, final int pageNum, String jsonName) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 尝试从远程地址取数据
                String retrieve = fetchMetaFromBackups(jsonName);

                if (retrieve != null) {
                    try {
                        List<ReplayDrawData> draws = ReplayDrawData.toDrawList(retrieve);
                        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> pageMap = drawDataMap.get(docId);
                        if (pageMap == null) {
                            pageMap = new ConcurrentHashMap<>();
                            tempDrawList = new ArrayList<>();
                        } else {
                            tempDrawList = pageMap.get(pageNum);
                            if (tempDrawList == null) {
                                tempDrawList = new ArrayList<>();
                            }
                        }
                        tempDrawList.addAll(draws);
                        pageMap.put(pageNum, tempDrawList);
                        drawDataMap.put(docId, pageMap);
                        tempDrawList = null;
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw error:" + e.toString());
                    }
                } else {
                    ELog.e(TAG, "acquireReplayDraw retrieve is null");
                }
                onDrawTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Counts one task, then on a pool thread reads meta/<global> with Gson, sorts the entries by
     * time and appends them to globalDraws. globalDraws is replaced first, so getGlobalList
     * returns the new list during loading. Failures are logged and the task still counts as done.
     */
    private void loadGlobalDrawsFromMeta(ReplayMetaData.ReplayDrawInfo drawInfo) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDraws = new ArrayList<>();
        pendingTaskCount.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String jsonName = drawInfo.global;
                try {
                    String local_path_ = metaDirectory + File.separator + "meta" + File.separator +  jsonName;
                    List<ReplayDrawData> draws = readJsonFile(local_path_, new TypeCreator<List<ReplayDrawData>>() {}.mType);
                    if (draws != null) {
                        Collections.sort(draws, new Comparator<ReplayDrawData>() {
                            @Override
                            public int compare(ReplayDrawData drawData, ReplayDrawData t1) {
                                return drawData.getTime() - t1.getTime();
                            }
                        });
                        globalDraws.addAll(draws);
                    } else {
                        ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                onTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Network counterpart of loadGlobalDrawsFromMeta. It fetches the global draw file and reports
     * 200 on success, 401 on a JSON error and 402 on a fetch failure, each with an item count of
     * 1.
     */
    private void loadGlobalDrawsFromDownload(ReplayMetaData.ReplayDrawInfo drawInfo) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDraws = new ArrayList<>();
        pendingTaskCount.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                String jsonName = drawInfo.global;
                // 尝试从远程地址取数据
                String retrieve = fetchMetaFromBackups(jsonName);
                if (retrieve != null) {
                    try {
                        List<ReplayDrawData> draws = ReplayDrawData.toGlobalList(retrieve);
                        Collections.sort(draws, new Comparator<ReplayDrawData>() {
                            @Override
                            public int compare(ReplayDrawData drawData, ReplayDrawData t1) {
                                return drawData.getTime() - t1.getTime();
                            }
                        });
                        globalDraws.addAll(draws);
                        long costTime = System.currentTimeMillis() - start;
                        ReplayReportUtil.reportGlobalDraw(200, "success", costTime, 1);
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw global error:" + e.toString());
                        long costTime = System.currentTimeMillis() - start;
                        ReplayReportUtil.reportGlobalDraw(401, "json error:" + e.getMessage(), costTime, 1);
                    }
                } else {
                    ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                    long costTime = System.currentTimeMillis() - start;
                    ReplayReportUtil.reportGlobalDraw(402, "down file failed", costTime, 1);
                }
                onDrawTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Local draw path. For every page info, without deduplication, it adds the shard count to
     * pendingTaskCount and copies each shard from meta/<name> into metacache. This path keeps no
     * page countdowns, failure records or batch report.
     */
    private void loadPageDrawsFromFiles(ReplayMetaData.ReplayDrawInfo drawInfo) {
        ELog.d(TAG, "acquireReplyDrawReal");
        if (pageInfos == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }
        cacheDrawDataMap = new ConcurrentHashMap<>();
        // 所有的页信息
        int size = pageInfos.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + size);
        for (int i = 0; i < size; i++) {
            ReplayStaticPageInfo pageInfo = pageInfos.get(i);
            int drawShardCount = pageInfo.getDrawShardCount();
            if (drawShardCount == 0) {
                continue;
            }
            pendingTaskCount.addAndGet(drawShardCount);
            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();

            for (int index = 0; index < drawShardCount; index++) {
                String fill = buildDrawFileName(pageInfo, drawInfo.module, index);
                // No suffix is appended here. Example: doc d1, shard draw_0.json and page 3 give
                // metacache/d1draw_0.json3.
                String fileName = docId + fill + pageNum;
                String localPath = new File(metaDirectory + File.separator + "metacache", fileName).getAbsolutePath();

                //去重：如果本次已经处理过了，就不再重复处理
                if (savedFilePaths.contains(localPath)) {
                    // Counted done through onDrawTaskDone, which on completion also runs
                    // clearExtraUnusedDrawFile.
                    onDrawTaskDone("acquireReplyDrawReal");
                } else {
                    String jsonName = fill;
                    String src = metaDirectory + File.separator + "meta" + File.separator + jsonName;
                    saveDrawToStorage(docId, pageNum, jsonName, src, localPath);
                }
            }
        }
    }

    /**
     * Records a saved shard path for getDrawDatas. It adds the path to savedFilePaths, then under
     * the instance lock creates the document and page entries if needed and appends the path once.
     * Empty arguments or a missing cacheDrawDataMap leave everything unchanged.
     */
    private void recordDrawFile(String docId, int pageNumber, String jsonName, final String dst) {
        ELog.i(TAG, "saveRecordToDrawRules?docId&pageNum=" + pageNumber + "&jsonName=" + jsonName + "&filePath=" + dst);
        if (!TextUtils.isEmpty(docId) && !TextUtils.isEmpty(jsonName) && !TextUtils.isEmpty(dst)) {
            if (cacheDrawDataMap == null) {
                return;
            }
            savedFilePaths.add(dst);
            // Locking this serializes the get-then-put sequence shared with
            // handleSaveDrawToStorage and saveDrawToStorage. The concurrent maps alone would not
            // make the check-and-create step atomic.
            synchronized (this) {
                ConcurrentHashMap<Integer, ReplayCacheDrawData> pageNumDataMap = cacheDrawDataMap.get(docId);
                ReplayCacheDrawData replayCacheDrawData;
                if (pageNumDataMap == null) {
                    pageNumDataMap = new ConcurrentHashMap<>();
                    replayCacheDrawData = null;
                } else {
                    replayCacheDrawData = pageNumDataMap.get(pageNumber);
                }
                if (replayCacheDrawData == null) {
                    replayCacheDrawData = new ReplayCacheDrawData();
                    replayCacheDrawData.filePaths.add(dst);
                } else {
                    if (!replayCacheDrawData.filePaths.contains(dst)) {
                        replayCacheDrawData.filePaths.add(dst);
                    }
                }
                replayCacheDrawData.docId = docId;
                replayCacheDrawData.pageNum = pageNumber;
                pageNumDataMap.put(pageNumber, replayCacheDrawData);
                cacheDrawDataMap.put(docId, pageNumDataMap);
            }
        }
    }

    /**
     * Handles one shard on the download path. With useCache, an existing file is reused; otherwise
     * the shard is downloaded. A failed download records a report item and the failed name for
     * later retry. A successful shard is recorded the same way recordDrawFile does. Every shard
     * then lowers pendingDrawFiles, the pending task counter and the page countdown, whatever the
     * outcome.
     */
    private void handleSaveDrawToStorage(String docId, int pageNumber, String jsonName, String localPath) {
        ELog.i(TAG, "handleSaveDrawToStorage?docId=" + docId + "&pageNum=" + pageNumber + "&jsonName=" + jsonName + "&filePath=" + localPath);
        boolean isNeedDown;
        if (useCache) {
            // 文件存在则不需要再下载，直接记录文件的路径
            isNeedDown = needDrawFileDownload(jsonName, localPath);
        } else {
            isNeedDown = true;
        }
        ELog.i(TAG, "handleSaveDrawToStorage?isNeedDown=" + isNeedDown + "&docId=" + docId + "&pageNum=" + pageNumber + "&jsonName=" + jsonName + "&filePath=" + localPath);
        boolean success = true;
        if (isNeedDown) {
            // 允许重试下载
            DownLoadResponseBean responseBean = downloadFromBackups(jsonName, localPath);
            if (responseBean == null || !responseBean.isSuccess()) {
                success = false;
                ELog.e(TAG, "saveDrawToStorage error:" + jsonName);
                try {
                    // The report URL uses the last backup base with a "/" inserted. The
                    // surrounding try catches the index error an empty backup list would raise.
                    String url = backupUrls.get(backupUrls.size() - 1) + "/" + recordUniqueId + jsonName;
                    int code = 402;
                    String msg = "down failed";
                    if(responseBean != null) {
                        code = responseBean.getCode();
                        msg = responseBean.getMsg();
                    }
                    ReplayReportUtil.FailureItem reportBean = new ReplayReportUtil.FailureItem(url, msg, code);
                    failedReports.add(reportBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                savePageDrawFileDownloadFailed(docId, pageNumber, jsonName);
            }
        }
        if (success) {
            savedFilePaths.add(localPath);
            synchronized (this) {
                ConcurrentHashMap<Integer, ReplayCacheDrawData> pageNumDataMap = cacheDrawDataMap.get(docId);
                ReplayCacheDrawData replayCacheDrawData;
                if (pageNumDataMap == null) {
                    pageNumDataMap = new ConcurrentHashMap<>();
                    replayCacheDrawData = null;
                } else {
                    replayCacheDrawData = pageNumDataMap.get(pageNumber);
                }
                if (replayCacheDrawData == null) {
                    replayCacheDrawData = new ReplayCacheDrawData();
                    replayCacheDrawData.filePaths.add(localPath);
                } else {
                    if (!replayCacheDrawData.filePaths.contains(localPath)) {
                        replayCacheDrawData.filePaths.add(localPath);
                    }
                }
                replayCacheDrawData.docId = docId;
                replayCacheDrawData.pageNum = pageNumber;
                pageNumDataMap.put(pageNumber, replayCacheDrawData);
                cacheDrawDataMap.put(docId, pageNumDataMap);
            }
            downloadedDrawFiles.incrementAndGet();
        }
        try {
            // At zero the batch report sends the totals and failure items, then resets them for
            // the next run. Its code is 200 even when items report failures.
            int count = pendingDrawFiles.decrementAndGet();
            if (count <= 0) {
                long costTime = System.currentTimeMillis() - drawStartTime;
                ReplayReportUtil.reportPageDraws(200, "success", costTime, totalDrawShardCount, downloadedDrawFiles.get(), failedReports);
                totalDrawShardCount = 0;
                failedReports.clear();
                downloadedDrawFiles.set(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page countdown is lowered after the task counter, so getPageDrawIsDownComplete can
        // still be false right after onMetaLoadSuccess fires.
        onDrawTaskDone("acquireReplyDrawReal");
        decrementPageCountDown(docId, pageNumber);
    }

    /**
     * Appends the name under its document and page, creating entries on demand. A shard that fails
     * twice is listed twice.
     */
    private void savePageDrawFileDownloadFailed(String docId, int pageNum, String jsonName) {
        ELog.e(TAG, "savePageDrawFileDownloadFailed?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName);
        if (failedDownloads != null) {
            ConcurrentHashMap<Integer, ArrayList<String>> concurrentHashMap = failedDownloads.get(docId);
            if (concurrentHashMap == null) {
                concurrentHashMap = new ConcurrentHashMap<>();
                failedDownloads.put(docId, concurrentHashMap);
            }
            ArrayList<String> pageList = concurrentHashMap.get(pageNum);
            if (pageList == null) {
                pageList = new ArrayList<>();
                concurrentHashMap.put(pageNum, pageList);
            }
            pageList.add(jsonName);
        }
    }

    /**
     * Set at the start of loadPageDraws; the batch report measures elapsed time from it.
     */
    private long drawStartTime = 0;

    /**
     * Copies one local shard into metacache on the IO pool and records it for getDrawDatas. A
     * missing source or a path outside metaDirectory is logged and skipped. Either way the task
     * counter is lowered through onTaskDone.
     */
    private void saveDrawToStorage(String docId, int pageNumber, String jsonName, String src, final String dst) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File srcFile = new File(src);
                if (!srcFile.exists() || !isInsideMetaDirectory(srcFile) || !isInsideMetaDirectory(new File(dst))) {
                    ELog.e(TAG, "saveDrawToStorage error:" + jsonName);
                } else {
                    File dstFile = new File(dst);
                    File parentFile = dstFile.getParentFile();
                    if (parentFile != null && !parentFile.exists())
                        parentFile.mkdirs();
                    FileUtil.copyFile(srcFile, dstFile);
                    savedFilePaths.add(dst);
                    // Locks the outer instance, the same monitor used by recordDrawFile, because
                    // this code runs inside the anonymous Runnable.
                    synchronized (ReplayMetaDataApi.this) {
                        ConcurrentHashMap<Integer, ReplayCacheDrawData> pageNumDataMap = cacheDrawDataMap.get(docId);
                        ReplayCacheDrawData replayCacheDrawData;
                        if (pageNumDataMap == null) {
                            pageNumDataMap = new ConcurrentHashMap<>();
                            replayCacheDrawData = null;
                        } else {
                            replayCacheDrawData = pageNumDataMap.get(pageNumber);
                        }
                        if (replayCacheDrawData == null) {
                            replayCacheDrawData = new ReplayCacheDrawData();
                            replayCacheDrawData.filePaths.add(dst);
                        } else {
                            if (!replayCacheDrawData.filePaths.contains(dst)) {
                                replayCacheDrawData.filePaths.add(dst);
                            }
                        }
                        replayCacheDrawData.docId = docId;
                        replayCacheDrawData.pageNum = pageNumber;
                        pageNumDataMap.put(pageNumber, replayCacheDrawData);
                        cacheDrawDataMap.put(docId, pageNumDataMap);
                    }
                }
                onTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Only existence matters. The length is computed for the log alone, so an empty or partial
     * file counts as present and is not downloaded again.
     */
    private boolean needDrawFileDownload(String jsonName, String localPath) {
        File file = new File(localPath);
        long length = file.exists() ? file.length() : -1;
        ELog.i(TAG, "checkDrawFileIsNeedDown?jsonName=" + jsonName + "&filePath=" + localPath + "&length=" + length);
        boolean isNeedDown = !file.exists();
        return isNeedDown;
    }

    /**
     * Reads each page clip from meta/<name> and appends the parsed page infos. It then sorts them
     * by time, breaking ties by server time. A parse error skips the clip and a missing file stops
     * the loop. The caller's callback reports success when any page info was read, but
     * RequestCallBack's success needs every clip.
     */
    private void loadPageInfos(final DataEngine.Callback<DataEngine.Response> callback, final List<ReplayMetaData.ReplayClip> pages) {
        pageInfos = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < pages.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = pages.get(i);
                    String jsonName = clip.fileName;

                    String localPath = "meta" + File.separator + jsonName;

                    String retrieve = readMetaText(localPath);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageInfo> list = ReplayStaticPageInfo.toList(retrieve);
                            pageInfos.addAll(list);
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            success = false;
                            continue;
                        }
                    } else {
                        success = false;
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        break;
                    }
                }
                Collections.sort(pageInfos, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo pageInfo, ReplayStaticPageInfo t1) {
                        int timeGap = pageInfo.getTime() - t1.getTime();
                        if (timeGap == 0) {
                            // Ties compare the server-time difference cast to int. Example: 1500
                            // and 1200 give 300, so the later server time sorts later.
                            return (int) (pageInfo.getServerTime() - t1.getServerTime());
                        }
                        return timeGap;
                    }
                });
                if (callback != null) {
                    // Success here means at least one page info was parsed, regardless of errors
                    // in other clips.
                    DataEngine.Response response = new DataEngine.Response(65, pageInfos.size() > 0);
                    callback.onResult(response);
                }
                if (callBack != null) callBack.onResult(65, success);
                onTaskDone("acquireReplayPages");
            }
        });
    }

    /**
     * Network counterpart of loadPageInfos. It fetches each page clip, counts successes and
     * collects failure items, code 401 for bad JSON and 402 for a failed fetch, for the pages
     * report. A cancel returns before sorting, callbacks or the counter decrement.
     */
    private void loadPageInfosWithReport(final DataEngine.Callback<DataEngine.Response> callback, final List<ReplayMetaData.ReplayClip> pages) {
        pageInfos = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean success = true;
                int successCount = 0;
                String jsonName;
                String localPath;
                ArrayList<ReplayReportUtil.FailureItem> failList = new ArrayList<>();
                for (int i = 0; i < pages.size(); i++) {
                    if (cancelled.get()) return;
                    ReplayMetaData.ReplayClip clip = pages.get(i);
                    jsonName = clip.fileName;

                    // 尝试从远程地址取数据
                    String retrieve = fetchMetaFromBackups(jsonName);

                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageInfo> list = ReplayStaticPageInfo.toList(retrieve);
                            pageInfos.addAll(list);
                            successCount++;
                        } catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            try {
                                localPath = backupUrls.get(backupUrls.size() - 1) + "/" + recordUniqueId + jsonName;
                                ReplayReportUtil.FailureItem bean = new ReplayReportUtil.FailureItem(localPath, "JSONException:" + e.getMessage(), 401);
                                failList.add(bean);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            success = false;
                            continue;
                        }
                    } else {
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        try {
                            localPath = backupUrls.get(backupUrls.size() - 1) + "/" + recordUniqueId + jsonName;
                            ReplayReportUtil.FailureItem bean = new ReplayReportUtil.FailureItem(localPath, "acquireReplayPages retrieve is null", 402);
                            failList.add(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        success = false;
                        break;
                    }
                }
                Collections.sort(pageInfos, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo pageInfo, ReplayStaticPageInfo t1) {
                        int timeGap = pageInfo.getTime() - t1.getTime();
                        if (timeGap == 0) {
                            return (int) (pageInfo.getServerTime() - t1.getServerTime());
                        }
                        return timeGap;
                    }
                });
                if (callback != null) {
                    DataEngine.Response response = new DataEngine.Response(65, pageInfos.size() > 0);
                    callback.onResult(response);
                }
                if (callBack != null) callBack.onResult(65, success);
                long costTime = System.currentTimeMillis() - start;
                // Report code 200 or 401 with the clip count, the number parsed and the failure
                // items.
                ReplayReportUtil.reportPages(success ? 200 : 401, success ? "success" : "failed", costTime, pages.size(), successCount, failList);
                onDrawTaskDone("acquireReplayPages");
            }
        });
    }

    /**
     * Local practice copy into metacache with the same path checks and existence test as the other
     * copies. This loop has no cancel check.
     */
    private void copyPracticeFiles(final List<ReplayMetaData.ReplayClip> practices) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (int i = 0; i < practices.size(); i++) {
                    ReplayMetaData.ReplayClip clip = practices.get(i);
                    String jsonName = clip.fileName;
                    File cacheFile = new File(metaDirectory + File.separator + "metacache", jsonName + i);
                    File metaFile = new File(metaDirectory + File.separator + "meta", jsonName);

                    File parentFile;
                    if (!isInsideMetaDirectory(cacheFile) || !isInsideMetaDirectory(metaFile)) {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    parentFile = cacheFile.getParentFile();
                    if (parentFile != null && !parentFile.exists())
                        parentFile.mkdirs();
                    FileUtil.copyFile(metaFile, cacheFile);

                    if (!cacheFile.exists()) {
                        ELog.e(TAG, "saveQAToStorage error:" + jsonName);
                        success = false;
                        continue;
                    }
                    // The clip title now holds the metacache path that getStaticPracticeMsgs
                    // reads.
                    dataRule.getPractices().get(i).title = cacheFile.getAbsolutePath();
                }
                if (callBack != null) callBack.onResult(64, success);
                onTaskDone("acquireReplayPractices");
            }
        });
    }

}
