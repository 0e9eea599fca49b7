/*
 * Registers chat socket event listeners on a LiveSocketClient and sends chat events through it.
 * Each register method attaches one SocketEventListener for one named event. Most listeners first
 * check the template's chat permission, parse the first event argument as JSON and post the result
 * to the DWLiveListener through a shared main-looper Handler, so callbacks reach the listener on
 * the Android main thread. The send methods check chat permission, report NO_PERMISSION_MESSAGE
 * through onInformation when chat is disabled, and otherwise emit only while the client is
 * connected.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * description：聊天相关socket事件的监听与发送
 */

public final class ChatSocketHandler {
    private static final String TAG = "SocketChatHandler";

    /**
     * Fixed text passed to onInformation whenever a send is refused because the template has no
     * chat permission.
     */
    private static final String NO_PERMISSION_MESSAGE = "您没有聊天的权限";

    /**
     * Posting through this handler moves each listener callback onto the main thread, whatever
     * thread the socket event arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * The hasChat check runs on each incoming event rather than at registration, so events that
     * arrive while chat is disabled are dropped, not held back. The first argument is forwarded as
     * a raw string without JSON parsing.
     */
    public void registerChatLogManage(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo info) {
        if (listener != null && client != null) {
            client.addListener("chat_log_manage", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!info.hasChat()) {
                        return;
                    }
                    // Assumes the event carries at least one argument.
                    final String message = args[0].toString();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChatMessageStatus(message);
                        }
                    });
                }
            });
        }
    }

    /**
     * Registration is skipped when any of the three arguments is null. The payload is parsed into
     * a PrivateChatInfo before posting, so only the finished object crosses to the main thread.
     * Malformed JSON is logged and that message is dropped.
     */
    public void registerPrivateChat(final DWLiveListener listener, LiveSocketClient client,
                                    final TemplateInfo templateInfo) {
        if (listener != null && client != null && templateInfo != null) {
            client.addListener("private_chat", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        final PrivateChatInfo message = new PrivateChatInfo(new JSONObject(args[0].toString()));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrivateChat(message);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Same flow as registerPrivateChat, for the private_chat_self event, delivered through
     * onPrivateChatSelf.
     */
    public void registerPrivateChatSelf(final DWLiveListener listener, LiveSocketClient client,
                                        final TemplateInfo templateInfo) {
        if (listener != null && client != null && templateInfo != null) {
            client.addListener("private_chat_self", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        final PrivateChatInfo message = new PrivateChatInfo(new JSONObject(args[0].toString()));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrivateChatSelf(message);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Parses each chat_message payload into a ChatMessage before posting it to
     * onPublicChatMessage. A JSON failure is logged and that event is skipped.
     */
    public void registerPublicChat(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo templateInfo) {
        if (listener != null && client != null) {
            client.addListener("chat_message", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        final ChatMessage chatMessage = new ChatMessage(new JSONObject(args[0].toString()), true);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPublicChatMessage(chatMessage);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Parses the payload the same way as registerPublicChat but delivers it through
     * onSilenceUserChatMessage.
     */
    public void registerSilenceUserChat(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo templateInfo) {
        if (listener != null && client != null && templateInfo != null) {
            client.addListener("silence_user_chat_message", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        final ChatMessage chatMessage = new ChatMessage(new JSONObject(args[0].toString()), true);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSilenceUserChatMessage(chatMessage);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Reads the required integer "mode". For example, the payload {"mode":1} leads to
     * onUnBanChat(1). A missing or non-integer mode throws JSONException, which is printed, and
     * the event is dropped.
     */
    public void registerUnbanChat(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo info) {
        if (listener != null && client != null && info != null) {
            client.addListener("unban_chat", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!info.hasChat()) {
                        return;
                    }
                    try {
                        final JSONObject json = new JSONObject(args[0].toString());
                        final int mode = json.getInt("mode");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUnBanChat(mode);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * viewerId is optional in the payload: without it the event is ignored silently. For example,
     * {"viewerId":"v1"} leads to onBanDeleteChat("v1").
     */
    public void registerBanDeleteChat(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo info) {
        if (listener != null && client != null && info != null) {
            client.addListener("ban_delete_chat", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!info.hasChat()) {
                        return;
                    }
                    try {
                        final JSONObject json = new JSONObject(args[0].toString());
                        if (!json.has("viewerId")) {
                            return;
                        }
                        final String viewerId = json.getString("viewerId");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBanDeleteChat(viewerId);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * There is no chat-permission check here, so custom messages are delivered even when chat is
     * disabled. The payload must hold a "message" key; otherwise the JSONException is logged and
     * nothing is posted.
     */
    public void registerCustomMessage(final DWLiveListener listener, LiveSocketClient client) {
        if (listener != null && client != null) {
            client.addListener("custom_message", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    try {
                        final String message = new JSONObject(args[0].toString()).getString("message");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCustomMessage(message);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * A null client or templateInfo makes this a silent no-op. The listener may be null, since it
     * is used only to report the refusal. The message is sent as a single argument of chat_message
     * and is dropped if the client is not connected.
     */
    public void sendChatMessage(DWLiveListener listener, LiveSocketClient client, TemplateInfo templateInfo,
                                String message) {
        if (client != null && templateInfo != null) {
            // 判断权限
            if (!templateInfo.hasChat()) {
                if (listener != null) {
                    listener.onInformation(NO_PERMISSION_MESSAGE);
                }
                return;
            }
            client.emitIfConnected("chat_message", message);
        }
    }

    /**
     * Differs from sendChatMessage only in sending through emitNoBuffer, which logs when the
     * client is offline.
     */
    public void sendChatMessageNoBuffer(DWLiveListener listener, LiveSocketClient client, TemplateInfo templateInfo,
            String message) {
        if (client != null && templateInfo != null) {
            // 判断权限
            if (!templateInfo.hasChat()) {
                if (listener != null) {
                    listener.onInformation(NO_PERMISSION_MESSAGE);
                }
                return;
            }
            client.emitNoBuffer("chat_message", message);
        }
    }

    /**
     * Mirrors registerUnbanChat for the ban_chat event: the required integer mode goes to
     * onBanChat, and a parse failure is printed and the event dropped.
     */
    public void registerBanChat(final DWLiveListener listener, LiveSocketClient client, final TemplateInfo templateInfo) {
        if (listener != null && client != null && templateInfo != null) {
            client.addListener("ban_chat", new SocketEventListener() {
                @Override
                public void call(Object... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        final JSONObject json = new JSONObject(args[0].toString());
                        final int mode = json.getInt("mode");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBanChat(mode);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Applies the same permission and null checks as sendChatMessage but emits under the event
     * name chat.
     */
    public void sendChat(DWLiveListener listener, LiveSocketClient client, TemplateInfo templateInfo, String message) {
        if (client != null && templateInfo != null) {
            // 判断权限
            if (!templateInfo.hasChat()) {
                if (listener != null) {
                    listener.onInformation(NO_PERMISSION_MESSAGE);
                }
                return;
            }
            client.emitIfConnected("chat", message);
        }
    }

    /**
     * Also requires a viewer. The outgoing PrivateChatInfo takes the sender id and name from the
     * viewer, uses the fixed role "student" and the current time from TimeUtil, and is serialised
     * by getPrivateChatJsonStr. It is emitted under private_chat, the same event name
     * registerPrivateChat listens to.
     */
    public void sendPrivateChat(DWLiveListener listener, LiveSocketClient client, TemplateInfo templateInfo,
                                Viewer viewer, String toUserId, String msg) {
        if (client != null && templateInfo != null && viewer != null) {
            // 判断权限
            if (!templateInfo.hasChat()) {
                if (listener != null) {
                    listener.onInformation(NO_PERMISSION_MESSAGE);
                }
                return;
            }
            PrivateChatInfo privateChatInfo = new PrivateChatInfo();
            privateChatInfo.setFromUserId(viewer.getId()).setFromUserName(viewer.getName())
                    .setFromUserRole("student").setToUserId(toUserId).setMsg(msg)
                    .setTime(TimeUtil.getCurrentTime());
            client.emitIfConnected("private_chat", privateChatInfo.getPrivateChatJsonStr());
        }
    }

}
