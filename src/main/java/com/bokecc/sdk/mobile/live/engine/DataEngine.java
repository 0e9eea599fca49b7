/*
 * Loads and serves the data for playing back a recorded session: login, media URL, dot marks, the
 * rule address and rule, and the metadata (pages, draws, animations, chat, Q&A, broadcasts and
 * practices). This data comes either from network requests or from a local offline folder. The
 * online path needs replayPrepare, then doLogin, then the fetch methods. configureContentData
 * chains rule address, rule and metadata, each step starting the next only on success, and
 * autoConfigureReplayAll runs login and then every branch against a shared CountDownLatch. During
 * playback, dataEngineUpdatePlayTime walks time-ordered page, animation and draw lists with
 * cursors and pushes whatever is due at the current position to a DataCallBack.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import app.replay.ReplayWatermarker;

import com.bokecc.gson.JsonObject;
import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.FileDownloader;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.model.LiveReplayInfo;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayDotListData;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMetaData;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayMetaDataRule;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplayMarkSearchRequest;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplayRuleRequest;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplaySummaryRequest;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplaySummaryUrlRequest;
import com.bokecc.sdk.mobile.live.common.network.request.replay.ReplayUrlRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.manager.chat.ReplayCustomEmojiManager;
import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.ReplaySummaryInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.replay.utils.TypeCreator;
import com.bokecc.sdk.mobile.live.util.DebouncingUtils;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.report.ApiReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Also acts as the chat ContentListener: fireMetaData hands this instance to acquireReplayChats,
 * and the onContent methods convert what arrives and forward it to chatPartListener.
 */
public class DataEngine implements FileDownloader.ContentListener {
    private static final String TAG = "DataEngine";

    /**
     * Result of the rule-address request. fireContentRule refuses to run while it is null and
     * builds ReplayMetaDataApi from it; replayPrepare clears it.
     */
    private ReplayMetaDataRule ruleAddress;
    /**
     * Holds all loaded metadata. It is replaced on every fireContentRule or
     * configureLocalContentData call, and read by the fetch getters and the playback methods.
     */
    private ReplayMetaDataApi metaDataApi;

    private ReplayUrlInfo mediaUrlInfo;
    /**
     * Set by doLogin on success, or built from replay.json by doFetchLocalMediaInfo;
     * rejectIfNotReady treats null as "not logged in".
     */
    private LiveReplayInfo loginResponse;
    private ReplayLoginInfo loginInfo;
    private Context context;
    /**
     * Both ids come from the login response (session id and the encrypted record field) and are
     * sent with the later media, dot, rule and summary requests.
     */
    private String videoId;
    private String roomId;
    private ReplayDotListData dotInfo;
    /**
     * Handed to ReplayMetaDataApi as its cache flag when fireContentRule builds it; replayPrepare
     * sets it from readCache.
     */
    private boolean useLocalCache = true;

    /**
     * Set only by localReplayPrepare, and only when the folder exists; the local media and
     * metadata methods resolve their files under it.
     */
    private String localCcrPath;
    private String localMediaPath;

    public ReplayLoginInfo getReplayLoginInfo() {
        return loginInfo;
    }

    public LiveReplayInfo getReplayLoginResponse() {
        return loginResponse;
    }

    /**
     * 固定callBack ,错误恢复数据调用的
     */
    private Callback<Response> reloadCallback;

    /**
     * Progress of the metadata and media fetches. FETCHING blocks a second media request, and the
     * metadata state decides which draw path showDraws takes.
     */
    public enum DataFetchState {
        IDLE,
        FETCHING,
        FINISHED,
    }

    /**
     * Moves to FETCHING when a metadata chain starts and to FINISHED in onMetaLoadSuccess. It
     * falls back to IDLE when the rule address or rule step fails, so a retry starts clean.
     */
    private DataFetchState metaDataState = DataFetchState.IDLE;
    /**
     * FETCHING while a media request is in flight, FINISHED after success, and IDLE again after
     * failure so the request can be retried.
     */
    private DataFetchState mediaState = DataFetchState.IDLE;


    private ReplayLoginRequest loginRequest;
    private ReplayUrlRequest mediaRequest;
    private ReplayRuleRequest ruleAddressRequest;
    private ReplayMarkSearchRequest dotRequest;
    private ChatPartListener chatPartListener;


    /**
     * Values stamped into Response.type. One callback can receive responses from several stages,
     * and uses them to tell which stage each response came from; NOT_LOGIN marks a rejection
     * before any request was made.
     */
    public interface EventType {
        int DEFAULT = 0;
        int NOT_LOGIN = -1;
        int LOGIN = 1;
        int DO_MEDIA = 2;
        int DO_DOT = 3;
        int DO_RULE_ADDRESS = 4;
        int DO_RULE = 5;
        int DO_META_DATA = 6; // CCR 正文
        int AUTO_CONFIGURE = 7;

        int FETCH_DOT = 301;
        int FETCH_MEDIA = 201;
        int FETCH_RULE_ADDRESS = 401;
        int FETCH_RULE = 501;
        int FETCH_META_DATE_BROADCAST = 601;
        int FETCH_META_DATE_CHAT = 602;
        int FETCH_META_DATE_QA = 603;
        int FETCH_META_DATE_PRACTICE = 604;
        int FETCH_META_DATE_PAGE = 605;
        int FETCH_META_DATE_DRAW = 606;
        int FETCH_META_DATE_ANIMATION = 607;

        int DO_META_DATA_BROADCAST = 61;
        int DO_META_DATA_CHAT = 62;
        int DO_META_DATA_QA = 63;
        int DO_META_DATA_PRACTICE = 64;
        int DO_META_DATE_PAGE = 65;
        int DO_META_DATE_DRAW = 66;
        int DO_META_DATE_ANIMATION = 66;

    }

    /**
     * Result of one stage: which stage it is (type), whether it succeeded, an ErrorCode value or
     * the server code, and a message.
     */
    public static class Response {
        public String msg = "";
        public int type;
        public int code;
        public boolean isSuccess;

        public Response(int type, boolean isSuccess, int code, String msg) {
            this.code = code;
            this.msg = msg;
            this.isSuccess = isSuccess;
            this.type = type;
        }

        @Override
        public String toString() {
            return " Response{" +
                    "type=" + type +
                    ", isSuccess=" + isSuccess +
                    ", code=" + code +
                    ", msg='" + msg + '\'' + '}';
        }

        /**
         * Short form used for the metadata-finished response; code stays 0 and msg keeps its ""
         * default.
         */
        public Response(int type, boolean isSuccess) {
            this.type = type;
            this.isSuccess = isSuccess;
        }
    }

    public interface Callback<T> {
        void onResult(T t);
    }

    /**
     * Receives the shared latch as well as the response. The latch is null unless
     * autoConfigureReplayAll created it, so implementations must allow null.
     */
    public interface AutoCallBack<T> {
        void onResult(CountDownLatch countDownLatch, T t);
    }

    /**
     * Used by autoConfigureReplayAll to continue on the engine once login has answered, without
     * going through the caller's callback.
     */
    public interface InnerCallBack<T> {
        void onResult(DataEngine dataEngine, T t);
    }


