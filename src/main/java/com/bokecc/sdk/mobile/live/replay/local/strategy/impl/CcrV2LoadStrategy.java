/*
 * Loads a local replay through a DataEngine. load prepares the engine with the recordId, then
 * fetchLocalMedia asks for media info, and its result is posted to the Handler, which reports
 * media and document readiness. Only after that does configureLocalContent request the content
 * data. Each content response marks the state complete and is sent by type to page-list loading,
 * metadata loading or error reporting. Results always reach the callback through Handler posts.
 * updatePlayTime passes times to the engine only once content has answered, and release stops
 * everything and drops the cached lists.
 */
package com.bokecc.sdk.mobile.live.replay.local.strategy.impl;

import android.os.Handler;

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

import java.util.ArrayList;
import java.util.TreeSet;

import playinfo.MediaPlayInfo;

public class CcrV2LoadStrategy implements loadstrategy.ReplayLoadStrategy {

    private loadstrategy.ReplayLoadCallback callback;
    /**
     * A new engine is created on every load.
     */
    DataEngine dataEngine;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs this object, and
     * every callback call runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Read in updatePlayTime and written from engine callbacks; volatile makes each write visible
     * across threads.
     */
    private volatile int state = STATE_IDLE;

    private static final String TAG = "CcrV2LoadStrategy";

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_COMPLETE = 2;
    private static final int STATE_ERROR = 3;

    /**
     * Cached lists, read later by the posted runnables rather than captured when the runnable is
     * created.
     */
    TreeSet<ReplayChatMsg> chatMsgs;
    TreeSet<ReplayQAMsg> qaMsgs;
    ArrayList<ReplayBroadCastMsg> broadcastMsgs;
    ArrayList<ReplayPageInfo> pageInfos;

    @Override
    public void load(String recordId, String playCode, String playToken, loadstrategy.ReplayLoadCallback callback) {
        this.callback = callback;
        this.dataEngine = new DataEngine();
        this.dataEngine.localReplayPrepare(recordId);
        fetchLocalMedia();
    }

    @Override
    public void release() {
        ELog.i(TAG, "ccr load v2 strategy release");
        // Set first so that updatePlayTime stops forwarding at once.
        state = STATE_IDLE;
        // Removes all queued posts, so no callback runs after release.
        handler.removeCallbacksAndMessages(null);
        if (dataEngine != null) {
            dataEngine.releaseReplay();
        }
        callback = null;
        chatMsgs = null;
        qaMsgs = null;
        broadcastMsgs = null;
        pageInfos = null;
    }

    @Override
    public void updatePlayTime(long time, DataEngine.DataCallBack dataCallBack) {
        // Until the first content response arrives, play-time updates are logged and dropped.
        if (state != STATE_COMPLETE) {
            ELog.e(TAG, "updatePlayTime state is not complete,current state is " + state);
            return;
        }
        if (dataEngine == null) {
            ELog.e(TAG, "updatePlayTime data engine is null");
            return;
        }
        dataEngine.dataEngineUpdatePlayTime(time, dataCallBack);
    }

    private void fetchLocalMedia() {
        state = STATE_LOADING;
        dataEngine.doFetchLocalMediaInfo(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // release nulls callback, so a result that arrives after release is
                        // ignored.
                        if (callback == null || dataEngine == null) {
                            return;
                        }

                        // The media info comes from the engine's stored login response, not from
                        // the response argument.
                        LiveReplayInfo replayInfo = dataEngine.getReplayLoginResponse();
                        MediaPlayInfo mInfo = new MediaPlayInfo(replayInfo.getTemplateInfo(), replayInfo.getRoomInfo());
                        callback.onMediaReady(dataEngine.fetchLocalReplayMedia(), mInfo);
                        // 判断视频是否有文档
                        TemplateInfo templateInfo = replayInfo.getTemplateInfo();
                        if (templateInfo != null) {
                            if (templateInfo.hasDoc()) {
                                callback.onDocReady(mInfo);
                            }
                        }
                        // Started only after onMediaReady, so page and metadata callbacks always
                        // come after the media is reported.
                        configureLocalContent();
                    }
                });
            }
        });
    }

    private void configureLocalContent() {
        dataEngine.configureLocalContentData(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                ELog.d(TAG, "configureLocalContentData response：" + response.type);
                // Set on every response, failed ones included, so play-time updates start flowing
                // even after a metadata error.
                state = STATE_COMPLETE;

                handleMetaDataEvent(response);
            }
        });
    }

    /**
     * Runs on the engine callback's thread, converting the raw lists there. The chat and QA lists
     * go into TreeSets, so they come out in their natural order and equal entries collapse. A
     * failed response is only logged.
     */
    private void loadAllMetaData(DataEngine.Response response) {

        if (response == null) return;

        if (response.isSuccess) {
            chatMsgs = null;
            qaMsgs = null;
            broadcastMsgs = null;
            // 聊天
            chatMsgs = new TreeSet<>(ReplayChatMsg.toReplayChatMsgList(dataEngine.fetchReplayChatMsgs()));

            // qa
            qaMsgs = new TreeSet<>(ReplayQAMsg.toReplayQAMsgList(dataEngine.fetchReplayQaMsgs()));

            // 广播消息
            broadcastMsgs = ReplayBroadCastMsg.toReplayBroadCastMsgList(dataEngine.fetchReplayBroadCastMsgs());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null || dataEngine == null) {
                        return;
                    }
                    callback.onChatMsgs(chatMsgs);
                    callback.onQaMsgs(qaMsgs);
                    callback.onBroadcastMsgs(broadcastMsgs);
                }
            });
        } else {
            ELog.e(TAG, "handleAllMetaDataEvent:" + response.type);
        }
    }

    // 加载页信息
    private void loadPageList(final DataEngine.Response response) {
        // Checked on the engine thread because release may already have run.
        if (callback == null || dataEngine == null) {
            return;
        }

        // Requested with a null argument; the callback gets onPageInfos only when the engine
        // returns a non-null list.
        pageInfos = dataEngine.fetchReplayPagesListForUser(null);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (dataEngine != null) {
                        if (pageInfos != null) {
                            callback.onPageInfos(pageInfos);
                        }
                    }
                }
            }
        });
    }

    private void handleMetaDataEvent(final DataEngine.Response response) {
        if (response == null) {
            return;
        }
        // Page-list and full-metadata responses go to their loaders, and every other type matters
        // only when it failed.
        switch (response.type) {
            // 文档页列表
            case 65:
                loadPageList(response);
                break;
            // 全部元数据
            case 6:
                loadAllMetaData(response);
                break;
            default:
                // Successful responses of other types are ignored; a failed one becomes
                // GET_META_DATA_FAILED, delivered on the handler thread.
                if (!response.isSuccess) {
                    ELog.e(TAG, "handleMetaDataEvent:type:" + response.type + ",msg:" + response.msg);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(new DWLiveException(ErrorCode.GET_META_DATA_FAILED,
                                        "metadata request failed:" + response.type));
                            }
                        }
                    });
                }
                break;
        }
    }
}
