/*
 * One-shot countdown whose onFinish sets the owner's animator back to its saved play time. onTick
 * does nothing, so only the delay matters.
 */
package cn.solridor.widget;

import android.os.CountDownTimer;

class ResumeTimer extends CountDownTimer {

    final RadarScanAnimator owner;

    ResumeTimer(RadarScanAnimator owner, long millisInFuture,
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
