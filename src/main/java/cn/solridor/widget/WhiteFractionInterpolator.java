/*
 * Returns the owning RadarScanWhiteAnimator's saved fraction for every input, so the animated
 * value stays at that point.
 */
package cn.solridor.widget;

import android.animation.TimeInterpolator;

class WhiteFractionInterpolator implements TimeInterpolator {

    final RadarScanWhiteAnimator owner;

    WhiteFractionInterpolator(RadarScanWhiteAnimator owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float input) {
        return owner.fraction;
    }
}
