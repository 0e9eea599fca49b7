/*
 * Handles the lottery_complete socket event. It parses the payload into a LotteryAction stamped
 * with status 2 and reads its lotteryId. It then asks DWLive through getLotteryOwn for the
 * LotteryWinInfo of that lottery and hands both to a LotteryWinCallback, which finishes the
 * delivery.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryCompleteListener implements Emitter.Listener {

    final SocketEventHandler handler;

    final DWLiveListener listener;

    public LotteryCompleteListener(SocketEventHandler handler, DWLiveListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        LotteryAction lotteryAction = null;
        String lotteryId = null;
        try {
            // If parsing fails, lotteryAction and lotteryId stay null but the win-info request
            // below is still made; the callback then drops the reply because its action is null.
            JSONObject jsonObject = new JSONObject(args[0].toString());
            lotteryAction = new LotteryAction(jsonObject);
            lotteryAction.setLotteryStatus(2);

            if (jsonObject.has("roomId")) {
                jsonObject.getString("roomId");
            }

            if (jsonObject.has("lotteryId")) {
                lotteryId = jsonObject.getString("lotteryId");
            }
        } catch (JSONException e) {
            ELog.e("SocketEventHandler", "registLotteryCompleteListener:" + e.getLocalizedMessage());
        }

        DWLive.getInstance().getLotteryOwn(lotteryId, new LotteryWinCallback(this, lotteryAction));
    }
}
