/*
 * Receives the win-info reply for a completed lottery and attaches it to the LotteryAction parsed
 * from the socket event. It then posts that action to the main looper through
 * LotteryNotifyRunnable, which reads the owner's listener and this action. Errors are only logged,
 * so the listener hears nothing when the request fails.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

class LotteryWinCallback implements BaseCallback<LotteryWinInfo> {

    final LotteryCompleteListener owner;

    final LotteryAction action;

    public LotteryWinCallback(LotteryCompleteListener owner, LotteryAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onSuccess(LotteryWinInfo lotteryWinInfo) {
        if (action != null) {
            action.setLotteryWinInfo(lotteryWinInfo);
            action.setHaveLottery(true);

            // With repetition checking on, an action equal to the last stored one is dropped and
            // any other becomes the stored action; with it off, nothing is compared or stored.
            boolean enable = DWLive.getInstance().getLotteryRepetition();
            if (enable) {
                LotteryAction lastLotteryAction = DWLive.getInstance().getLotteryAction();
                if (lastLotteryAction != null && lastLotteryAction.equals(action)) {
                    //重复的数据，丢弃
                    ELog.e("SocketEventHandler", "registLotteryCancelListener:LotteryAction repeats");
                    return;
                }
                DWLive.getInstance().setLotteryAction(action);
            }

            owner.handler.getHandler().post(new LotteryNotifyRunnable(this));
        }
    }

    @Override
    public void onError(String s) {
        ELog.e("SocketEventHandler", "registLotteryCompleteListener:" + s);
    }
}
