/*
 * Interpolates linearly between two AnimPoints for a property animator, building a new point on
 * each frame that carries the evaluator's owner.
 */
package cn.solridor.widget;

import android.animation.TypeEvaluator;

public class AnimPointEvaluator implements TypeEvaluator {
	
	final MyAnimView owner;

  	public AnimPointEvaluator(MyAnimView owner) {
		this.owner = owner;
	}
	
	@Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        
        AnimPoint mStartPoint = (AnimPoint) startValue;
        AnimPoint mEndPoint = (AnimPoint) endValue;
        
        // Example: start (0,10), end (100,50) and fraction 0.25 give (25,20); non-AnimPoint values
        // fail the casts above.
        float x = mStartPoint.getX() + fraction * (mEndPoint.getX() - mStartPoint.getX());
        float y= mStartPoint.getY() + fraction * (mEndPoint.getY() - mStartPoint.getY());
        return new AnimPoint(owner, x, y);
    }
}
