/*
 * Drives playback of a locally stored replay, from key check to data delivery. startLocalPlayback
 * makes a DataEngine for the content URL, and startLoadMediaInfo fetches media info and turns the
 * engine's media location into a play URL. A .pcm file whose first bytes match PCM_MAGIC is routed
 * through a DRMServer on 127.0.0.1. Only after that does triggerLocalConfiguration request content
 * data, whose responses fill the chat, Q&A, broadcast and page fields. Engine results are reposted
 * to handler before the listener is called, and each posted task rechecks listener and dataEngine;
 * state gates updatePlayTime until configuration answers, and release resets everything.
 */
package com.bokecc.sdk.mobile.live.replay.local.strategy.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.drm.DESUtil;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.common.network.model.LiveReplayInfo;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TreeSet;

import loadstrategy.ReplayLoadCallback;
import loadstrategy.ReplayLoadStrategy;
import mediainfo.MediaPlayInfo;

/**
 * Purpose : 本地回放加载策略
 */
public class CcrLocalLoadStrategy implements ReplayLoadStrategy {

    private static final String TAG = "CcrV3LoadStrategy";
    /**
     * Values of state: startLoadMediaInfo sets LOADING, the configuration callback sets READY, and
     * release returns it to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Volatile because the configuration callback writes it without going through handler, while
     * updatePlayTime reads it from its caller's thread.
     */
    private volatile int state = STATE_IDLE;

    /**
     * Created with the constructing thread's Looper, so the strategy must be built on a thread
     * that has one; every listener call runs through it.
     */
    private final Handler handler = new Handler();
    private ReplayLoadCallback listener;

    //pcm文件 头部
    private static final String PCM_MAGIC = "PCM";
    /**
     * A file counts as PCM only if its path ends with PCM_SUFFIX and its first HEADER_LENGTH bytes
     * spell PCM_MAGIC, which is three characters long.
     */
    private static final String PCM_SUFFIX = ".pcm";
    private static final int HEADER_LENGTH = 3;

    private int port = -1;
    private String token = "";
    private String storageKey = "";

    private DRMServer drmServer;

    DataEngine dataEngine;

    /**
     * Filled from the engine on metadata responses; the TreeSets keep messages in their natural
     * order and drop any that compare equal.
     */
    TreeSet<ReplayChatMsg> chatMsgs;
    TreeSet<ReplayQAMsg> qaMsgs;
    ArrayList<ReplayBroadCastMsg> broadCastMsgs;
    ArrayList<ReplayPageInfo> pages;

    public CcrLocalLoadStrategy() {
    }

