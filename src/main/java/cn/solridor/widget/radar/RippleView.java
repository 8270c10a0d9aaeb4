/*
 * Draws up to three rings that grow and fade while a repeating animation runs. startRipple() moves
 * progress from 0 to 1 every 3 seconds and redraws on each frame. onDraw() spreads the rings
 * evenly over that cycle, and stopRipple() cancels the animation so onDraw() draws nothing.
 */
package cn.solridor.widget.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 录音时的波纹:三个圆环从中心向外扩散并逐渐变淡
 */
public class RippleView extends View {

	private static final int RING_COUNT = 3;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private float progress;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Any running animation is stopped first, so a second call never leaves two animators writing
	 * progress.
	 */
	public void startRipple() {
		stopRipple();
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(3000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public void stopRipple() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		progress = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A null animator means stopped, so after stopRipple() the view stays blank.
		if (animator == null) {
			return;
		}
		float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
		for (int i = 0; i < RING_COUNT; i++) {
			// Each ring trails the previous one by a third of a cycle. At progress 0.5, ring 2
			// gets (0.5 + 0.667) % 1 = 0.167, so its radius is 0.167 of maxRadius and its alpha is
			// 255 * 0.833 = 212.
			float fraction = (progress + i / (float) RING_COUNT) % 1f;
			paint.setColor(Color.argb((int) (255 * (1 - fraction)), 0xFF, 0xC1, 0x07));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
		}
	}
}
