/*
 * Update listener that pushes a ValueAnimator's value into a RadarScanView and can hold that value
 * still. While active, the first update records the current play time and fraction and swaps in
 * FractionInterpolator. Each later update starts a ResumeTimer that, one frame delay later, sets
 * the animator back to the recorded time. Once inactive, the interpolator is cleared.
 */
package cn.solridor.widget;

import android.animation.ValueAnimator;

class RadarScanAnimator implements ValueAnimator.AnimatorUpdateListener {

    final RadarScanView view;
    private int mode;

    boolean active;
    private boolean started;

    float fraction;
    long playTime;

    ValueAnimator animator;

    public RadarScanAnimator(RadarScanView view, ValueAnimator animator, int mode) {
        this.view = view;
        this.active = false;
        this.started = false;
        this.fraction = 0;
        this.playTime = 0;
        this.animator = animator;
        this.mode = mode;
    }

    public void reset() {
        this.active = false;
        this.started = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (active) {
            if (!started) {
                playTime = animation.getCurrentPlayTime();
                fraction = animation.getAnimatedFraction();
                animation.setInterpolator(new FractionInterpolator(this));
                started = true;
            }
            new ResumeTimer(this, ValueAnimator.getFrameDelay(), ValueAnimator.getFrameDelay()).start();
        } else {
            animation.setInterpolator(null);
        }
        // Mode 2 drives the sweep angle. Any other mode turns the value into a scale: for example,
        // 150 over a baseRadius of 300 gives 0.5.
        if (mode == 2) {
            view.sweepAngle = (Float) animation.getAnimatedValue();
            view.invalidateSafely();
        } else {
            view.scale = (Float) animation.getAnimatedValue() / view.baseRadius;
            view.invalidateSafely();
        }
    }

}
