/*
 * Keeps one shared socket connection for a live room and routes its traffic. A connect call stores
 * the caller's listeners and room data, empties the receive counters and opens the socket. When
 * the base class reports the socket ready, onSocketReady wires either the full set of listeners
 * and feature handlers (authorized mode) or only a user-count handler (guest mode). Stream, punch,
 * announcement, nickname and speak events are parsed here and forwarded to the stream or speak
 * listener, while other room features go to handler objects that the send methods also use. Every
 * incoming message can bump a per-event counter whose keys come from the server's configuration
 * message.
 */
package com.bokecc.sdk.mobile.live.common.socket;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.base.BaseSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.common.socket.handler.ChatSocketHandler;
import com.bokecc.sdk.mobile.live.common.socket.handler.PracticeEventHandler;
import com.bokecc.sdk.mobile.live.common.socket.handler.QuestionnaireSocketHandler;
import com.bokecc.sdk.mobile.live.common.socket.handler.SocketEventHandler;
import com.bokecc.sdk.mobile.live.common.socket.handler.SocketQaHandler;
import com.bokecc.sdk.mobile.live.common.socket.handler.SocketRoomHandler;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import livecallback.CdnListener;
import livecallback.ConnectionListener;
import livecallback.SpeakControlListener;
import livecallback.StreamControlListener;

/**
 * Callers reach this class through getInstance, so all of them share these fields; each connect
 * call overwrites them rather than keeping separate per-caller state.
 */
public class LiveSocketClient extends BaseSocketClient {
    private final String logTag = LiveSocketClient.class.getSimpleName();
    /**
     * The handler fields stay null until onSocketReady runs in authorized mode, and every send
     * method checks its handler for null and does nothing before then.
     */
    private ChatSocketHandler roomHandler;
    private SocketEventHandler chatHandler;
    private SocketQaHandler templateHandler;
    private QuestionnaireSocketHandler questionnaireHandler;
    private PracticeEventHandler speakHandler;
    /**
     * connectionHandler is the only handler that guest mode also creates, and there it only gets
     * the user-count registration.
     */
    private SocketRoomHandler connectionHandler;


    private DWLiveListener liveListener;
    private CdnListener cdnListener;
    /**
     * templateInfo and viewer are set only by connectAuthorized and are cleared by release2;
     * registerHandlers passes whatever they hold at the moment it runs.
     */
    private TemplateInfo templateInfo;
    private Viewer viewer;

    private boolean isOwner;
    private RoomInfo roomInfo;

    private int roomType;
    private String roomId;
    private String userId;
    private String userToken;

    private ConnectionListener connectionListener;
    private StreamControlListener streamListener;
    private SpeakControlListener speakListener;

    /**
     * Picks the branch in onSocketReady: connectGuest sets it to false and connectAuthorized sets
     * it to true, so the most recent connect call decides which listeners get wired.
     */
    private boolean needsAuth = true;


    /**
     * Maps event name to receive count. Only names listed by the last configuration message are
     * keys, and incrementReceiving ignores any name that is not already a key.
     */
    private HashMap<String, Integer> receivingCounts = new HashMap<>();

