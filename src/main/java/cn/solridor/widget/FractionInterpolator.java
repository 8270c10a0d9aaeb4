/*
 * Ignores elapsed time and returns the owner's stored fraction for every input, so a
 * RadarScanAnimator's animated value holds at that point.
 */
package cn.solridor.widget;

import android.animation.TimeInterpolator;

class FractionInterpolator implements TimeInterpolator {

    final RadarScanAnimator owner;

    FractionInterpolator(RadarScanAnimator owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float input) {
        return owner.fraction;
    }
}
