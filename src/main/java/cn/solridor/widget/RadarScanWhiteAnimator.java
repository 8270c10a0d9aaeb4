/*
 * Applies the same hold-and-resume update logic as RadarScanAnimator to a RadarScanWhiteView,
 * using WhiteFractionInterpolator and WhiteResumeTimer. While active is true, the first update
 * saves the play time and fraction and fixes the interpolator at that fraction. Each update also
 * starts a one-frame timer that sets the animator back to the saved time. While active is false,
 * interpolation reverts.
 */
package cn.solridor.widget;

import android.animation.ValueAnimator;

class RadarScanWhiteAnimator implements ValueAnimator.AnimatorUpdateListener {

    final RadarScanWhiteView view;
    private int mode;

    private boolean active;
    private boolean started;

    float fraction;
    long playTime;

    ValueAnimator animator;

    public RadarScanWhiteAnimator(RadarScanWhiteView view, ValueAnimator animator, int mode) {
        this.view = view;
        this.active = false;
        this.started = false;
        this.fraction = 0;
        this.playTime = 0;
        this.animator = animator;
        this.mode = mode;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (active) {
            if (!started) {
                playTime = animation.getCurrentPlayTime();
                fraction = animation.getAnimatedFraction();
                animation.setInterpolator(new WhiteFractionInterpolator(this));
                started = true;
            }
            new WhiteResumeTimer(this, ValueAnimator.getFrameDelay(), ValueAnimator.getFrameDelay()).start();
        } else {
            // A null interpolator makes ValueAnimator interpolate linearly.
            animation.setInterpolator(null);
        }
        if (mode == 2) {
            view.sweepAngle = (Float) animation.getAnimatedValue();
            view.invalidateSafely();
        } else {
            view.scale=((Float) animation.getAnimatedValue()/view.baseRadius);
            view.invalidateSafely();
        }
    }

}