    public ReplayDotListData fetchReplayDotInfo() {
        return dotInfo;
    }

    public boolean isDotFetched() {
        return dotFetched;
    }

    /**
     * True only after the last dot request succeeded; a failed request sets it back to false.
     */
    private boolean dotFetched;


    public boolean isMetaDataFetched() {
        return metaDataState == DataFetchState.FINISHED;
    }

    public boolean isMediaFetched() {
        return mediaState == DataFetchState.FINISHED;
    }

    /**
     * 便于跨多个api,用latch
     */
    private CountDownLatch latch;


    /**
     * Starts a new online session. It clears the previous login, media and rule results so later
     * steps cannot use stale ones, while metaDataApi is left as it is. info must be non-null
     * because its toString is logged.
     */
    public void replayPrepare(Context context, ReplayLoginInfo info, boolean readCache) {
        this.context = context;
        this.loginInfo = info;
        this.useLocalCache = readCache;
        loginResponse = null;
        mediaUrlInfo = null;
        ruleAddress = null;
        ELog.d(TAG, "replayPrepare:" + info.toString());
    }


    /**
     * Keeps the previous localCcrPath (initially null) when the folder is missing, so the local
     * fetch methods then have nothing to read.
     */
    public void localReplayPrepare(String parentPath) {
        File file = new File(parentPath);
        if (!file.exists()) {
            ELog.e(TAG, "localReplayPrepare ccr dir is not exists");
            return;
        }
        localCcrPath = parentPath;
        ELog.d(TAG, "localReplayPrepare：" + parentPath);
    }

    public void doLogin(Callback<Response> callBack) {
        doLogin(callBack, null);
    }

    public String fetchLocalReplayMedia() {
        return localMediaPath;
    }


