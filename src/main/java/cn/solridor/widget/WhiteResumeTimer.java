/*
 * Countdown used by RadarScanWhiteAnimator. When the delay runs out, onFinish sets the animator
 * back to the saved play time; onTick is empty.
 */
package cn.solridor.widget;

import android.os.CountDownTimer;

class WhiteResumeTimer extends CountDownTimer {

    final RadarScanWhiteAnimator owner;

    WhiteResumeTimer(RadarScanWhiteAnimator owner, long millisInFuture,
                     long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.animator.setCurrentPlayTime(owner.playTime);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

}