    /**
     * The stream-control listeners below ignore their arguments, and each one forwards only when a
     * stream listener has been set.
     */
    private final SocketEventListener authorizedListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (streamListener != null) {
                streamListener.onAuthorized();
            }
        }
    };

    private final SocketEventListener publishStreamListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (streamListener != null) {
                streamListener.onPublishStream();
            }
        }
    };

    private final SocketEventListener endStreamListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            try {
                if (args[0] == null) {
                    ELog.e(logTag, "onEndStream args is null ");
                    return;
                }
                // The payload is expected to be a JSON string; a null or empty one is logged and
                // dropped before any parsing.
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(logTag, "onEndStream jsonString is null");
                    return;
                }
                JSONObject messageObject = new JSONObject(jsonString);
                // For {"value":{"endNormal":true}} this passes true to onEndStream. If "value" or
                // "endNormal" is missing, getJSONObject or getBoolean throws JSONException, the
                // error is logged and the listener is not called.
                boolean endNormal = messageObject.getJSONObject("value").getBoolean("endNormal");
                if (streamListener != null) {
                    streamListener.onEndStream(endNormal);
                }
            } catch (JSONException e) {
                ELog.e(logTag, String.format("onEndStream %s", e.toString()));
            }
        }
    };

    private final SocketEventListener rebroadcastSenderListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (streamListener != null) {
                streamListener.onRebroadcastSenderChange();
            }
        }
    };

    private final SocketEventListener rebroadcastReceiverListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (streamListener != null) {
                streamListener.onRebroadcastReceiverChange();
            }
        }
    };

    /**
     * 监听 configuration 消息，重置需要统计接收次数的信令
     */
    private final SocketEventListener configurationListener = new SocketEventListener() {
        // Each configuration message replaces the whole set of counted names, and all counts go
        // back to zero.
        @Override
        public void call(Object... args) {
            try {
                String config = (String) args[0];
                if (config != null) {
                    // The map is cleared before the new config is parsed, so a malformed config
                    // leaves counting turned off until a valid one arrives.
                    receivingCounts.clear();
                    JSONObject configJson = new JSONObject(config);
                    // For {"report":{"receiving":["chat_message","draw"]}} the map becomes
                    // {chat_message=0, draw=0}. If "report" is absent, optJSONObject returns null
                    // and the next call throws; the catch below swallows it and the map stays
                    // empty.
                    JSONArray jsonArray = configJson.optJSONObject("report").optJSONArray("receiving");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.optString(i);
                        receivingCounts.put(key, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final SocketEventListener announcementListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            try {
                if (args[0] == null) {
                    ELog.e(logTag, "onAnnouncement args is null ");
                    return;
                }
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(logTag, "onAnnouncement jsonString is null");
                    return;
                }
                JSONObject messageObject = new JSONObject(jsonString);
                boolean removed = false;
                String announcement = "";
                // Only action "release" carries text, and the result is (false, text). Any other
                // action value is treated as a removal and gives (true, ""). A missing "action"
                // key makes getString throw, so nothing is forwarded.
                if ("release".equals(messageObject.getString("action"))) {
                    announcement = messageObject.getString("announcement");
                } else {
                    removed = true;
                }
                if (streamListener != null) {
                    streamListener.onAnnouncement(removed, announcement);
                }
            } catch (JSONException e) {
                ELog.e(logTag, String.format("onAnnouncement %s", e.toString()));
            }
        }
    };

    private final SocketEventListener startPunchListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            try {
                if (args[0] == null) {
                    ELog.e(logTag, "onStartPunch args is null ");
                    return;
                }
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(logTag, "onStartPunch jsonString is null");
                    return;
                }
                JSONObject messageObject = new JSONObject(jsonString);
                // Each field is copied only when its key is present, so keys that are absent leave
                // the PunchAction defaults as they are.
                PunchAction action = new PunchAction();
                if (messageObject.has("punchId")) {
                    action.setId(messageObject.getString("punchId"));
                }
                if (messageObject.has("expireTime")) {
                    action.setExpireTime(messageObject.getString("expireTime"));
                }
                if (messageObject.has("remainDuration")) {
                    // getInt accepts a number or a numeric string; any other value throws
                    // JSONException and the whole start event is dropped.
                    action.setRemainDuration(messageObject.getInt("remainDuration"));
                }
                if (messageObject.has("tips")) {
                    action.setTips(messageObject.getString("tips"));
                }
                action.setType(PunchAction.Action.START_PUNCH);
                if (streamListener != null) {
                    streamListener.onStartPunch(action);
                }
            } catch (JSONException e) {
                ELog.e(logTag, String.format("onStartPunch %s", e.toString()));
            }
        }
    };

    private final SocketEventListener stopPunchListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            try {
                if (args[0] == null) {
                    ELog.e(logTag, "onStopPunch args is null ");
                    return;
                }
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(logTag, "onStopPunch jsonString is null");
                    return;
                }
                JSONObject messageObject = new JSONObject(jsonString);
                // The stop event reads the same fields as the start event except "tips", and it is
                // marked STOP_PUNCH.
                PunchAction action = new PunchAction();
                if (messageObject.has("punchId")) {
                    action.setId(messageObject.getString("punchId"));
                }
                if (messageObject.has("expireTime")) {
                    action.setExpireTime(messageObject.getString("expireTime"));
                }
                if (messageObject.has("remainDuration")) {
                    action.setRemainDuration(messageObject.getInt("remainDuration"));
                }
                action.setType(PunchAction.Action.STOP_PUNCH);
                if (streamListener != null) {
                    streamListener.onStopPunch(action);
                }
            } catch (JSONException e) {
                ELog.e(logTag, String.format("onStopPunch %s", e.toString()));
            }
        }
    };

    private final SocketEventListener nicknameChangeListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(logTag, "onNickNameChange args is null ");
                return;
            }
            // The argument is taken with toString rather than parsed as JSON, and an empty
            // nickname is logged but not forwarded.
            String nickname = args[0].toString();
            if (nickname.length() > 0) {
                if (streamListener != null) {
                    streamListener.onNicknameChange(nickname);
                }
            } else {
                ELog.e(logTag, "onNickNameChange length is 0");
            }
        }
    };

    private final SocketEventListener acceptSpeakListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                // The speak listeners pass the raw first argument along as a string without
                // parsing it, and they forward nothing when no speak listener is set.
                String json = args[0].toString();
                speakListener.onAcceptSpeak(json);
            }
        }
    };

    private final SocketEventListener speakPeerListListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String json = args[0].toString();
                speakListener.onSpeakPeerList(json);
            }
        }
    };

    private final SocketEventListener speakMessageListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String json = args[0].toString();
                speakListener.onSpeakMessage(json);
            }
        }
    };

    private final SocketEventListener speakDisconnectListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String json = args[0].toString();
                speakListener.onSpeakDisconnect(json);
            }
        }
    };

    private final SocketEventListener speakDisconnectThirdPartyListener = new SocketEventListener() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String json = args[0].toString();
                speakListener.onSpeakDisconnectThirdParty(json);
            }
        }
    };

    /**
     * 注册回调
     */
    private void registerHandlers() {
        // Each call makes new handler objects, so the send methods always use the ones built by
        // the latest authorized onSocketReady.
        roomHandler = new ChatSocketHandler();

        chatHandler = new SocketEventHandler();

        templateHandler = new SocketQaHandler();

        questionnaireHandler = new QuestionnaireSocketHandler();

        speakHandler = new PracticeEventHandler();

        connectionHandler = new SocketRoomHandler();
        // Each registration gets the listener, template, viewer and owner values these fields hold
        // right now, so setStreamListener, setSpeakListener and setCdnListener must be called
        // before the socket becomes ready for these registrations to receive them.
        connectionHandler.registerUserCountListener(liveListener, this);
        connectionHandler.registerRoomTeachersListener(liveListener, this);
        connectionHandler.registerInformationListener(liveListener, this);
        connectionHandler.registerNotificationListener(liveListener, this);
        connectionHandler.registerBanStreamListener(streamListener, liveListener, this);
        connectionHandler.registerUnbanStreamListener(streamListener, liveListener, this);
        // The draw, page-change and animation listeners are registered only when a CDN listener
        // has been set; without one, those events are not wired.
        if (cdnListener != null) {
            connectionHandler.registerDrawListener(this, templateInfo, cdnListener);
            connectionHandler.registerPageChangeListener(this, templateInfo, cdnListener, isOwner);
            connectionHandler.registerAnimationChangeListener(this, templateInfo, cdnListener);
        }
        connectionHandler.registerKickOutListener(streamListener, liveListener, this);
        connectionHandler.registerBroadcastMsgListener(liveListener, this);
        connectionHandler.registerBroadcastActionListener(liveListener, this);
        connectionHandler.registerSwitchSourceListener(liveListener, this);
        connectionHandler.registerRoomSettingListener(streamListener, speakListener,
                liveListener, this);
        connectionHandler.registerBanChatBroadcastListener(liveListener, this);
        connectionHandler.registerInRemindListener(liveListener, this);
        connectionHandler.registerOutRemindListener(liveListener, this);

        // 监听模板多人问答
        templateHandler.listenQuestion(liveListener, this, templateInfo);
        templateHandler.listenPublishQuestion(liveListener, this, templateInfo);
        templateHandler.listenAnswer(liveListener, this, templateInfo, viewer);

        roomHandler.registerPublicChat(liveListener, this, templateInfo);
        roomHandler.registerChatLogManage(liveListener, this, templateInfo);
        roomHandler.registerCustomMessage(liveListener, this);
        roomHandler.registerPrivateChatSelf(liveListener, this, templateInfo);
        roomHandler.registerSilenceUserChat(liveListener, this, templateInfo);
        roomHandler.registerUnbanChat(liveListener, this, templateInfo);
        roomHandler.registerBanDeleteChat(liveListener, this, templateInfo);
        roomHandler.registerBanChat(liveListener, this, templateInfo);

        // Private-chat receiving is wired only when the room info says "1"; with no room info, or
        // any other value, it stays off for this connection.
        if (roomInfo != null && roomInfo.getPrivateChat().equals("1")) {
            roomHandler.registerPrivateChat(liveListener, this, templateInfo);
            ELog.i(logTag, "private chat is open");
        } else {
            ELog.i(logTag, "private chat is close");
        }

        // 监听点名、投票、抽奖
        chatHandler.registStartRollcallListener(liveListener, this);
        chatHandler.registStartVoteListener(liveListener, this);
        chatHandler.registStopVoteListener(liveListener, this);
        chatHandler.registVoteResultListener(liveListener, this);
        chatHandler.registStartLotteryListener(liveListener, this);
        chatHandler.registStopLotteryListener(liveListener, this);
        chatHandler.registWinLotteryListener(liveListener, this, viewer);
        chatHandler.registPrizeSendListener(liveListener, this);
        chatHandler.registLotteryCreateListener(liveListener, this);
        chatHandler.registLotteryCancelListener(liveListener, this);
        chatHandler.registLotteryCompleteListener(liveListener, this);

        // 监听问卷
        questionnaireHandler.listenQuestionnairePublish(liveListener, this, isOwner, viewer);
        questionnaireHandler.listenQuestionnaireStop(liveListener, this);
        questionnaireHandler.listenExternalQuestionnaire(liveListener, this, isOwner, viewer);
        questionnaireHandler.listenQuestionnaireStatis(liveListener, this, isOwner, viewer);

        // 监听练习
        speakHandler.registPracticePublishListener(liveListener, this, viewer);
        speakHandler.registPracticeStopListener(liveListener, this);
        speakHandler.registPracticeCloseListener(liveListener, this);

        // 监听计时器
        connectionHandler.registerTimerStartListener(liveListener, this);
        connectionHandler.registerTimerStopListener(liveListener, this);

    }

    /**
     * Drops only the live and CDN listeners, the template and the viewer. The handlers, the
     * stream, speak and connection listeners, and the socket are left as they are.
     */
    public void release2() {
        if (liveListener != null) {
            liveListener = null;
        }
        if (cdnListener != null) {
            cdnListener = null;
        }
        templateInfo = null;
        viewer = null;
    }

    /**
     * Pause removes the room-teachers registration. Only registerHandlers registers it, so it
     * comes back only after the next authorized onSocketReady.
     */
    public void onActivityPause() {
        if (connectionHandler != null) {
            connectionHandler.unregisterRoomTeachersListener(this);
        }
    }

    /**
     * Resume removes the user-count registration, which is registered again only by the next
     * onSocketReady in either mode.
     */
    public void onActivityResume() {
        if (connectionHandler != null) {
            connectionHandler.unregisterUserCountListener(this);
        }
    }


    /**
     * Returns the single instance held by InstanceHolder, which is created the first time that
     * class is loaded.
     */
    public static LiveSocketClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public void connectGuest(String roomSocketUrl, final DWLiveListener liveListener) throws Exception {
        // Guest mode stores only the live listener and does not check for an existing connection
        // before calling connect.
        this.needsAuth = false;
        this.liveListener = liveListener;
        resetReceivingCounts();
        connect(roomSocketUrl);
    }

    /**
     * 连接 socket
     *
     * @param socketUrl
     * @param liveListener
     * @param templateInfo
     * @param viewer
     * @throws Exception
     */
    public void connectAuthorized(String socketUrl, final DWLiveListener liveListener, RoomInfo robInfo,
                                  TemplateInfo templateInfo, Viewer viewer, boolean isOwner,
                                  int roomType, String roomId, String userId, String userToken) throws Exception {
        // The new values are stored before the connection check, so a call on a live socket still
        // replaces them. The handlers already registered are not rebuilt, because registerHandlers
        // runs only from onSocketReady.
        this.needsAuth = true;
        this.liveListener = liveListener;
        this.templateInfo = templateInfo;
        this.viewer = viewer;
        this.isOwner = isOwner;
        this.roomInfo = robInfo;
        this.roomType = roomType;
        this.roomId = roomId;
        this.userId = userId;
        this.userToken = userToken;
        if (socket != null && socket.isConnected()) {
            ELog.i("--socket--", "connect is alive");
            return;
        }
        // The counters are emptied before connecting, so nothing is counted until the new session
        // sends a configuration message.
        resetReceivingCounts();
        connect(socketUrl);
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setStreamListener(StreamControlListener streamControlListener) {
        this.streamListener = streamControlListener;
    }

    public void setSpeakListener(SpeakControlListener speakControlListener) {
        this.speakListener = speakControlListener;
    }

    public void setCdnListener(CdnListener cdnListener) {
        this.cdnListener = cdnListener;
    }

    /**
     * 发送直播间消息
     *
     * @param liveListener
     * @param templateInfo
     * @param message
     */
    public void sendChatMessage(DWLiveListener liveListener, TemplateInfo templateInfo, String message) {
        // Each send method below only delegates to one handler, and each is a no-op while that
        // handler is still null.
        if (roomHandler != null) {
            roomHandler.sendChatMessage(liveListener, this, templateInfo, message);
        }
    }

    /**
     * 发送直播间内不缓存的消息
     *
     * @param liveListener
     * @param templateInfo
     * @param message
     */
    public void sendTemplateEvent(DWLiveListener liveListener, TemplateInfo templateInfo, String message) {
        if (roomHandler != null) {
            roomHandler.sendChatMessageNoBuffer(liveListener, this, templateInfo, message);
        }
    }

    /**
     * Goes to the handler's sendQuestion, and any JSONException it raises is passed to the caller.
     */
    public void sendPunchNotice(DWLiveListener liveListener, TemplateInfo templateInfo, Viewer viewer, String message) throws JSONException {
        if (templateHandler != null) {
            templateHandler.sendQuestion(liveListener, this, templateInfo, viewer, message);
        }
    }

    public void sendViewerEvent(DWLiveListener liveListener, Viewer viewer) {
        if (speakHandler != null) {
            // Uses speakHandler's requestPractice; only the given listener and viewer are passed,
            // not this client.
            speakHandler.requestPractice(liveListener, viewer);
        }
    }


    public void sendQuestionnaireState(DWLiveListener liveListener, boolean isOwner, Viewer viewer) {
        if (questionnaireHandler != null) {
            questionnaireHandler.fetchQuestionnaire(liveListener, isOwner, viewer);
        }
    }

    public void sendQuestionnaire(SocketQuestionnaireHandler.QuestionnaireListener listener, Viewer viewer, RoomInfo roomInfo, boolean isOwner, String questionnaireId, String publish, String vote) {
        if (questionnaireHandler != null) {
            questionnaireHandler.submitQuestionnaire(listener, viewer, roomInfo, isOwner, questionnaireId, publish, vote);
        }
    }

    public void sendVoteOption(int option) {
        if (chatHandler != null) {
            chatHandler.replyVoteOption(this, option);
        }
    }

    public void sendRollcallList(ArrayList<Integer> rollcalls) {
        if (chatHandler != null) {
            chatHandler.replyVote(this, rollcalls);
        }
    }

    public void answerRollcall(String user_id, String rollcallId) {
        if (chatHandler != null) {
            chatHandler.answerRollcall(this, user_id, rollcallId);
        }
    }

    public void sendAnnouncement(DWLiveListener liveListener, TemplateInfo templateInfo, Viewer viewer, String announcement, String permission) {
        if (roomHandler != null) {
            // Goes to the chat handler's sendPrivateChat with the announcement text and the
            // permission string.
            roomHandler.sendPrivateChat(liveListener, this, templateInfo, viewer, announcement, permission);
        }
    }

    public void sendRoomNotice(DWLiveListener liveListener, TemplateInfo templateInfo, String message) {
        if (roomHandler != null) {
            roomHandler.sendChat(liveListener, this, templateInfo, message);
        }
    }

    public void sendSpeakList(Viewer viewer, DWLiveListener liveListener, String message, ArrayList<String> viewers) {
        if (speakHandler != null) {
            speakHandler.submitPractice(viewer, liveListener, message, viewers);
        }
    }

    public void sendPracticeMessage(Viewer viewer, DWLiveListener liveListener, String message) {
        if (speakHandler != null) {
            speakHandler.sendPracticeMessage(viewer, liveListener, message);
        }
    }

    public void sendChatControl(Viewer viewer, DWLiveListener liveListener, String action) {
        if (speakHandler != null) {
            speakHandler.sendPracticeControl(viewer, liveListener, action);
        }
    }

    @Override
    public void onSocketReady() {
        // Called by the base class when the socket can accept listeners, and it must come after a
        // connect call, which sets needsAuth and the fields used here.
        if (this.needsAuth) {
            this.addListener(SocketEvents.AUTHORIZED, authorizedListener);
            this.addListener(SocketEvents.PUBLISH_STREAM, publishStreamListener);
            this.addListener(SocketEvents.END_STREAM, endStreamListener);
            this.addListener(SocketEvents.HD_REBROADCAST_CHANGE_TO_SENDER, rebroadcastSenderListener);
            this.addListener(SocketEvents.HD_REBROADCAST_CHANGE_TO_RECEIVER, rebroadcastReceiverListener);
            this.addListener(SocketEvents.ANNOUNCEMENT, announcementListener);
            this.addListener(SocketEvents.CHANGE_NICKNAME, nicknameChangeListener);
            this.addListener(SocketEvents.START_PUNCH, startPunchListener);
            this.addListener(SocketEvents.STOP_PUNCH, stopPunchListener);
            this.addListener(SocketEvents.ACCEPT_SPEAK, acceptSpeakListener);
            this.addListener(SocketEvents.SPEAK_PEER_LIST, speakPeerListListener);
            this.addListener(SocketEvents.SPEAK_MESSAGE, speakMessageListener);
            this.addListener(SocketEvents.SPEAK_DISCONNECT, speakDisconnectListener);
            this.addListener(SocketEvents.SPEAK_DISCONNECT_THIRD_PARTY, speakDisconnectThirdPartyListener);
            // The configuration listener is what fills receivingCounts; until its first message,
            // onMessage counts nothing.
            this.addListener(SocketEvents.CONFIGURATION, configurationListener);
            // The handlers are registered after the direct listeners, and they use the room data
            // stored by connectAuthorized.
            registerHandlers();
        } else {
            // Guest mode wires only the user-count event, so the send methods stay no-ops because
            // their handlers remain null.
            connectionHandler = new SocketRoomHandler();
            connectionHandler.registerUserCountListener(liveListener, this);
        }
    }

    @Override
    public void onConnect() {
        // The connection callbacks forward only when a connection listener has been set, and they
        // drop the event otherwise.
        if (this.connectionListener != null) {
            connectionListener.onConnect();
        }
    }

    @Override
    public void onConnecting() {
        if (this.connectionListener != null) {
            connectionListener.onConnecting();
        }
    }

    @Override
    public void onReconnect() {
        if (this.connectionListener != null) {
            connectionListener.onReconnect();
        }
    }

    /**
     * Reconnect attempts, connect errors, timeouts, general errors and reconnect errors are not
     * forwarded to anyone.
     */
    @Override
    public void onReconnectAttempt() {

    }

    @Override
    public void onReconnecting() {
        if (this.connectionListener != null) {
            connectionListener.onReconnecting();
        }
    }

    @Override
    public void onReconnectFailed() {
        if (this.connectionListener != null) {
            connectionListener.onReconnectFailed();
        }
    }

    @Override
    public void onDisconnect() {
        if (this.connectionListener != null) {
            connectionListener.onDisconnect();
        }
    }

    @Override
    public void onConnectError() {

    }

    @Override
    public void onConnectTimeout() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onReconnectError() {

    }

    @Override
    public void onMessage(String message) {
        // The message string is used as the counter key, so it is counted only when it exactly
        // matches a name from the configuration.
        this.incrementReceiving(message);
    }

    public HashMap<String, Integer> getReceivingCounts() {
        // Returns the live map, not a copy, so callers see later updates and any change they make
        // alters the counts kept here.
        return receivingCounts;
    }

    public void resetReceivingCounts() {
        // Every value is zeroed and then the map is emptied, so afterward no name is counted until
        // a configuration message adds keys again.
        for (Map.Entry<String, Integer> entry : receivingCounts.entrySet()) {
            entry.setValue(0);
        }
        receivingCounts.clear();
    }

    public String getSocketUrl() {
        // socketUrl is a field of the base class, set there when the connection is made.
        return socketUrl;
    }

    private void incrementReceiving(String eventName) {
        // With {draw=1}, the name "draw" becomes 2 and "chat" is ignored, because names that are
        // not keys never get added here.
        if (receivingCounts.containsKey(eventName)) {
            int count = receivingCounts.get(eventName);
            receivingCounts.put(eventName, count + 1);
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, and it is never replaced, so it lasts for
         * the whole process.
         */
        private static LiveSocketClient instance = new LiveSocketClient();

        private InstanceHolder() {
        }

        public static LiveSocketClient getInstance() {
            return instance;
        }
    }
}