    /**
     * The callback is stored before the key check, so an empty key reports PROCESS_FAIL and
     * returns without creating an engine; otherwise a new DataEngine is prepared on contentUrl and
     * loading begins.
     */
    @Override
    public void startLocalPlayback(String contentUrl, String key, String storagekey, ReplayLoadCallback callback) {
        listener = callback;
        if (TextUtils.isEmpty(key)) {
            callback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, "key is invalid"));
            return;
        }
        this.token = key;
        this.storageKey = storagekey;
        dataEngine = new DataEngine();
        dataEngine.localReplayPrepare(contentUrl);

        startLoadMediaInfo();
    }

    @Override
    public void updatePlayTime(long playTimeMills, DataEngine.DataCallBack callback) {
        // Calls made before a configuration response arrives are logged and dropped, so no
        // play-time update reaches the engine while it is still loading.
        if (state != STATE_READY) {
            ELog.e(TAG, "updatePlayTime state is not complete,current state is " + state);
            return;
        }
        if (dataEngine == null){
            ELog.e(TAG, "updatePlayTime data engine is null");
            return;
        }
        dataEngine.dataEngineUpdatePlayTime(playTimeMills, callback);
    }

    @Override
    public void release() {
        ELog.i(TAG, "ccr load v2 strategy release");
        state = STATE_IDLE;
        // Queued handler tasks are removed so that no listener callback from an earlier load runs
        // after release.
        handler.removeCallbacksAndMessages(null);
        if (drmServer != null) {
            drmServer.stop();
            drmServer = null;
        }
        port = -1;
        token = "";

        if (dataEngine != null) {
            dataEngine.releaseReplay();
        }

        listener = null;
        chatMsgs = null;
        qaMsgs = null;
        broadCastMsgs = null;
        pages = null;
    }

    private void startLoadMediaInfo() {
        state = STATE_LOADING;

        dataEngine.doFetchLocalMediaInfo(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response responseData) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (dataEngine != null) {
                                LiveReplayInfo info = dataEngine.getReplayLoginResponse();
                                MediaPlayInfo mediaPlayInfo =
                                        new MediaPlayInfo(info.getTemplateInfo(), info.getRoomInfo());
                                String playUrl = dataEngine.fetchLocalReplayMedia();

                                // 检测是否是 pcm 音频
                                if (checkPcmFile(playUrl)) {
                                    try {
                                        initDrmServer();
                                    } catch (IOException e) {
                                        ELog.e(TAG, "startLoadMediaInfo initDrmServer exception:" + e.getMessage());
                                        e.printStackTrace();
                                        if (listener != null)
                                            listener.onError(e);
                                    }
                                    playUrl = "http://127.0.0.1:" + port + "/?"
                                                    + "url=" + encodeUrl(playUrl);
                                }
                                ELog.i(TAG, "playUrl:" + playUrl);

                                // The play URL goes out first, then document info only when the
                                // template reports a document, and only after both does
                                // configuration start.
                                listener.onPlayUrl(playUrl, mediaPlayInfo);

                                TemplateInfo templateInfo = info.getTemplateInfo();
                                if (templateInfo != null && templateInfo.hasDoc()) {
                                    listener.onDocInfo(mediaPlayInfo);
                                }
                                triggerLocalConfiguration();
                            }
                        }
                    }
                });
            }
        });
    }

    private void triggerLocalConfiguration() {
        // Every response from the engine sets READY, whether or not it succeeded, before being
        // dispatched by type; this callback is not posted to handler.
        dataEngine.configureLocalContentData(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response responseData) {
                ELog.d(TAG, "configureLocalContentData response："+ responseData.type);
                state = STATE_READY;
                handleMetaDataEvent(responseData);
            }
        });
    }

    /**
     * Builds the three lists on the callback's thread and posts only their delivery; a failed
     * response is logged without telling the listener.
     */
    private void handleAllMetaDataEvent(DataEngine.Response responseData) {
        if (responseData == null)
            return;
        if (responseData.isSuccess) {
            chatMsgs = null;
            qaMsgs = null;
            broadCastMsgs = null;
            chatMsgs = new TreeSet<>(ReplayChatMsg.toReplayChatMsgList(dataEngine.fetchReplayChatMsgs()));
            qaMsgs = new TreeSet<>(ReplayQAMsg.toReplayQAMsgList(dataEngine.fetchReplayQaMsgs()));
            broadCastMsgs = ReplayBroadCastMsg.toReplayBroadCastMsgList(dataEngine.fetchReplayBroadCastMsgs());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                    if (dataEngine != null) {
                        listener.onChatMsgs(chatMsgs);
                        listener.onQaMsgs(qaMsgs);
                        listener.onBroadCastMsgs(broadCastMsgs);
                    }
                }
            });
        } else {
            ELog.e(TAG, "handleAllMetaDataEvent:" + responseData.type);
        }
    }

    /**
     * Fetches pages without looking at responseData, then posts onPages; a null page list is not
     * delivered.
     */
    private void loadReplayPages(DataEngine.Response responseData) {
        if (listener == null)
            return;
        if (dataEngine != null) {
            pages = dataEngine.fetchReplayPagesListForUser(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                    if (dataEngine != null && pages != null) {
                        listener.onPages(pages);
                    }
                }
            });
        }
    }

    /**
     * Types 6 and 65 go to their loaders whatever isSuccess says; other successful types are
     * ignored, and other failures are posted to the listener as GET_META_DATA_FAILED.
     */
    private void handleMetaDataEvent(DataEngine.Response responseData) {
        if (responseData == null) {
            return;
        }
        // 6: 全部元数据, 65: 用户回放页面列表
        if (responseData.type == 6){
            handleAllMetaDataEvent(responseData);
        } else if (responseData.type == 65) {
            loadReplayPages(responseData);
        } else if (responseData.isSuccess){

        } else {
            ELog.e(TAG, "handleMetaDataEvent:type:" + responseData.type + ",msg:" + responseData.msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onError(new DWLiveException(ErrorCode.GET_META_DATA_FAILED, "metadata request failed:" + responseData.type));
                }
            });
        }
    }

    /**
     * Encodes with URLEncoder, so a space becomes + and / becomes %2F: "a b/c" gives "a+b%2Fc"; an
     * empty string is returned if the charset is rejected.
     */
    public static String encodeUrl(String url) {
        String retUrl = "";
        try {
            retUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        return retUrl;
    }

    /**
     * Builds a fresh DRMServer with 20 request retries, resets it for local play and records its
     * port; an IOException from these steps reaches the caller.
     */
    private void initDrmServer() throws IOException {
        drmServer = new DRMServer();
        drmServer.setRequestRetryCount(20);
        drmServer.resetLocalPlay();
        port = drmServer.getPort();

        // DESUtil.token is static, so the key is shared with every other DESUtil user; an Error
        // thrown while storing the decrypted string is printed and swallowed.
        DESUtil.token = token;
        DWSdkStorage dwSdkStorage = DWStorageUtil.getDWSdkStorage();
        try {
            dwSdkStorage.put(storageKey, DESUtil.getDecryptString(6));
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns true only for a non-empty path ending in .pcm whose file opens, has positive length
     * and starts with PCM_MAGIC; any exception yields false, and the stream is closed on every
     * path.
     */
    private boolean checkPcmFile(String url) {
        if (TextUtils.isEmpty(url)) {
            ELog.e(TAG, "isPCMVideo false 0");
            return false;
        }
        if (url.endsWith(PCM_SUFFIX)) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(url);
                final File loadedFile = new File(url);
                if (loadedFile.length() <= 0) {
                    ELog.e(TAG, "isPCMVideo false 2");
                    return false;
                }
                byte[] header = new byte[HEADER_LENGTH];
                in.read(header);
                final String headerStr = new String(header);
                if (!PCM_MAGIC.equals(headerStr)) {
                    ELog.e(TAG, "isPCMVideo false 3");
                    return false;
                }
            } catch (Exception e) {
                ELog.e(TAG, "isPCMVideo false 4");
                ELog.e(TAG, "isPCMVideo,exception:" + e.getMessage());
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        } else {
            ELog.e(TAG, "isPCMVideo false 1");
        }
        return false;
    }

}
