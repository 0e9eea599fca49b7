/*
 * Turns named events from a live-room socket client into callbacks on the SDK's listener
 * interfaces. Each register method checks its inputs and then attaches one anonymous listener for
 * one event name to the given LiveSocketClient. When the event fires, the handler parses args[0],
 * usually as JSON text, into a pojo or primitive. Callbacks to DWLiveListener,
 * StreamControlListener and SpeakControlListener are posted through one shared main-looper
 * Handler, so they run on the Android main thread in posting order. CdnListener callbacks for
 * draw, animation and page events are called directly on the thread that delivers the socket
 * event, and the ban handlers also write the ban flag into the RoomInfo held by DWLive before
 * notifying.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.bokecc.socket.emitter.Emitter;

import callback.CdnListener;
import callback.SpeakControlListener;
import callback.StreamControlListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对Socket传递过来的事件进行响应，并纠组数据通知给用户
 */
public final class SocketRoomHandler {

    private static final String LOG_TAG = "SocketRoomHandler";

    /**
     * Used as the not-banned value for RoomInfo.setIsBan and as the default providerType in room
     * settings.
     */
    private static final int ZERO_VALUE = 0;

    /**
     * Used as the banned value for RoomInfo.setIsBan, and as providerType when the third-party
     * speak provider matches the one name compared in the room_setting handler.
     */
    private static final int ONE_VALUE = 1;

    /**
     * Shared by all handlers: Runnables posted here run on the Android main thread, one after
     * another in posting order, whichever thread delivered the socket event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing is registered when socketClient is null; a null listener still registers, and each
     * event is then parsed but dropped.
     */
    public void registerBroadcastActionListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (socketClient == null) {
            return;
        }