    /**
     * Sends the login request built from loginInfo; loginInfo comes from replayPrepare. On success
     * it stores the response and the two ids every later request needs. Both callbacks get the
     * same Response on failure and on success, and either may be null.
     */
    public void doLogin(Callback<Response> callBack, InnerCallBack<Response> innerCallBack) {
        ELog.d(TAG, "doLogin");
        loginRequest = new ReplayLoginRequest(loginInfo, new CCRequestCallback<LiveReplayInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                Response response = new Response(EventType.LOGIN, false, code, msg);
                ELog.e(TAG, "doLogin:" + response.toString());
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, response);
                }
            }

            @Override
            public void onSuccess(LiveReplayInfo data) {
                loginResponse = data;
                roomId = data.getEncryptRecordvideoId();
                videoId = data.getSessionId();
                Response response = new Response(EventType.LOGIN, true, ErrorCode.SUCCESS.getCode(), "");
                // The callbacks run before the custom emoji setup, so a callback that starts the
                // next fetch already sees loginResponse, roomId and videoId set.
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, response);
                }
                if (DWLiveReplay.getInstance().isOpenCustomEmoji()) {
                    // 开启拉取表情包
                    ReplayCustomEmojiManager.getInstance().setConfig(videoId, loginInfo.getUserId(), loginInfo.getRecordId());
                    ReplayCustomEmojiManager.getInstance().startFetching();
                }
            }
        });
    }

    /**
     * Looks up the page after currentPageInfo in pagesCache and asks metaDataApi to check the
     * draw-file download for that page. This runs only once the metadata is finished; any
     * exception is logged instead of thrown.
     */
    private void checkNextPageDrawFile() {
        ELog.i(TAG, "checkNextPageDrawFileDownload?");
        ReplayStaticPageInfo info = currentPageInfo;
        if (info == null) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?currentPageInfo==null");
            return;
        }

        if (metaDataApi == null) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?metaDataApi==null");
            return;
        }

        if (metaDataState != DataFetchState.FINISHED) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?metaDataState!=DataFetchState.FINISHED");
            return;
        }

        try {
            int currentPageIndex = pagesCache.indexOf(info);
            int nextPageIndex = currentPageIndex + 1;
            // At the last page there is no next page to check.
            if (pagesCache.size() <= nextPageIndex) {
                return;
            }

            ReplayStaticPageInfo nextPageInfo = pagesCache.get(nextPageIndex);
            String nextDocId = nextPageInfo.getDocId();
            int nextPageNum = nextPageInfo.getPageNum();

            if (currentPageInfo == null) {
                return;
            }

            //检查当前页和下一页是不是同一页
            if (currentPageInfo.getDocId().equals(nextDocId) && currentPageInfo.getPageNum() == nextPageNum) {

                // When the next entry names the same doc and page as the current one, no other
                // draw file is involved, so nothing is checked.
                return;
            }

            if (metaDataApi != null) {
                metaDataApi.checkDocPageDrawFileDownload(nextDocId, nextPageNum);
            }

        } catch (Exception e) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?exception=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Asks metaDataApi to report on the draw file of the page now shown. It uses the same
     * preconditions as checkNextPageDrawFile; showDocPages wraps the call in a try block.
     */
    private void checkCurrentPageDrawFileReport() {
        ELog.i(TAG, "checkCurrentPageDrawFileDownloadAndReport?");
        ReplayStaticPageInfo info = currentPageInfo;
        if (info == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?currentPageInfo==null");
            return;
        }

        if (metaDataApi == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?metaDataApi==null");
            return;
        }

        if (metaDataState != DataFetchState.FINISHED) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?metaDataState!=DataFetchState.FINISHED");
            return;
        }

        // indexOf matches by equals. The docId and page number sent on come from the pagesCache
        // entry found here.
        int currentPageIndex = pagesCache.indexOf(info);

        ReplayStaticPageInfo currentPageInfo = pagesCache.get(currentPageIndex);
        String currentDocId = currentPageInfo.getDocId();
        int currentPageNum = currentPageInfo.getPageNum();
        if (this.currentPageInfo == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?currentPageInfo==null");
            return;
        }

        if (metaDataApi != null) {
            metaDataApi.checkDocPageDrawFileReport(currentDocId, currentPageNum);
        }
    }

    /**
     * Requests the playback URL info. Calls made while one request is still in flight return
     * without any callback. Each outcome counts the latch down, notifies both callbacks and only
     * then updates mediaState.
     */
    public void doFetchMediaInfo(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (rejectIfNotReady(callBack)) return;
        if (mediaState == DataFetchState.FETCHING) return;
        ELog.d(TAG, "doFetchMediaInfo");
        mediaState = DataFetchState.FETCHING;
        mediaRequest = new ReplayUrlRequest(loginInfo.getUserId(), roomId, loginInfo.getRecordId(), videoId, new CCRequestCallback<ReplayUrlInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                Response response = new Response(EventType.DO_MEDIA, false, code, msg);
                ELog.e(TAG, "doFetchMediaInfo:" + response.toString());
                // The count goes down before the callbacks run, so an AutoCallBack that reads the
                // latch already sees this branch as done.
                if (latch != null) {
                    latch.countDown();
                }

                if (callBack != null) {
                    callBack.onResult(response);
                }

                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
                mediaState = DataFetchState.IDLE;
            }

            @Override
            public void onSuccess(ReplayUrlInfo data) {
                mediaUrlInfo = data;
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), "");
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
                mediaState = DataFetchState.FINISHED;
            }
        });
    }

    /**
     * Resolves a media file and room and template details from the offline folder set by
     * localReplayPrepare. Without that folder it returns without calling back. callBack must be
     * non-null, since it is called without a check.
     */
    public void doFetchLocalMediaInfo(Callback<Response> callBack) {
        if (localCcrPath == null) {
            ELog.e(TAG, "doFetchLocalMediaInfo mLocalCcrPath is null");
            return;
        }

        // The order of checks sets the priority: c.pcm, then c.mp4, then a bare c. If none exists
        // the path is the empty string, which later reports failure.
        String localMediaPathTmp = "";
        File f = new File(localCcrPath + "/c.mp4");
        File pcm = new File(localCcrPath + "/c.pcm");
        if (pcm.exists()) {
            localMediaPathTmp = pcm.getAbsolutePath();
        } else if (f.exists()) {
            localMediaPathTmp = f.getAbsolutePath();
        } else {
            File target = new File(localCcrPath + "/c");
            if (target.exists()) {
                localMediaPathTmp = target.getAbsolutePath();
            }
        }
        localMediaPath = localMediaPathTmp;

        File replayJson = new File(localCcrPath + File.separator + "replay.json");
        // Without replay.json, loginResponse is left as it was; with it, a fresh LiveReplayInfo
        // replaces it.
        if (replayJson.exists()) {
            loginResponse = new LiveReplayInfo();
            String content = readReplayJsonFile(replayJson.getAbsolutePath());
            TemplateInfo templateInfo = new TemplateInfo();
            RoomInfo roomInfo = new RoomInfo();
            loginResponse.setTemplateInfo(templateInfo);
            loginResponse.setRoomInfo(roomInfo);

            // Defaults that apply when replay.json is empty, unreadable or lacks fields. The
            // parsed values below overwrite them one by one.
            templateInfo.setChatView("0");
            templateInfo.setName("");
            templateInfo.setDescription("");
            templateInfo.setPdfView("0");
            templateInfo.setQaView("0");
            templateInfo.setStatus("1");
            templateInfo.setType("1");

            roomInfo.setName("");
            roomInfo.setBaseRecordInfo(new BaseRecordInfo());
            roomInfo.getBaseRecordInfo().setTitle("");
            roomInfo.getBaseRecordInfo().setDescription("");
            roomInfo.setReCordInfo(new RecordInfo());
            roomInfo.getRecordInfo().setTitle("");
            roomInfo.getRecordInfo().setDescription("");

            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The title feeds the room name and both record infos, and the description
                    // feeds both record infos; documentDisplayMode defaults to 1 when absent.
                    String title = jsonObject.optString("title", "");
                    roomInfo.setName(title);
                    roomInfo.getBaseRecordInfo().setTitle(title);
                    roomInfo.getRecordInfo().setTitle(title);
                    String description = jsonObject.optString("description", "");
                    roomInfo.getBaseRecordInfo().setDescription(description);
                    roomInfo.getRecordInfo().setDescription(description);
                    roomInfo.setDocumentDisplayMode(jsonObject.optInt("documentDisplayMode", 1));

                    // A missing template object makes optJSONObject return null. The exception
                    // that follows is caught here, so the title, description and display mode
                    // already applied are kept.
                    try {
                        JSONObject template = jsonObject.optJSONObject("template");
                        String chatView = template.optString("chat", "0");
                        String qaView = template.optString("qa", "0");
                        String pdfView = template.optString("dp", "0");
                        String type = template.optString("type", "1");

                        templateInfo.setChatView(chatView);
                        templateInfo.setQaView(qaView);
                        templateInfo.setPdfView(pdfView);
                        templateInfo.setType(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Success depends only on whether a media file was found; problems with replay.json never
        // turn this into a failure.
        if (!TextUtils.isEmpty(localMediaPath)) {
            callBack.onResult(new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), ""));
        } else {
            callBack.onResult(new Response(EventType.DO_MEDIA, false, ErrorCode.GET_PLAY_URL_FAILED.getCode(), ""));
        }
    }

    /**
     * Requests the dot (mark) list. Unlike the media fetch there is no in-flight guard, so each
     * call sends a new request and replaces dotRequest.
     */
    public void doFetchDotInfo(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (rejectIfNotReady(callBack)) {
            return;
        }
        ELog.d(TAG, "doFetchDotInfo");
        dotRequest = new ReplayMarkSearchRequest(videoId, loginInfo.getUserId(), loginInfo.getRecordId(), new CCRequestCallback<ReplayDotListData>() {
            @Override
            public void onFailure(int code, String msg) {
                Response response = new Response(EventType.DO_DOT, false, code, msg);
                ELog.e(TAG, "doFetchDotInfo:" + response.toString());
                if (latch != null) {
                    latch.countDown();
                }

                if (callBack != null) {
                    callBack.onResult(response);
                }

                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
                // dotInfo keeps its previous value on failure; only the flag records that the last
                // attempt failed.
                dotFetched = false;
            }

            @Override
            public void onSuccess(ReplayDotListData data) {
                dotInfo = data;
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_DOT, true, ErrorCode.SUCCESS.getCode(), "");
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
                dotFetched = true;
            }
        });
    }

    public void configureContentData(final Callback<Response> callBack) {
        configureContentData(callBack, null);
    }

    /**
     * Starts the online metadata chain: rule address, then rule (configureFirstLevelData), then
     * metadata (fireMetaData). callBack must be non-null. It gets one response per stage, each
     * delivered after the next stage has already been started.
     */
    public void configureContentData(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (rejectIfNotReady(callBack)) {
            return;
        }
        // Kept so reloadPageData can rerun the whole chain, or only the pages, with the same
        // receiver.
        reloadCallback = callBack;
        ELog.d(TAG, "configureContentData");
        metaDataState = DataFetchState.FETCHING;

        ApiReporter.start();

        fireContentRoleAddress(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                final Response res = response;
                // On success the next stage is started before this response is reported. A failure
                // sets baseLoadError, which reloadPageData checks later.
                if (res.isSuccess) {
                    baseLoadError.set(false);
                    configureFirstLevelData(callBack, autoCallBack);
                } else {
                    baseLoadError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                callBack.onResult(res);
            }
        }, autoCallBack);
    }

    public void configureFirstLevelData(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        ELog.d(TAG, "configureFirstLevelData");
        // Second link of the chain: a failed rule stops it, sets baseLoadError and returns
        // metaDataState to IDLE so a reload can start over.
        fireContentRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                final Response res = response;
                if (res.isSuccess) {
                    baseLoadError.set(false);
                    fireMetaData(callBack, autoCallBack);
                } else {
                    baseLoadError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                callBack.onResult(res);
            }
        }, autoCallBack);
    }

    /**
     * 配置本地合成视频，脱机文件
     */
    public void configureLocalContentData(final Callback<Response> callBack) {
        // Offline counterpart of configureContentData. It builds ReplayMetaDataApi on
        // localCcrPath, reads the local rule and, on success, loads the local metadata. callBack
        // receives the rule response after that load was started.
        ELog.d(TAG, "configureLocalContentData");
        metaDataState = DataFetchState.FETCHING;
        metaDataApi = new ReplayMetaDataApi(localCcrPath);
        metaDataApi.acquireLocalReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                final Response res = response;
                if (res.isSuccess) {
                    fireLocalMetaData(callBack);
                } else {
                    metaDataState = DataFetchState.IDLE;
                }
                callBack.onResult(res);
            }
        });
    }

    /**
     * Login followed by every online branch in parallel. callBack must be non-null; it receives
     * the login response and then each branch's responses. Nothing further runs if login fails.
     */
    public void autoConfigureReplayAll(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (loginInfo == null) {
            ELog.e(TAG, "autoConfigureReplayAll error,not call replayPrepare ");
            callBack.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return;
        }
        doLogin(callBack, new InnerCallBack<Response>() {
            @Override
            public void onResult(DataEngine engine, Response response) {
                if (response.isSuccess) {
                    // The count of 5 matches the countdowns: media, dot, rule address and rule
                    // each count down once on any outcome, and the metadata load counts down on
                    // success. If the rule address or rule fails, later stages never start and the
                    // count stays above zero.
                    latch = new CountDownLatch(5);
                    engine.doFetchMediaInfo(callBack, autoCallBack);
                    engine.doFetchDotInfo(callBack, autoCallBack);
                    engine.configureContentData(callBack, autoCallBack);
                }
            }
        });
    }


    /**
     * Cancels every request still held and drops the handles so they are not cancelled twice. It
     * also clears the chat listener and the reported-animation index.
     */
    public void releaseReplay() {
        if (loginRequest != null) {
            loginRequest.cancleRequest();
            loginRequest = null;
        }
        if (mediaRequest != null) {
            mediaRequest.cancleRequest();
            mediaRequest = null;
        }
        if (ruleAddressRequest != null) {
            ruleAddressRequest.cancleRequest();
            ruleAddressRequest = null;
        }
        if (dotRequest != null) {
            dotRequest.cancleRequest();
            dotRequest = null;
        }

        // Only the requests are cancelled; the instance itself is kept, so the fetch getters still
        // go through it.
        if (metaDataApi != null) {
            metaDataApi.cancelRequest();
        }

        if (summaryParseRequest != null) {
            summaryParseRequest.cancleRequest();
            summaryParseRequest = null;
        }

        if (summaryRequest != null) {
            summaryRequest.cancleRequest();
            summaryRequest = null;
        }

        chatPartListener = null;
        lastAnimationIndex = -1;
    }

    /**
     * Reloads only the page list and, on success, the draws, on the existing metaDataApi.
     * reloadPageData uses it after a page failure. A null callBack stops it before any request is
     * sent.
     */
    private void firePageData(final Callback<Response> callBack) {
        ELog.i(TAG, "firePageData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }

        if (callBack == null) {
            return;
        }
        metaDataState = DataFetchState.FETCHING;
        metaDataApi.acquireReplayPages(new Callback<DataEngine.Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageLoadError.set(false);
                    pagesFetched = true;
                    // Draw data is requested only after the page list arrives; a failure sets
                    // pageLoadError for reloadPageData.
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageLoadError.set(true);
                    pagesFetched = false;
                }
                if (callBack != null) {
                    callBack.onResult(response);
                }
            }
        });
    }

    /**
     * Requests where the rule lives. The elapsed milliseconds since startTime and the outcome go
     * to ApiReporter, and the result is stored in ruleAddress for fireContentRule.
     */
    public void fireContentRoleAddress(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (rejectIfNotReady(callBack)) return;

        final long startTime = System.currentTimeMillis();

        ruleAddressRequest = new ReplayRuleRequest(videoId, loginInfo.getRecordId(), new CCRequestCallback<ReplayMetaDataRule>() {
            @Override
            public void onFailure(int code, String msg) {
                ApiReporter.report("https://rules.example/api/replay/rule", code,
                        "failed:" + msg, System.currentTimeMillis() - startTime);

                Response response = new Response(EventType.DO_RULE_ADDRESS, false, code, msg);
                ELog.e(TAG, "fireContentRoleAddress:" + response.toString());
                if (latch != null) {
                    latch.countDown();
                }

                if (callBack != null) {
                    callBack.onResult(response);
                }

                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }

            @Override
            public void onSuccess(ReplayMetaDataRule data) {
                ApiReporter.report("https://rules.example/api/replay/rule", 200, "success", System.currentTimeMillis() - startTime);

                ruleAddress = data;
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_RULE_ADDRESS, true, ErrorCode.SUCCESS.getCode(), "");
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });
    }

    /**
     * Builds a new ReplayMetaDataApi from the rule address and loads the rule through it. It
     * returns without any callback when the rule address has not been fetched yet.
     */
    public void fireContentRule(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        if (rejectIfNotReady(callBack)) {
            ELog.e(TAG, "fireContentRule error, not login");
            return;
        }

        if (ruleAddress == null) {
            ELog.e(TAG, "fireContentRule error,not call fireContentRoleAddress ");
            return;
        }
        ELog.d(TAG, "fireContentRule");
        // A new instance per call, so anything loaded by the previous one is no longer reachable
        // through the getters.
        metaDataApi = new ReplayMetaDataApi(loginInfo, context, ruleAddress, useLocalCache);

        final long startTime = System.currentTimeMillis();

        metaDataApi.acquireReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                // The latch counts down on every rule response, success or not; the receivers
                // decide what to do with a failure.
                if (response != null) {
                    ApiReporter.reportRule(response.code, response.msg, System.currentTimeMillis() - startTime);
                }

                if (latch != null) {
                    latch.countDown();
                }
                if (callBack != null) {
                    callBack.onResult(response);
                }

                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });

    }

    // 本地离线播放时获取元数据
    public void fireLocalMetaData(final Callback<Response> callBack) {
        // Loads every local metadata kind through the instance built by configureLocalContentData.
        // It mirrors fireMetaData without chat streaming, seek handling or practice notification.
        // callBack must be non-null.
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        // Installed before any acquire call, so results that come back early are not missed.
        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            @Override
            public void onResult(int eventType, boolean isSuccess) {
                if (!isSuccess) {
                    ELog.e(TAG, "fireMetaData error dataType:" + eventType);
                }

            }

            @Override
            public void onMetaLoadSuccess() {
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");

                if (latch != null) {
                    latch.countDown();
                }

                Response response = new Response(EventType.DO_META_DATA, true);
                if (callBack != null) {
                    callBack.onResult(response);
                }
            }
        });

        // Set again here because this method can also be called on its own, outside
        // configureLocalContentData.
        metaDataState = DataFetchState.FETCHING;
        metaDataApi.acquireLocalReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pagesFetched = true;
                    metaDataApi.acquireLocalReplayDraw();
                } else {
                    pagesFetched = false;
                }

                callBack.onResult(response);
            }
        });
        metaDataApi.acquireLocalReplayAnimation();
        metaDataApi.acquireLocalReplayBroadCasts();
        metaDataApi.acquireLocalReplayChats();
        metaDataApi.acquireLocalReplayQas();
        metaDataApi.acquireLocalReplayPractices();
    }

    /**
     * Registers the result listener, then fires every metadata request on metaDataApi. Chats
     * stream back to this engine's onContent, and pages lead on to draws. Completion arrives
     * through onMetaLoadSuccess, which marks the state FINISHED and counts the latch down.
     */
    public void fireMetaData(final Callback<Response> callBack, final AutoCallBack<Response> autoCallBack) {
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            @Override
            public void onResult(int eventType, boolean isSuccess) {
                if (!isSuccess) {
                    ELog.e(TAG, "fireMetaData error dataType:" + eventType);
                }

                // Once the chat result has reported, seekingFlag is set; seekTo returns early
                // while it holds.
                if (eventType == EventType.DO_META_DATA_CHAT) {
                    seekingFlag.set(true);
                } else if (eventType == EventType.DO_META_DATA_PRACTICE) {
                    if (practicesListener != null) {
                        // Practice results are pushed to the listener as soon as they arrive,
                        // converted to the user-facing type.
                        practicesListener.onPractices(fetchReplayPracticeMsgsForUser());
                    }
                }

            }

            @Override
            public void onMetaLoadSuccess() {
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");

                if (latch != null) {
                    latch.countDown();
                }

                Response response = new Response(EventType.DO_META_DATA, true);
                if (callBack != null) {
                    callBack.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });

        metaDataState = DataFetchState.FETCHING;
        // lastPosition (from setLastPosition) is passed in before the chat request is issued.
        metaDataApi.setLastPosition(lastPosition);
        metaDataApi.acquireReplayChats(this);
        metaDataApi.acquireReplayPages(new Callback<DataEngine.Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageLoadError.set(false);
                    pagesFetched = true;
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageLoadError.set(true);
                    pagesFetched = false;
                }
                // callBack must be non-null here: the page result is reported on it directly.
                callBack.onResult(response);
            }
        });
        metaDataApi.acquireReplayAnimation();
        metaDataApi.acquireReplayBroadCasts();
        metaDataApi.acquireReplayQas();
        metaDataApi.acquireReplayPractices();
    }

    /**
     * Returns true, after reporting NOT_LOGIN, when replayPrepare or a successful doLogin has not
     * happened; callBack must be non-null. Both cases send the same code and message, and only the
     * log tells them apart.
     */
    private boolean rejectIfNotReady(final Callback<Response> callBack) {
        if (loginInfo == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call replayPrepare ");
            callBack.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return true;
        }

        if (loginResponse == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call doLogin ");
            callBack.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return true;
        }
        return false;
    }

    /**
     * Before metaDataApi exists this returns a new empty list rather than null, as do the other
     * list getters below.
     */
    public ArrayList<ReplayStaticPageInfo> fetchReplayPagesList() {
        if (metaDataApi != null) {
            return metaDataApi.getPagesList();
        }
        return new ArrayList<>();
    }

    /**
     * Converts the raw pages to user page info, passing the watermarker through to the conversion.
     */
    public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(ReplayWatermarker watermarker) {
        return ReplayStaticPageInfo.toReplayPageInfoList(fetchReplayPagesList(), watermarker);
    }

    public ArrayList<ReplayStaticChatMsg> fetchReplayChatMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticChatMsgs();
        }
        return new ArrayList<>();
    }

    /**
     * The TreeSet orders messages with a ReplayChatMsg instance as comparator. Messages that the
     * comparator ranks equal collapse into one entry.
     */
    public TreeSet<ReplayChatMsg> fetchReplayChatMsgsForUser() {
        List<ReplayChatMsg> chatMsgs = ReplayChatMsg.toReplayChatMsgList(fetchReplayChatMsgs());
        TreeSet<ReplayChatMsg> replayChatMsgTreeSet = new TreeSet<>(new ReplayChatMsg());
        replayChatMsgTreeSet.addAll(chatMsgs);
        return replayChatMsgTreeSet;
    }

    public ArrayList<ReplayStaticBroadCastMsg> fetchReplayBroadCastMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticBroadCastMsgs();
        }
        return new ArrayList<>();
    }

    public ArrayList<ReplayStaticQAMsg> fetchReplayQaMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticQaMsgs();
        }
        return new ArrayList<>();
    }


    public TreeSet<ReplayQAMsg> fetchReplayQaMsgForUser() {
        return ReplayQAMsg.toReplayQAMsgList(fetchReplayQaMsgs());
    }


    public ArrayList<ReplayBroadCastMsg> fetchReplayBroadCastMsgsForUser() {
        return ReplayBroadCastMsg.toReplayBroadCastMsgList(fetchReplayBroadCastMsgs());
    }

    public ArrayList<ReplayStaticPracticeMsg> fetchReplayPracticeMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticPracticeMsgs();
        }
        return new ArrayList<>();
    }

    public ArrayList<ReplayPracticeInfo> fetchReplayPracticeMsgsForUser() {
        return ReplayPracticeInfo.toReplayPracticeList(fetchReplayPracticeMsgs());
    }

    /**
     * Unlike the list getters, this returns null when no metaDataApi exists.
     */
    public ReplayMetaData fetchReplayMetaDataRule() {
        if (metaDataApi != null) {
            return metaDataApi.getDataRule();
        }
        return null;
    }

    /**
     * The fallback is a synchronized empty list; showDraws and fetchUnfinishedDraws keep the
     * returned list as drawCache, and mergeGlobalDraws may add to it.
     */
    public List<ReplayDrawData> fetchReplayDrawDatas(String docId, int pageNum) {
        if (metaDataApi != null) {
            return metaDataApi.getDrawDatas(docId, pageNum);
        }
        return Collections.synchronizedList(new ArrayList<ReplayDrawData>());
    }

    public ArrayList<ReplayDrawData> fetchReplayGlobalList() {
        if (metaDataApi != null) {
            return metaDataApi.getGlobalList();
        }
        return new ArrayList<>();
    }

    public ArrayList<ReplayStaticPageAnimation> fetchReplayAnimation() {
        if (metaDataApi != null) {
            return metaDataApi.getAnimationList();
        }
        return new ArrayList<>();
    }

    public ReplayUrlInfo fetchReplayMedia() {
        return mediaUrlInfo;
    }

    public ReplayMetaDataRule fetchReplayMetaDataRuleAddress() {
        return ruleAddress;
    }

    /**
     * Playback state. The cursors are indexes into the cached lists where the next scan starts.
     * currentPageInfo is the page last reported, and drawCache holds the current page's draws
     * after merging.
     */
    private ArrayList<ReplayStaticPageInfo> pagesCache;
    private ReplayStaticPageInfo currentPageInfo;
    private int pageCursor;
    private int animationCursor;
    private List<ReplayStaticPageAnimation> animationsCache;
    private List<ReplayDrawData> drawCache;
    private int drawCursor;
    /**
     * Position handed to ReplayMetaDataApi when fireMetaData starts; -1 until setLastPosition is
     * called.
     */
    private long lastPosition = -1;
    private AtomicBoolean seekingFlag = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * Position of the previous page tick; a smaller new position counts as a backward seek in
     * showDocPages.
     */
    private long lastPlayTime = -1;

    /**
     * Index in animationsCache of the latest animation matched in showDocAnimation; -1 after a
     * page change or release, so the next match is reported.
     */
    private int lastAnimationIndex = -1;

    /**
     * Forgets the current page and its draws, so the next page tick reports a page again and draws
     * are reloaded from the start.
     */
    public void resetPage() {
        currentPageInfo = null;
        drawCache = null;
        drawCursor = 0;
    }

    /**
     * One playback tick, synchronized so ticks do not interleave on the shared cursors. Pages run
     * first because animations and draws depend on currentPageInfo, and a page change clears the
     * draw state. Each step is wrapped separately, so an exception in one does not skip the
     * others.
     */
    public synchronized void dataEngineUpdatePlayTime(long currentPosition, DataCallBack dataCallBack) {
        try {
            showDocPages(currentPosition, dataCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showDocAnimation(currentPosition, dataCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showDraws(currentPosition, dataCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks metaDataApi to clear draw files it no longer needs; nothing happens before it exists.
     */
    public void clearCacheData() {
        if (metaDataApi != null) {
            metaDataApi.clearExtraUnusedDrawFile();
        }
    }

    /**
     * Finds the latest animation started before currentPosition and reports it when it differs
     * from the last one reported and belongs to the current page. The scan starts at the field
     * cursor; the local variable of the same name holds the index found by this call.
     */
    public void showDocAnimation(long currentPosition, DataCallBack callBack) {
        if (animationsCache == null) {
            animationsCache = fetchReplayAnimation();
        }
        int lastIndex = lastAnimationIndex;
        int animationCursor = -1;
        ReplayStaticPageAnimation result = null;
        ListIterator<ReplayStaticPageAnimation> animationListIterator = animationsCache.listIterator(this.animationCursor);
        while (animationListIterator.hasNext()) {
            ReplayStaticPageAnimation data = animationListIterator.next();
            // The comparison is strict. Example: animations at 1000 and 3000 with position 3500:
            // both match, the one at 3000 wins, and its index becomes lastAnimationIndex. At
            // position exactly 3000 only the first matches.
            if (currentPosition > data.getTime()) {
                animationCursor = animationsCache.indexOf(data);
                lastAnimationIndex = animationCursor;

                if (animationListIterator.hasPrevious()) {
                    // previousIndex right after next() is the index of the element just read, so
                    // the cursor stays on the latest match and the next tick rescans from it.
                    this.animationCursor = animationListIterator.previousIndex();
                }
                result = data;
            }
        }

        if (result != null) {
            if (currentPageInfo != null) {
                String docId = currentPageInfo.getDocId();
                int pageNum = currentPageInfo.getPageNum();
                // An animation for a different doc page than the one shown is not reported.
                if (!docId.equals(result.getDocId()) || pageNum != result.getPageNum()) {
                    return;
                }
            }
            // lastIndex holds the value from before this scan, so repeated ticks on the same
            // animation do not resend it.
            if (lastIndex != animationCursor) {
                ELog.i(TAG, "showDocAnimation?callBack animation");
                callBack.dataEngineDidFetchAnimationDataAtTime(currentPosition, result);
            }
        }
    }

    /**
     * Reports the page that should be shown at currentPosition. It does nothing until the page
     * list has loaded successfully. pagesCache is filled from metaDataApi the first time it is
     * needed.
     */
    public void showDocPages(long currentPosition, DataCallBack dataCallBack) {
        if (!pagesFetched) {
            return;
        }

        // Going back in time resets all three cursors and the current page, because the
        // forward-only scans would otherwise start past the right entries.
        if (lastPlayTime > currentPosition) {
            currentPageInfo = null;
            pageCursor = 0;
            animationCursor = 0;
            drawCursor = 0;
        }
        lastPlayTime = currentPosition;

        if (pagesCache == null) {
            pagesCache = fetchReplayPagesList();
        }

        ReplayStaticPageInfo result = null;

        ListIterator<ReplayStaticPageInfo> pageListIterator = pagesCache.listIterator(pageCursor);
        while (pageListIterator.hasNext()) {
            ReplayStaticPageInfo data = pageListIterator.next();

            // Position 0 takes the first entry at the cursor at once. Otherwise every page that
            // started before the position becomes the candidate in turn, and the scan runs to the
            // end of the list because later entries neither match nor break the loop.
            if (currentPosition == 0 || currentPosition > data.getTime()) {
                if (currentPosition == 0) {
                    result = data;
                    break;
                }
                // Keeps the cursor on the page just matched. Example: pages at 0, 5000 and 12000
                // with position 7000: pages 0 and 5000 match, the result is page 5000, and
                // pageCursor becomes 1.
                if (pageListIterator.hasPrevious()) {
                    pageCursor = pageListIterator.previousIndex();
                }
                result = data;
                continue;
            }
        }


        // Compared by identity. The same pagesCache object on consecutive ticks means no change,
        // so nothing is reported again.
        if (result != null && result != currentPageInfo) {
            currentPageInfo = result;

            try {
                // The draw file checks run before the page is reported; their exceptions are
                // logged so the page callback still happens.
                checkNextPageDrawFile();

                checkCurrentPageDrawFileReport();
            } catch (Exception e) {
                ELog.e(TAG, "showDocPages?currentPosition&e=" + e.getMessage());
                e.printStackTrace();
            }

            dataCallBack.dataEngineDidFetchPageDataAtTime(currentPosition, result);

            // A new page drops the animation index and the cached draws, so the new page's draws
            // load from the start.
            lastAnimationIndex = -1;//换页重置
            drawCache = null;
            drawCursor = 0;
        }

    }

    /**
     * Sends every draw of the current page whose time is at or before currentPosition and was not
     * sent yet. When metadata is finished it reads the loaded draws. While metadata is still
     * fetching it uses fetchUnfinishedDraws, which waits for the page's draw file.
     */
    public void showDraws(long currentPosition, DataCallBack dataCallBack) {
        ELog.i(TAG, "showDraws?metaDataState=" + metaDataState);
        if (metaDataState == DataFetchState.FINISHED) {
            ReplayStaticPageInfo pageInfo = currentPageInfo;
            if (pageInfo == null) {
                ELog.i(TAG, "showDraws null,currentPageInfo is null");
                return;
            }

            // Draws load once per page, then the global draws are merged in; drawCache stays until
            // the page changes or resetPage.
            if (drawCache == null) {
                drawCache = fetchReplayDrawDatas(pageInfo.getDocId(), currentPageInfo.getPageNum());

                try {
                    mergeGlobalDraws(drawCache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ELog.e(TAG, "showDraws?size == " + drawCache.size());
            }

            ArrayList<ReplayDrawData> temps = new ArrayList<>();
            ELog.e(TAG, "showDraws?drawDatas=" + drawCache.size() + "&drawIndex=" + drawCursor);
            // Example: draw times 10, 20 and 30 with cursor 0 and position 25: 10 and 20 are sent
            // and the cursor moves to 2. At position 40, 30 is sent and the cursor becomes 3.
            if (drawCache.size() > drawCursor) {
                ListIterator<ReplayDrawData> dataListIterator = drawCache.listIterator(drawCursor);
                while (dataListIterator.hasNext()) {
                    ReplayDrawData data = dataListIterator.next();
                    if (data.getTime() <= currentPosition) {
                        temps.add(data);
                        // Large backlogs, for example after a seek, are sent in chunks of 1001
                        // draws instead of one huge list.
                        if (temps.size() > 1000) {
                            dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, temps);
                            temps = new ArrayList<>();
                        }
                        continue;
                    } else {
                        if (dataListIterator.hasPrevious()) {
                            // The cursor stops on the first draw that is still in the future, so
                            // the next tick starts there.
                            drawCursor = dataListIterator.previousIndex();
                        }

                        break;
                    }
                }

                ELog.e(TAG, "showDraws:temps size " + temps.size());

                // When the scan ran off the end, every draw has been sent and the cursor is set to
                // the size, so later ticks skip the scan until a page change or backward seek.
                if (!dataListIterator.hasNext() && drawCache.get(drawCache.size() - 1).getTime() <= currentPosition) {
                    drawCursor = drawCache.size();
                }
            }

            if (temps.size() > 0) {
                dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, temps);
            }
        } else if (metaDataState == DataFetchState.FETCHING) {
            ELog.i(TAG, "showDraws?currentPosition=" + currentPosition + "&callBack");
            try {
                fetchUnfinishedDraws(currentPosition, dataCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts true. It turns false the first time the global draw list is empty, and from then on
     * mergeGlobalDraws returns at once for every page.
     */
    private boolean globalDataAdded = true;

    /**
     * Merges the global draws into a page's draw list in place, so they replay with that page's
     * draws in time order. An empty page list is left untouched.
     */
    private void mergeGlobalDraws(List<ReplayDrawData> data) {
        if (globalDataAdded) {
            if (data.size() == 0) {
                return;
            }
            ArrayList<ReplayDrawData> globalDraws = fetchReplayGlobalList();
            int globalDrawLen = 0;
            if (globalDraws != null && globalDraws.size() > 0) {
                globalDataAdded = true;
                globalDrawLen = globalDraws.size();
            } else {
                globalDataAdded = false;
            }
            if (globalDataAdded) {
                //检查时间先后
                if (data.get(data.size() - 1).getTime() < globalDraws.get(0).getTime()) {
                    return;
                }

                //检查时间先后
                if (data.get(0).getTime() > globalDraws.get(globalDrawLen - 1).getTime()) {
                    // The whole page starts after the last global draw, so only that last global
                    // draw is put in front. Example: page draws at 800–900 with globals at 50, 300
                    // and 700 gives 700 followed by the page draws.
                    data.add(0, globalDraws.get(globalDrawLen - 1));
                } else {
                    try {
                        long lastTime = data.get(data.size() - 1).getTime();
                        // Global draws earlier than the page's last draw are appended. Example:
                        // page draws at 100–500 with globals at 50, 300 and 700 adds 50 and 300,
                        // and the sort below puts them in place.
                        for (int i = 0; i < globalDraws.size(); i++) {
                            ReplayDrawData globalDrawData = globalDraws.get(i);
                            if (globalDrawData.getTime() < lastTime) {
                                data.add(globalDrawData);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //排序
                    Collections.sort(data, new Comparator<ReplayDrawData>() {
                        @Override
                        public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                            // Ties on time are ordered by getTimeMills, so draws within the same
                            // time unit keep their finer order.
                            if (o1.getTime() == o2.getTime()) {
                                return o1.getTimeMills() - o2.getTimeMills();
                            } else {
                                return o1.getTime() - o2.getTime();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Draw delivery while metadata is still loading. It waits until metaDataApi says the current
     * page's draw file has fully downloaded, then scans with the same cursor rules as showDraws.
     */
    private void fetchUnfinishedDraws(long currentPosition, DataCallBack dataCallBack) {
        ELog.i(TAG, "fetchDrawsWithUnFinished?currentPosition=" + currentPosition + "&callBack");
        if (currentPageInfo == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }

        if (metaDataApi != null) {
            ELog.e(TAG, "fetchDrawsWithUnFinished?metaDataApi=null");
            // A page whose draw file is still downloading is skipped for this tick; the next tick
            // asks again.
            boolean result = metaDataApi.getPageDrawIsDownComplete(currentPageInfo.getDocId(), currentPageInfo.getPageNum());
            if (!result) {
                ELog.i(TAG, "fetchDrawsWithUnFinished?msg=current page draw file is not complete&docId="
                        + currentPageInfo.getDocId() + "&pageNum=" + currentPageInfo.getPageNum());
                return;
            }
        }

        if (drawCache == null) {
            drawCache = fetchReplayDrawDatas(currentPageInfo.getDocId(), currentPageInfo.getPageNum());

            try {
                mergeGlobalDraws(drawCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<ReplayDrawData> temps = new ArrayList<ReplayDrawData>();
        ELog.e(TAG, "fetchDrawsWithUnFinished?drawDatas=" + drawCache.size() + "&drawIndex=" + drawCursor);
        if (drawCache.size() > drawCursor) {
            ListIterator<ReplayDrawData> dataListIterator = drawCache.listIterator(drawCursor);
            while (dataListIterator.hasNext()) {
                ReplayDrawData data = dataListIterator.next();
                if (data.getTime() <= currentPosition) {
                    temps.add(data);
                    // While loading, chunks are sent after 3001 draws, a larger batch than the
                    // 1001 used once metadata is finished.
                    if (temps.size() > 3000) {
                        dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, temps);
                        temps = new ArrayList<>();
                    }
                    continue;
                } else {
                    if (dataListIterator.hasPrevious()) {
                        drawCursor = dataListIterator.previousIndex();
                    }

                    break;
                }
            }

            ELog.e(TAG, "fetchDrawsWithUnFinished:temps size " + temps.size());

            if (!dataListIterator.hasNext() && drawCache.get(drawCache.size() - 1).getTime() <= currentPosition) {
                drawCursor = drawCache.size();
            }
        }

        if (temps.size() > 0) {
            dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, temps);
        }

    }

    /**
     * Read by fireMetaData, so it only has an effect when called before the metadata chain starts.
     */
    public void setLastPosition(long position) {
        lastPosition = position;
    }

    /**
     * Forwards the seek to metaDataApi. It returns early while seekingFlag is set, which
     * fireMetaData does when the chat result reports, and does nothing before metaDataApi exists.
     */
    public void seekTo(long position) {
        ELog.i("###", "seekTo:" + position);
        if (seekingFlag.get()) {
            return;
        }

        if (metaDataApi == null) {
            return;
        }

        metaDataApi.seekTo(position);
    }

    /**
     * Retries the metadata that failed last time, using the callback saved by
     * configureContentData. Calls rejected by DebouncingUtils under this key with 3000L, and calls
     * made before any configureContentData, return false. It returns true only when a page reload
     * was started.
     */
    public boolean reloadPageData() {
        ELog.i(TAG, "reloadPageData");
        if (!DebouncingUtils.isValid("reloadPageData", 3000L)) {
            ELog.e(TAG, "reloadPageData DebouncingUtils invalid");
            return false;
        }
        if (reloadCallback == null) {
            ELog.e(TAG, "reloadPageData reloadBaseMetaDataCallback==null");
            return false;
        }

        if (baseLoadError.get()) {
            baseLoadError.set(false);
            if (reloadCallback != null) {
                // The whole chain is rerun when the rule address or rule failed.
                configureContentData(reloadCallback);
            }
        } else {
            ELog.e(TAG, "reloadPageData isBaseMetaDataLoadError is false");
        }

        // baseLoadError was cleared above before the asynchronous rerun, so a pending page failure
        // is also retried in the same call, on the current metaDataApi.
        if (!baseLoadError.get() && pageLoadError.get()) {
            pageLoadError.set(false);
            if (reloadCallback != null) {
                firePageData(reloadCallback);
                return true;
            }
        } else {
            ELog.e(TAG, "reloadPageData isPageMetaDataLoadError is false");
        }

        return false;
    }


    /**
     * Receiver of playback ticks: the page to show, the animation to run, and draws that are due,
     * possibly in several chunks per tick.
     */
    public interface DataCallBack {
        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo pageInfo);

        void dataEngineDidFetchAnimationDataAtTime(long time, ReplayStaticPageAnimation animation);

        void dataEngineDidFetchDrawDataAtTime(long currentPosition, List<ReplayDrawData> temps);
    }


    /**
     * baseLoadError marks a failed rule-address or rule stage, and pageLoadError a failed page
     * list; reloadPageData reads and clears both.
     */
    private AtomicBoolean baseLoadError = new AtomicBoolean(false);
    private AtomicBoolean pageLoadError = new AtomicBoolean(false);
    /**
     * Set only by the page-list results; showDocPages does nothing until it is true.
     */
    private boolean pagesFetched;

    public boolean isPagesFetched() {
        return pagesFetched;
    }

    public void setChatPartListener(ChatPartListener chatPartListener) {
        this.chatPartListener = chatPartListener;
    }

    /**
     * Chat part delivered as parsed objects. It is converted to user chat messages ordered in a
     * TreeSet and passed on only when a listener is set and the part is not empty.
     */
    @Override
    public void onContent(ArrayList<ReplayStaticChatMsg> chatMsgs) {
        if (chatPartListener != null) {
            if (chatMsgs.size() > 0) {
                List<ReplayChatMsg> chatMsgList = ReplayChatMsg.toReplayChatMsgList(chatMsgs);
                TreeSet<ReplayChatMsg> replayChatMsgTreeSet = new TreeSet<>(new ReplayChatMsg());
                replayChatMsgTreeSet.addAll(chatMsgList);
                chatPartListener.onChatPart(replayChatMsgTreeSet);
            }
        }
    }

    /**
     * Chat part delivered as JSON text. It is parsed into static chat messages and forwarded like
     * the list form; empty text returns at once and parse errors are only logged.
     */
    @Override
    public void onContent(String content) {

        if (TextUtils.isEmpty(content)) {
            return;
        }
        ArrayList<ReplayStaticChatMsg> chatMsgs = new ArrayList<>();


        try {
            List<ReplayStaticChatMsg> parts = JsonStream.jsonStringToObject(content, new TypeCreator<ArrayList<ReplayStaticChatMsg>>() {
            }.mType);
            if (parts != null) {
                chatMsgs.addAll(parts);
            }


            if (chatPartListener != null) {
                if (!chatMsgs.isEmpty()) {
                    List<ReplayChatMsg> chatMsgList = ReplayChatMsg.toReplayChatMsgList(chatMsgs);
                    TreeSet<ReplayChatMsg> replayChatMsgTreeSet = new TreeSet<>(new ReplayChatMsg());
                    replayChatMsgTreeSet.addAll(chatMsgList);
                    chatPartListener.onChatPart(replayChatMsgTreeSet);
                }
            }
        } catch (Exception e) {
            ELog.e(TAG, "getStaticChatMsgs:" + e.toString());
        }

    }


    /**
     * Request handles for the two summary steps, kept so releaseReplay can cancel them.
     */
    private ReplaySummaryRequest summaryParseRequest;

    private ReplaySummaryUrlRequest summaryRequest;

    /**
     * "0" before login; otherwise the login response's value, which requestSummaryInfo treats as
     * off when null or "0".
     */
    public String getSummarySwitch() {
        if (loginResponse == null) {
            return "0";
        }
        return loginResponse.getSummarySwitch();
    }

    /**
     * 0 before login, otherwise the value from the login response.
     */
    public int getReplayOnlineUsersSwitch() {
        if (loginResponse == null) {
            return 0;
        }
        return loginResponse.getReplayOnlineUsersSwitch();
    }

    /**
     * Two-step summary fetch: first a request that returns a string, then a ReplaySummaryRequest
     * built from that string, which yields the parsed summary. Errors at either step reach
     * callback.onError; callback may be null.
     */
    public void requestSummaryInfo(final BaseCallback<ReplaySummaryInfo> callback) {
        ELog.i(TAG, "requestSummaryInfo 1");
        if (loginResponse == null) {
            if (callback != null) callback.onError("request summary error, please login first!");
            return;
        }
        ELog.i(TAG, "requestSummaryInfo 2");
        // With the summary switched off, onSuccess(null) is reported and no request is made.
        if (loginResponse.getSummarySwitch() == null || loginResponse.getSummarySwitch().equals("0")) {
            if (callback != null) {
                ELog.i(TAG, "requestSummaryInfo 5");
                callback.onSuccess(null);
            }
            return;
        }
        ELog.i(TAG, "requestSummaryInfo 3");
        summaryRequest = new ReplaySummaryUrlRequest(videoId, loginInfo.getUserId(), loginInfo.getRecordId(), new CCRequestCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    if (callback != null) callback.onError("response is empty");
                    return;
                }

                summaryParseRequest = new ReplaySummaryRequest(data, new CCRequestCallback<ReplaySummaryInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ELog.e(TAG, "requestSummaryInfo errorCode=" + code + "&errorMsg=" + msg);

                        if (callback != null) {
                            callback.onError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ReplaySummaryInfo data) {
                        ELog.i(TAG, "requestSummaryInfo 4");
                        // A parse step that succeeds with null data produces no callback at all.
                        if (callback != null && data != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        });
    }

    public void setPracticesListener(CCPracticesListener practicesListener) {
        this.practicesListener = practicesListener;
    }

    /**
     * Told about practices when the online practice result arrives; set through
     * setPracticesListener.
     */
    private CCPracticesListener practicesListener;


    /**
     * Reads replay.json through JsonStream and returns it re-serialized as text. It returns null
     * when the file cannot be read or yields nothing, which leaves the template and room defaults
     * in place.
     */
    private String readReplayJsonFile(String filePath) {
        try {
            JsonObject rule = JsonStream.jsonFileToObject(filePath, new TypeCreator<JsonObject>() {
            }.mType);
            if (rule != null) {
                String value = rule.toString();
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
