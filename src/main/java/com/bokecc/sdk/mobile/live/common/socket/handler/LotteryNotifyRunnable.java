/*
 * Runs on the main looper and passes the callback's completed LotteryAction to the owning
 * listener's onLottery.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

class LotteryNotifyRunnable implements Runnable {

    final LotteryWinCallback callback;

    public LotteryNotifyRunnable(LotteryWinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.listener.onLottery(callback.action);
    }

}