        socketClient.addListener("broadcast_action", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // A null or empty payload is ignored before parsing, so no JSONException is logged
                // for it.
                if (null == args[0] || args[0].toString().isEmpty()) {
                    return;
                }

                try {
                    BroadCastAction action;
                    // The whole payload object goes to BroadCastAction; a parse failure is logged
                    // and nothing is posted.
                    action = new BroadCastAction(new JSONObject(args[0].toString()));
                    if (listener != null) {
                        // Copied into a final local so the anonymous Runnable can capture it.
                        final BroadCastAction broadcastAction = action;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBroadcastMsgAction(broadcastAction);
                            }
                        });
                    }
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, "registBroadcastMsgActionListener:" + e.toString());
                }
            }
        });
    }

    public void registerBroadcastMsgListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (socketClient == null) {
            return;
        }

        socketClient.addListener("broadcast_msg", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                if (null == args[0] || args[0].toString().isEmpty()) {
                    return;
                }

                String content = null;
                JSONObject value = null;
                BroadCastMsg broadcastMsg = null;

                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // The payload carries a nested JSON object serialized as a string under
                    // "value", so it is parsed a second time.
                    String valueString = jsonObject.getString("value");
                    value = new JSONObject(valueString);
                    content = value.getString("content");
                    broadcastMsg = new BroadCastMsg(value);

                } catch (JSONException e) {
                    ELog.e(LOG_TAG, "onBroadcastMsgListener:" + e.toString());
                }
                // value is non-null once the inner object has parsed, even if reading "content"
                // then failed; for example, an inner object without "content" still posts, with a
                // null string and a null BroadCastMsg.
                if (listener != null && value != null) {
                    final String broadcastmsg = content;
                    final BroadCastMsg broadCastMsg = broadcastMsg;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both overloads are called in turn: the plain content string first,
                            // then the parsed BroadCastMsg.
                            listener.onBroadcastMsg(broadcastmsg);
                            listener.onBroadcastMsg(broadCastMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the broadcast handlers, a null listener here means no subscription is made at all.
     */
    public void registerInformationListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        // The payload is not parsed; its toString is taken on the main thread when the Runnable
        // runs.
        socketClient.addListener("information", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInformation(args[0].toString());
                    }
                });
            }
        });
    }

    public void registerNotificationListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("notification", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast happens inside the Runnable, so a non-String payload throws on
                        // the main thread rather than on the delivering thread.
                        listener.onNotification((String) args[0]);
                    }
                });
            }
        });
    }

    public void registerUserCountListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("room_user_count", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                int userCount = 0;
                try {
                    // A payload that is not a plain integer, such as "12a", fails parsing and is
                    // reported as a count of 0.
                    userCount = Integer.parseInt(args[0].toString());
                } catch (Exception e) {
                    e.getMessage();
                }
                final int finalUserCount = userCount;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserCountMessage(finalUserCount);
                    }
                });
            }
        });
    }

    public void registerSwitchSourceListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("switch_source", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As with notification, the cast to String runs on the main thread.
                        listener.onSwitchSource((String) args[0]);
                    }
                });
            }
        });
    }

    public void registerTimerStartListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("timer_start", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // The payload text is captured here, but parsing happens on the main thread; a
                // parse failure there prints a stack trace and onTimeStart is not called.
                final String json = args[0].toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            listener.onTimeStart(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void registerTimerStopListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("timer_stop", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // As with timer_start, parsing happens on the main thread, and malformed JSON
                // means onTimeStop is skipped.
                final String json = args[0].toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            listener.onTimeStop(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void registerInRemindListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        // The listener null check happens per event after parsing, so payloads are still parsed
        // when listener is null.
        socketClient.addListener("in_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String data = args[0].toString();
                try {
                    // When getUserRemindAction yields null, nothing is posted; any exception
                    // during parsing is logged instead.
                    final UserRedminAction userRemindAction = UserRedminAction.getUserRemindAction(new JSONObject(data));
                    if (listener != null && userRemindAction != null) {
                        // The type is set on the delivering thread before posting, so the Runnable
                        // receives an action already marked as an entrance reminder.
                        userRemindAction.setType(UserRedminAction.ActionType.HDUSER_IN_REMIND);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.HDUserRemindWithAction(userRemindAction);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onUserInRemindListener:%s", e.toString()));
                }
            }
        });
    }

    public void registerOutRemindListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        socketClient.addListener("out_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String data = args[0].toString();
                try {
                    final UserRedminAction userRemindAction = UserRedminAction.getUserRemindAction(new JSONObject(data));
                    if (listener != null && userRemindAction != null) {
                        // Marked as an exit reminder; apart from that type, this handler delivers
                        // through the same HDUserRemindWithAction callback as in_remind.
                        userRemindAction.setType(UserRedminAction.ActionType.HDUSER_OUT_REMIND);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.HDUserRemindWithAction(userRemindAction);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Both listener and socketClient are required; the teacher list is built on the delivering
     * thread and handed over whole.
     */
    public void registerRoomTeachersListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("room_teachers", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {

                    String data = args[0].toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // A payload without a "teachers" key still posts, with an empty list.
                    final List<TeacherInfo> teacherInfoList = new LinkedList<>();
                    if (jsonObject.has("teachers")) {
                        JSONArray teachers = jsonObject.getJSONArray("teachers");
                        for (int i = 0; i < teachers.length(); i++) {
                            TeacherInfo teacherInfo = new TeacherInfo();
                            JSONObject teacher = teachers.getJSONObject(i);
                            // id and name are required, because getString throws when they are
                            // absent, while role falls back to an empty string through optString;
                            // any exception drops the whole event with no callback and no log.
                            teacherInfo.setId(teacher.getString("id"));
                            teacherInfo.setName(teacher.getString("name"));
                            teacherInfo.setRole(teacher.optString("role"));
                            teacherInfoList.add(teacherInfo);
                        }
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOnlineTeachers(teacherInfoList);
                        }
                    });


                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Draw, animation and page listeners are attached only when the template has a document;
     * otherwise these events are never subscribed.
     */
    public void registerDrawListener(final LiveSocketClient socketClient, TemplateInfo templateInfo, final CdnListener cdnListener) {
        if (socketClient == null || templateInfo == null || cdnListener == null)
            return;
        if (!templateInfo.hasDoc()) return;

        socketClient.addListener("draw", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                final String draw = String.valueOf(args[0]);
                // Called directly on the delivering thread, not through mainHandler; a null
                // args[0] becomes the string "null" through String.valueOf.
                cdnListener.onDraw(draw);
            }
        });
    }

    public void registerAnimationChangeListener(final LiveSocketClient socketClient, TemplateInfo templateInfo, final CdnListener cdnListener) {
        if (socketClient == null || templateInfo == null || cdnListener == null)
            return;
        if (!templateInfo.hasDoc()) return;

        socketClient.addListener("animation_change", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // Unlike draw, a null payload is skipped here rather than passed on as "null".
                if (args[0] == null) {
                    return;
                }

                final String value = args[0].toString();
                cdnListener.onAnimationChange(value);

            }
        });
    }


    /**
     * All three arguments must be non-null, or no unban subscription is made.
     */
    public void registerUnbanStreamListener(final StreamControlListener streamControlListener, final DWLiveListener listener,
                                     LiveSocketClient socketClient) {
        if (streamControlListener == null
                || listener == null
                || socketClient == null) {
            return;
        }

        socketClient.addListener("unban_stream", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // The room's ban flag is cleared on the delivering thread before the callbacks are
                // posted, so code reading RoomInfo can see the change before onUnbanStream runs.
                RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    roomInfo.setIsBan(ZERO_VALUE);
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onUnbanStream runs before the stream controller is told the stream is no
                        // longer banned.
                        listener.onUnbanStream();
                        streamControlListener.setStreamBanned(false);
                    }
                });
            }
        });
    }

    public void registerPageChangeListener(final LiveSocketClient socketClient, TemplateInfo templateInfo,
                                    final CdnListener cdnListener, final boolean isEncrypt) {
        if (socketClient == null || templateInfo == null || cdnListener == null)
            return;
        if (!templateInfo.hasDoc()) return;

        socketClient.addListener("page_change", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                PageInfo pageInfo = null;
                try {
                    String pageJson = args[0].toString();
                    // PageInfo is built from the raw payload with the encryption flag; if this
                    // throws, pageInfo stays null and no page change is delivered.
                    pageInfo = new PageInfo(pageJson, isEncrypt);
                    // A second parse of the same text gives an editable copy, whose "value" object
                    // receives URL-encoded names for the JSON string stored on PageInfo.
                    JSONObject pageValue = new JSONObject(pageJson);
                    // The inner try lets a payload without a "value" object still store its
                    // unchanged JSON on PageInfo instead of losing the event.
                    try {
                        JSONObject value = pageValue.getJSONObject("value");
                        String docName = pageInfo.getDocName();
                        String pageTitle = pageInfo.getPageTitle();
                        // The document name is encoded unless it is empty or exactly "WhiteBorad";
                        // URLEncoder turns a name such as "a b.pdf" into "a+b.pdf".
                        if (!TextUtils.isEmpty(docName) && !docName.equals("WhiteBorad")) {
                            value.put("docName", URLEncoder.encode(docName, StandardCharsets.UTF_8.toString()));
                        }
                        if (!TextUtils.isEmpty(pageTitle)) {
                            value.put("pageTitle", URLEncoder.encode(pageTitle, StandardCharsets.UTF_8.toString()));
                        }
                        pageValue.put("value", value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when both parses succeeded; if the second JSONObject parse
                    // throws after PageInfo was built, pageInfo is still delivered without this
                    // JSON string.
                    pageInfo.setJsonString(pageValue.toString());
                } catch (Exception e) {
                    ELog.e(LOG_TAG, "registPageChangeListener" + e.getMessage());
                }

                if (pageInfo == null || cdnListener == null)
                    return;

                // Delivered directly on the delivering thread, like draw and animation_change.
                cdnListener.onPageChange(pageInfo);

            }
        });
    }

    /**
     * All three arguments must be non-null, because the posted Runnable calls both listeners.
     */
    public void registerKickOutListener(final StreamControlListener streamControlListener, final DWLiveListener listener,
                                 LiveSocketClient socketClient) {
        if (streamControlListener == null
                || listener == null
                || socketClient == null) {
            return;
        }

        socketClient.addListener("kick_out", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    String data = args[0].toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string when the key is absent.
                    final String kickOutType = jsonObject.optString("kick_out_type");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int kick_type;
                            try {
                                // Parsing is deferred to the main thread; an empty or non-numeric
                                // type, such as the "" from a missing key, falls back to 20.
                                kick_type = Integer.parseInt(kickOutType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                kick_type = 20;
                            }
                            // The stream controller is notified before the public listener, in the
                            // same main-thread pass.
                            streamControlListener.onKickOut();
                            listener.onKickOut(kick_type);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Nothing is subscribed unless all four arguments are non-null, because the posted Runnable
     * calls three of them.
     */
    public void registerRoomSettingListener(final StreamControlListener streamControlListener,
                                     final SpeakControlListener speakControlListener, final DWLiveListener listener,
                                     LiveSocketClient socketClient) {
        if (streamControlListener == null
                || speakControlListener == null
                || listener == null
                || socketClient == null) {
            return;
        }

        socketClient.addListener("room_setting", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // Only a null payload is rejected up front; an empty string reaches JSONObject and
                // fails there with a JSONException.
                if (null == args[0]) {
                    return;
                }

                final SettingInfo settingInfo;
                boolean isBan = false;
                boolean videoMain = false;
                String banReason = "";
                int providerType = 0;
                boolean isSpeak = false;
                boolean hasSpeak = false;

                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    settingInfo = new SettingInfo();

                    // Each setting is copied only when its key is present, so absent keys leave
                    // SettingInfo's own defaults.
                    if (jsonObject.has("source_type")) {
                        settingInfo.setSource_type(jsonObject.getString("source_type"));
                    }

                    if (jsonObject.has("allow_chat")) {
                        settingInfo.setAllow_chat(jsonObject.getBoolean("allow_chat"));
                    }

                    if (jsonObject.has("allow_question")) {
                        settingInfo.setAllow_question(jsonObject.getBoolean("allow_question"));
                    }

                    if (jsonObject.has("room_base_user_count")) {
                        settingInfo.setRoom_base_user_count(jsonObject.getString("room_base_user_count"));
                    }

                    if (jsonObject.has("is_ban")) {
                        // When is_ban is true, ban_reason is required: if it is missing, getString
                        // throws and the handler returns without posting, which drops every other
                        // setting in the payload too.
                        isBan = jsonObject.getBoolean("is_ban");
                        if (isBan) {
                            banReason = jsonObject.getString("ban_reason");
                        }
                    }

                    // When allow_speak_interaction is absent the other settings are still
                    // delivered; only the speak setting is not.
                    hasSpeak = jsonObject.has("allow_speak_interaction");

                    if (jsonObject.has("layout_video_main")) {
                        // The comparison ignores case, so "TRUE" or "True" selects video-main, and
                        // any other string selects document-main.
                        videoMain = "true".equalsIgnoreCase(jsonObject.getString("layout_video_main")) ? true : false;
                    } else {
                        // Without the key, the layout comes from the template type: "4" or "5"
                        // give document-main (false), any other type gives video-main (true), and
                        // with no template the value stays false.
                        TemplateInfo templateInfo = DWLive.getInstance().getTemplateInfo();
                        if (templateInfo != null) {
                            String type = DWLive.getInstance().getTemplateInfo().getType();
                            switch (type) {
                                case "4":
                                case "5":
                                    videoMain = false;
                                    break;
                                default:
                                    videoMain = true;
                                    break;
                            }
                        }
                    }

                    // optBoolean gives false when the key is absent; direct speak permission takes
                    // priority over the third-party block.
                    isSpeak = jsonObject.optBoolean("allow_speak_interaction");
                    if (!isSpeak) {
                        // Example: allow_speak_interaction false with allow_speak_third_party
                        // whose provider matches the compared name and whose status is "true"
                        // gives isSpeak true and providerType 1; any other provider with status
                        // "false" gives false and 0.
                        if (jsonObject.has("allow_speak_third_party")) {
                            JSONObject allow_speak_third_party = jsonObject.getJSONObject("allow_speak_third_party");
                            if ("agora".equals(allow_speak_third_party.getString("provider"))) {
                                providerType = ONE_VALUE;
                            } else {
                                providerType = ZERO_VALUE;
                            }
                            isSpeak = "true".equals(allow_speak_third_party.getString("status"));
                        } else {
                            providerType = ZERO_VALUE;
                        }
                    } else {
                        providerType = ZERO_VALUE;
                    }

                } catch (JSONException e) {
                    // Any JSONException while reading the settings ends the handler, so a partly
                    // read payload posts nothing.
                    String.format("onRoomSetting:%s", e.toString());
                    return;
                }

                // Copied into finals for capture by the Runnable; settingInfo is already final and
                // is assigned on every path that reaches here.
                final boolean finalIsBan = isBan;
                final String finalBanReason = banReason;
                final boolean finalVideoMain = videoMain;
                final boolean finalIsSpeak = isSpeak;
                final int finalProviderType = providerType;
                final boolean finalHasSpeak = hasSpeak;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 派发房间设置信息
                        listener.onRoomSettingInfo(settingInfo);

                        // A room that disallows chat triggers onBanChat with the argument 2, after
                        // the full settings object has been delivered.
                        if (!settingInfo.getAllow_chat()) {
                            listener.onBanChat(2);
                        }
                        // Called for every accepted payload, with the layout derived above.
                        listener.onSwitchVideoDoc(finalVideoMain);
                        // 语音互动
                        if (finalHasSpeak) {
                            // isSpeak may have come from the third-party block, but it is still
                            // sent only under the presence check above.
                            speakControlListener.onSpeakSetting(finalIsSpeak, finalProviderType);
                        }

                        // The ban is applied last, after the layout and speak callbacks, in the
                        // same order as the ban_stream handler: listener first, then the stream
                        // controller.
                        if (finalIsBan) {
                            listener.onBanStream(finalBanReason);
                            streamControlListener.setStreamBanned(true);
                        }
                    }
                });
            }
        });
    }

    public void unregisterUserCountListener(LiveSocketClient socketClient) {
        // Only passes the event name to the client's emitIfConnected.
        socketClient.emitIfConnected("room_user_count");
    }

    public void registerBanStreamListener(final StreamControlListener streamControlListener, final DWLiveListener listener,
                                   LiveSocketClient socketClient) {
        if (streamControlListener == null
                || listener == null
                || socketClient == null) {
            return;
        }

        socketClient.addListener("ban_stream", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    // The ban flag is set before the payload is parsed, so a payload without
                    // "reason" leaves the room marked banned yet posts no callback.
                    RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        roomInfo.setIsBan(ONE_VALUE);
                    }

                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String reason = jsonObject.getString("reason");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanStream(reason);
                            streamControlListener.setStreamBanned(true);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, String.format("onBanStreamListener:%s", e.toString()));
                }
            }
        });
    }

    public void unregisterRoomTeachersListener(LiveSocketClient socketClient) {
        // Only passes the room_teachers event name to the client's emitIfConnected.
        socketClient.emitIfConnected("room_teachers");
    }

    public void registerBanChatBroadcastListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        // The listener null check happens per event, after the payload has been read.
        socketClient.addListener("ban_chat_broadcast", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                BanChatBroadcast item = null;
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // The item is created before any field is read, so a field that fails to read
                    // leaves a partly filled item that is still posted; only a payload that is not
                    // JSON at all leaves it null, and then there is no callback.
                    item = new BanChatBroadcast();
                    // Each field is copied only when its key is present; absent ones keep
                    // BanChatBroadcast's defaults.
                    if (data.has("userId")) {
                        item.setUserId(data.getString("userId"));
                    }
                    if (data.has("userName")) {
                        item.setUserName(data.getString("userName"));
                    }
                    if (data.has("userRole")) {
                        item.setUserRole(data.getString("userRole"));
                    }
                    if (data.has("userAvatar")) {
                        item.setUserAvatar(data.getString("userAvatar"));
                    }
                    if (data.has("groupId")) {
                        item.setGroupId(data.getString("groupId"));
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }

                if (listener != null && item != null) {
                    final BanChatBroadcast finalItem = item;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDBanChatBroadcastWithData(finalItem);
                        }
                    });
                }
            }
        });
    }
}
