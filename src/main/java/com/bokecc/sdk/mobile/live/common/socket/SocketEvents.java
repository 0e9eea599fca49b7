/*
 * Holds the socket event names as string constants. LiveSocketClient passes some of them to
 * addListener in its authorized branch, and the receive counters match incoming names against the
 * server's configuration list by exact string, so spelling here must match the server exactly.
 */
package com.bokecc.sdk.mobile.live.common.socket;

public class SocketEvents {
    /**
     * AUTHORIZED through HD_REBROADCAST_CHANGE_TO_RECEIVER are registered directly by
     * LiveSocketClient and forwarded to the stream listener.
     */
    public static final String AUTHORIZED = "authorized";
    public static final String PUBLISH_STREAM = "publish_stream";
    public static final String END_STREAM = "end_stream";
    /**
     * These two names use hyphens where the other constants use underscores, and they must keep
     * this exact form to match.
     */
    public static final String HD_REBROADCAST_CHANGE_TO_SENDER = "hd-rebroadcast-change-to-sender";
    public static final String HD_REBROADCAST_CHANGE_TO_RECEIVER = "hd-rebroadcast-change-to-receiver";
    /**
     * The payload for this event is read as a plain string (the new nickname), not as JSON.
     */
    public static final String CHANGE_NICKNAME = "change_nickname";
    /**
     * LiveSocketClient does not register these room events by name itself; it only passes the
     * client to its handlers.
     */
    public static final String INFORMATION = "information";
    public static final String NOTIFICATION = "notification";
    public static final String KICK_OUT = "kick_out";
    public static final String BAN_CHAT = "ban_chat";
    public static final String BAN_CHAT_BROADCAST = "ban_chat_broadcast";
    public static final String BROADCAST_MSG = "broadcast_msg";
    public static final String BROADCAST_ACTION = "broadcast_action";
    public static final String ROOM_SETTING = "room_setting";
    public static final String BAN_STREAM = "ban_stream";
    public static final String UNBAN_STREAM = "unban_stream";
    public static final String SWITCH_SOURCE = "switch_source";
    public static final String IN_REMIND = "in_remind";
    public static final String OUT_REMIND = "out_remind";
    public static final String ROOM_TEACHERS = "room_teachers";
    public static final String ROOM_USER_COUNT = "room_user_count";
    public static final String PUBLISH_QUESTION = "publish_question";
    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";
    public static final String PAGE_CHANGE = "page_change";
    public static final String DRAW = "draw";
    public static final String ANIMATION_CHANGE = "animation_change";
    public static final String CHAT = "chat";
    public static final String UNBAN_CHAT = "unban_chat";
    public static final String CUSTOM_MESSAGE = "custom_message";
    public static final String PRIVATE_CHAT_SELF = "private_chat_self";
    public static final String SILENCE_USER_CHAT_MESSAGE = "silence_user_chat_message";
    public static final String BAN_DELETE_CHAT = "ban_delete_chat";
    public static final String PRIVATE_CHAT = "private_chat";
    public static final String CHAT_LOG_MANAGE = "chat_log_manage";
    public static final String CHAT_MESSAGE = "chat_message";
    public static final String START_ROLLCALL = "start_rollcall";
    public static final String ANSWER_ROLLCALL = "answer_rollcall";
    public static final String START_LOTTERY = "start_lottery";
    public static final String WIN_LOTTERY = "win_lottery";
    public static final String STOP_LOTTERY = "stop_lottery";
    /**
     * The announcement payload is JSON whose "action" of "release" carries "announcement" text;
     * any other action means a removal.
     */
    public static final String ANNOUNCEMENT = "announcement";
    public static final String START_VOTE = "start_vote";
    public static final String REPLY_VOTE = "reply_vote";
    public static final String STOP_VOTE = "stop_vote";
    public static final String VOTE_RESULT = "vote_result";
    public static final String QUESTIONNAIRE_PUBLISH = "questionnaire_publish";
    public static final String QUESTIONNAIRE_PUBLISH_STOP = "questionnaire_publish_stop";
    public static final String EXTERNAL_QUESTIONNAIRE_PUBLISH = "external_questionnaire_publish";
    public static final String QUESTIONNAIRE_PUBLISH_STATIS = "questionnaire_publish_statis";
    /**
     * The payload carries report.receiving, the list of event names whose arrivals get counted.
     */
    public static final String CONFIGURATION = "configuration";
    public static final String TIMER_START = "timer_start";
    public static final String TIMER_STOP = "timer_stop";
    public static final String PRACTICE_PUBLISH = "practice_publish";
    public static final String PRACTICE_STOP = "practice_stop";
    public static final String PRACTICE_CLOSE = "practice_close";
    /**
     * The punch payloads may carry punchId, expireTime and remainDuration, and the start event may
     * also carry tips.
     */
    public static final String START_PUNCH = "start_punch";
    public static final String STOP_PUNCH = "stop_punch";
    /**
     * The four speak events and the third-party disconnect event are passed to the speak listener
     * as raw strings.
     */
    public static final String ACCEPT_SPEAK = "accept_speak";
    public static final String SPEAK_PEER_LIST = "speak_peer_list";
    public static final String SPEAK_MESSAGE = "speak_message";
    public static final String SPEAK_DISCONNECT = "speak_disconnect";
    public static final String SPEAK_DISCONNECT_THIRD_PARTY = "speak_disconnect_third_party";
    public static final String LOTTERY_CREATE = "lottery_create";
    public static final String LOTTERY_CANCEL = "lottery_cancel";
    public static final String LOTTERY_COMPLETE = "lottery_complete";
    public static final String PRIZE_SEND = "prize_send";
}
