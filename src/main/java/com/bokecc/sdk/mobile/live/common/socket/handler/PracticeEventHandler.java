/*
 * Connects the practice flow to a DWLiveListener. Socket registrations react to practice_publish,
 * practice_stop and practice_close pushes, and request methods fetch practice info, statistics and
 * rankings or submit answers. Every parsed socket event and every non-null request result is
 * posted to a Handler on the main looper, so listener callbacks run on the Android main thread.
 * Failures and null results are only logged or dropped, and the listener is not told about them.
 * No state is kept between calls besides that Handler.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.request.live.PracticeInfoRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.PracticeRankRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.PracticeStatisRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.PracticeSubmitRequest;
import com.bokecc.sdk.mobile.live.common.socket.LiveSocketClient;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeEventHandler {

    private static final String TAG = "c";

    /**
     * Created with the main looper at construction; every listener callback in this class is
     * posted through it via getHandler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers for practice_stop; a payload without practiceId makes getString throw, and the
     * event is ignored after the stack trace is printed.
     */
    public void registPracticeStopListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.on("practice_stop", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    // Read here, before posting, and captured as final so the Runnable delivered
                    // later on the main thread can use it.
                    final String practiceId = json.getString("practiceId");
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticeStop(practiceId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On practice_publish, only the practiceId is taken from the push; the full PracticeInfo is
     * then fetched with the viewer's key before the listener is called, so delivery needs a second
     * request.
     */
    public void registPracticePublishListener(final DWLiveListener listener, LiveSocketClient socketClient, final Viewer viewer) {
        if (listener == null || socketClient == null) {
            return;
        }

        socketClient.on("practice_publish", new SocketEventListener() {
            @Override
            public void call(Object... args) {
                // Starts null so a missing or malformed practiceId, which makes getString throw,
                // falls through to the null check below and ends the event.
                String practiceId = null;
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    practiceId = json.getString("practiceId");
                } catch (JSONException e) {
                    ELog.e(TAG, "onPracticePublishListener" + e.toString());
                }

                if (practiceId == null) {
                    ELog.e(TAG, "onPracticePublishListener practiceId is null");
                    return;
                }

                new PracticeInfoRequest(viewer.getKey(), practiceId, new CCRequestCallback<PracticeInfo>() {
                    @Override
                    public void onSuccess(final PracticeInfo result) {
                        // A null PracticeInfo ends the event silently; no callback is posted.
                        if (result == null) {
                            return;
                        }
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPracticePublish(result);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        ELog.e(TAG, "get real practice fail, code = " + responseCode);
                    }
                });
            }
        });
    }

    /**
     * Calls PracticeInfoRequest with a null practiceId instead of a pushed one, and delivers any
     * result through the same onPracticePublish callback the publish event uses. Unlike the other
     * requests, a failure here is logged at info level.
     */
    public void requestPractice(final DWLiveListener listener, final Viewer viewer) {
        if (listener == null) {
            return;
        }

        new PracticeInfoRequest(viewer.getKey(), null, new CCRequestCallback<PracticeInfo>() {
            @Override
            public void onSuccess(final PracticeInfo result) {
                if (result == null) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticePublish(result);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ELog.i(TAG, "get real practice fail, code = " + responseCode);
            }
        });
    }

    /**
     * Requests statistics for practiceId; a null result is dropped and a failure only logged, so
     * onPracticStatis is called only on success.
     */
    public void requestPracticeStatis(final Viewer viewer, final DWLiveListener listener, String practiceId) {
        if (listener == null || viewer == null) {
            return;
        }

        new PracticeStatisRequest(viewer.getKey(), practiceId, new CCRequestCallback<PracticeStatisInfo>() {
            @Override
            public void onSuccess(final PracticeStatisInfo result) {
                if (result == null) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticStatis(result);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ELog.e(TAG, "get practice statis failed, code = " + responseCode);
            }
        });
    }

    /**
     * Flattens the answer list into one comma-separated string with no spaces before sending it.
     */
    public void submitPractice(Viewer viewer, final DWLiveListener listener, String practiceId, ArrayList<String> answers) {
        if (listener == null || viewer == null) {
            return;
        }

        // List.toString adds brackets and comma-space separators: a list of A and B prints as "[A,
        // B]", the substring strips the brackets to "A, B", and removing spaces then gives "A,B".
        // An empty list prints as "[]", which has length 2, so it becomes an empty string.
        String answer = answers.toString();
        if (answer.length() > 2) {
            answer = answer.substring(1, answer.length() - 1);
        } else {
            answer = "";
        }

        // Removes every space, including any inside an answer value, not only the separators.
        answer = answer.replaceAll(" ", "");

        new PracticeSubmitRequest(viewer.getKey(), practiceId, answer, new CCRequestCallback<PracticeSubmitResultInfo>() {
            @Override
            public void onSuccess(final PracticeSubmitResultInfo result) {
                if (result == null) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticeSubmitResult(result);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ELog.e(TAG, "practice submit fail,code = " + responseCode);
            }
        });
    }

    /**
     * Requests the ranking for practiceId and posts a non-null PracticeRankInfo to
     * onPracticRanking on the main thread.
     */
    public void requestPracticeRank(Viewer viewer, final DWLiveListener listener, String practiceId) {
        if (listener == null || viewer == null) {
            return;
        }

        new PracticeRankRequest(viewer.getKey(), practiceId, new CCRequestCallback<PracticeRankInfo>() {
            @Override
            public void onSuccess(final PracticeRankInfo result) {
                if (result == null) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPracticRanking(result);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ELog.e(TAG, "get practice rank fail, code = " + responseCode);
            }
        });
    }


    /**
     * Registers for practice_close; like practice_stop it forwards only practiceId, but a
     * malformed payload is logged through ELog instead of printed.
     */
    public void registPracticeCloseListener(final DWLiveListener listener, LiveSocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.on("practice_close", new SocketEventListener() {

            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    final String practiceId = json.getString("practiceId");
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPracticeClose(practiceId);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.toString());
                }
            }
        });
    }


    private Handler getHandler() {
        return mainHandler;
    }


}
