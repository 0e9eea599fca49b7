/*
 * Registers socket listeners for lottery, vote, roll call and prize pushes on a LiveSocketClient.
 * Each parsed payload becomes a DWLiveListener call posted to the main looper, so the listener
 * runs on the Android main thread. Vote and roll call starts also store their ids and publisher
 * ids in fields. answerRollcall and replyVote later put these into their answer_rollcall and
 * reply_vote emits, so a reply carries the right ids only after the matching start event. Lottery
 * create, cancel and complete events share one duplicate check against the LotteryAction stored on
 * DWLive.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles lottery, vote and roll call socket events.
 */
public final class SocketEventHandler {

    private static final String TAG = "SocketEventHandler";

    /**
     * Bound to the main looper in the constructor; getHandler is package-private so
     * LotteryWinCallback can post on it too.
     */
    private Handler mainHandler;

    /**
     * Set by the latest start_rollcall and start_vote events and read back by answerRollcall and
     * replyVote. They stay null until such an event arrives and are overwritten by each new one,
     * so a reply targets the most recent start.
     */
    private String rollcallId;
    private String rollcallPublisherId;
    private String voteId;
    private String votePublisherId;

    public SocketEventHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    Handler getHandler() {
        return mainHandler;
    }

    public void registStartLotteryListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册开始抽奖事件
        socketClient.on("start_lottery", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // getString throws on a missing lotteryId and lands in the empty catch, so
                    // such a push is discarded without any log.
                    final String lotteryId = jsonObject.getString("lotteryId");

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onStartLottery(lotteryId);
                        }
                    });
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Registers start_vote; the listener gets only voteCount and voteType, while the ids stay
     * inside this handler.
     */
    public void registStartVoteListener(final DWLiveListener dwLiveListener, LiveSocketClient mSocketClient) {
        if (dwLiveListener == null || mSocketClient == null) {
            return;
        }

        // 注册开始投票事件
        mSocketClient.on("start_vote", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Fields are read in order, so a payload missing publisherId still overwrites
                    // voteId before the exception drops the event, and onVoteStart is not called.
                    final int voteCount = jsonObject.getInt("voteCount");
                    final int voteType = jsonObject.getInt("voteType");
                    // Stored in fields rather than passed to the listener, because replyVote needs
                    // them to address its reply.
                    voteId = jsonObject.getString("voteId");
                    votePublisherId = jsonObject.getString("publisherId");

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onVoteStart(voteCount, voteType);
                        }
                    });
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }

            }
        });
    }

    /**
     * Registers start_rollcall; answerRollcall must be called on this same instance, since the ids
     * live in its fields.
     */
    public void registStartRollcallListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册转播间发起点名
        socketClient.on("start_rollcall", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // duration goes to onRollCall; rollcallId and rollcallPublisherId are kept for
                    // answerRollcall, which sends them back with the viewer's answer.
                    final int duration = jsonObject.getInt("duration");
                    rollcallId = jsonObject.getString("rollcallId");
                    rollcallPublisherId = jsonObject.getString("publisherId");

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onRollCall(duration);
                        }
                    });
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }

            }
        });
    }

    /**
     * Passes the type, viewerId and viewerName of a prize_send push to onPrizeSend; any missing
     * field drops the whole event.
     */
    public void registPrizeSendListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册发送奖励事件
        socketClient.on("prize_send", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String viewerId = jsonObject.getString("viewerId");
                    final String viewerName = jsonObject.getString("viewerName");
                    final int type = jsonObject.getInt("type");

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onPrizeSend(type, viewerId, viewerName);
                        }
                    });

                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }

            }
        });
    }

    public void registVoteResultListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册投票结果事件
        socketClient.on("vote_result", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    // The whole payload is handed to onVoteResult unparsed, so the listener reads
                    // its fields; it is final so the posted Runnable can capture it.
                    final JSONObject jsonObject = new JSONObject(args[0].toString());

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onVoteResult(jsonObject);
                        }
                    });

                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }
        });
    }

    public void registStopVoteListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册停止投票事件
        socketClient.on("stop_vote", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // stop_vote ignores its arguments entirely, so even an empty or malformed payload
                // still triggers onVoteStop.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dwLiveListener.onVoteStop();
                    }
                });
            }
        });
    }

    /**
     * Forwards the lotteryId of a stop_lottery push to onStopLottery.
     */
    public void registStopLotteryListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册停止抽奖事件
        socketClient.on("stop_lottery", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String lotteryId = jsonObject.getString("lotteryId");

                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onStopLottery(lotteryId);
                        }
                    });
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }

            }
        });
    }

    /**
     * viewer stands for the local user; its id and name decide whether a win_lottery push is
     * reported as a win.
     */
    public void registWinLotteryListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient, final Viewer viewer) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 注册中奖事件
        socketClient.on("win_lottery", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    final JSONObject jsonObject = new JSONObject(args[0].toString());
                    // When remainNum is above zero, onStartLottery is posted before the result.
                    // Handler runs posts from one thread in order, so remainNum 2 gives
                    // onStartLottery then onLotteryResult, while 0 gives only onLotteryResult.
                    final int nextLotteryCount = jsonObject.getInt("remainNum");
                    final String lotteryCode = jsonObject.getString("lotteryCode");
                    String winnerId = jsonObject.getString("viewerId");
                    String winnerName = jsonObject.getString("viewerName");
                    final String lotteryId = jsonObject.getString("lotteryId");

                    if (nextLotteryCount > 0) {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onStartLottery(lotteryId);
                            }
                        });
                    }
                    // 判断是否中奖
                    if (viewer.getId().equals(winnerId) && viewer.getName().equals(winnerName)) {
                        final String finalWinnerName = winnerName;
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onLotteryResult(true, lotteryCode, lotteryId, finalWinnerName);
                            }
                        });
                    } else {
                        final String finalWinnerName = winnerName;
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onLotteryResult(false, null, lotteryId, finalWinnerName);
                            }
                        });
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Handles lottery_create: the parsed LotteryAction is stamped with status 0 and haveLottery
     * true before the duplicate check.
     */
    public void registLotteryCreateListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 发布新抽奖事件
        Emitter.Listener getLotteryListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                LotteryAction lotteryAction = null;
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    lotteryAction = new LotteryAction(jsonObject);
                    lotteryAction.setLotteryStatus(0);
                    lotteryAction.setHaveLottery(true);
                } catch (JSONException e) {
                    ELog.e(TAG, "registStartNewLotteryListener:" + e.getLocalizedMessage());
                }
                // lotteryAction is null only when the payload failed to parse, in which case
                // nothing is delivered.
                if (lotteryAction != null) {
                    //判断是否重复推送
                    boolean enable = DWLive.getInstance().getLotteryRepetition();
                    if (enable) {
                        LotteryAction lastLotteryAction = DWLive.getInstance().getLotteryAction();
                        if (lastLotteryAction != null && lastLotteryAction.equals(lotteryAction)) {
                            //重复的数据，丢弃
                            ELog.e(TAG, "registStartNewLotteryListener:LotteryAction repeats");
                            return;
                        }

                        DWLive.getInstance().setLotteryAction(lotteryAction);
                    }

                    // Copied into a final local so the anonymous Runnable can capture it; delivery
                    // goes to the same onLottery callback that cancel and complete use.
                    final LotteryAction finalLotteryAction = lotteryAction;
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onLottery(finalLotteryAction);
                        }
                    });
                }
            }
        };
        socketClient.on("lottery_create", getLotteryListener);
    }

    /**
     * Handles lottery_cancel in the same way as lottery_create except that status 1 is set; both
     * compare against and update the one LotteryAction stored on DWLive.
     */
    public void registLotteryCancelListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        // 取消抽奖
        Emitter.Listener getLotteryListener = new Emitter.Listener() {

            @Override
            public void call(Object... args) {
                LotteryAction lotteryAction = null;
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    lotteryAction = new LotteryAction(jsonObject);
                    lotteryAction.setLotteryStatus(1);
                    lotteryAction.setHaveLottery(true);
                } catch (JSONException e) {
                    ELog.e(TAG, "registLotteryCancelListener:" + e.getLocalizedMessage());
                }
                if (lotteryAction != null) {
                    //判断是否重复推送
                    boolean enable = DWLive.getInstance().getLotteryRepetition();
                    if (enable) {
                        LotteryAction lastLotteryAction = DWLive.getInstance().getLotteryAction();
                        if (lastLotteryAction != null && lastLotteryAction.equals(lotteryAction)) {
                            //重复的数据，丢弃
                            ELog.e(TAG, "registLotteryCancelListener:LotteryAction repeats");
                            return;
                        }
                        DWLive.getInstance().setLotteryAction(lotteryAction);
                    }

                    final LotteryAction finalLotteryAction = lotteryAction;
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onLottery(finalLotteryAction);
                        }
                    });
                }
            }
        };
        socketClient.on("lottery_cancel", getLotteryListener);
    }

    /**
     * lottery_complete is handled by LotteryCompleteListener, which takes this instance so its
     * LotteryWinCallback can post on this class's main Handler.
     */
    public void registLotteryCompleteListener(final DWLiveListener dwLiveListener, LiveSocketClient socketClient) {
        if (dwLiveListener == null || socketClient == null) {
            return;
        }

        socketClient.on("lottery_complete", new LotteryCompleteListener(this, dwLiveListener));
    }


    /**
     * 签到
     */
    public void answerRollcall(LiveSocketClient socketClient, String userId, String userName) {
        // Builds the answer_rollcall payload from the caller's user id and name plus the ids saved
        // by the last start_rollcall, then emits the JSON as a string.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("userName", userName);
            jsonObject.put("rollcallId", rollcallId);
            jsonObject.put("publisherId", rollcallPublisherId);
            socketClient.emit("answer_rollcall", new Object[]{jsonObject.toString()});
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * 单选投票
     */
    public void replyVote(LiveSocketClient socketClient, int option) {
        // Single-choice reply: voteOption is one integer, paired with the voteId and publisherId
        // saved from the last start_vote.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("voteId", voteId);
            jsonObject.put("voteOption", option);
            jsonObject.put("publisherId", votePublisherId);
            socketClient.emit("reply_vote", new Object[]{jsonObject.toString()});
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * 多选投票
     */
    public void replyVote(LiveSocketClient socketClient, ArrayList<Integer> options) {
        // Multiple-choice reply: the options list becomes a JSON array under the same voteOption
        // key, so options 0 and 2 are sent as "voteOption":[0,2].
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("voteId", voteId);
            // The JSONArray keeps the list's order, and an empty list sends an empty array.
            jsonObject.put("voteOption", new JSONArray(options));
            jsonObject.put("publisherId", votePublisherId);
            socketClient.emit("reply_vote", new Object[]{jsonObject.toString()});
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }
    }

}
