/*
 * Draws three concentric circles around the view's center whose radii grow on repeating animations
 * for about three minutes. Construction decodes two bitmaps, configures the paints and calls
 * layoutRadar, which onSizeChanged reruns; layoutRadar recomputes sizes from the measured width
 * and rebuilds all six animators. startAnimations starts the shrink, expand and sweep animators,
 * or resets their updaters when they are already active. The sweep's start callback starts the
 * three radius animators, and its end callback cancels them and zeroes the radii. onDraw reads
 * only the three radius fields.
 */
package cn.solridor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.solridor.R;
import cn.solridor.utils.HDConstants;

/**
 * 雷达扫描动画控件
 */
public class RadarScanView extends View {

	/* 雷达圆形 */
	private Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/* 填充花圆形 */
	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/* 雷达中心图片区域 */
	private Rect centerRect = new Rect();
	/* 扫描动画 */
	private ValueAnimator sweepAnimator = new ValueAnimator();
	/* 收缩动画 */
	private ValueAnimator shrinkAnimator = new ValueAnimator();
	/* 扩展动画 */
	private ValueAnimator expandAnimator = new ValueAnimator();
	/**
	 * These three only write innerRadius, middleRadius and outerRadius; they do not request a
	 * redraw themselves.
	 */
	ValueAnimator innerRadiusAnimator = new ValueAnimator();
	ValueAnimator middleRadiusAnimator = new ValueAnimator();
	ValueAnimator outerRadiusAnimator = new ValueAnimator();
	/* 动态大小 */
	float scale = 1.0f, sweepAngle;
	/* 扫描动画半径基准长度 */
	int baseRadius = 10;
	/* 扫描圆半径 */
	float innerRadius = 0, middleRadius = 0,outerRadius = 0;
	/* 扫描持续时间（3分钟） */
	private int totalDurationMillis = 3 * 60 * 1000;
	/*收缩动画更新器，用于重复利用同一个动画*/
	RadarScanAnimator expandUpdater = null, shrinkUpdater = null;
	/*扫描动画更新器，用于重复利用同一个动画*/
	RadarScanAnimator sweepUpdater = null;

	/**
	 * Decoded once in the constructor; radarBitmap sets baseRadius and centerBitmap sets
	 * centerRect.
	 */
	private Bitmap radarBitmap, centerBitmap;


	/**
	 * Instantiates a new RadarScan widget.
	 *
	 * @param context
	 *            the context
	 */
	public RadarScanView(Context context) {
		this(context, null);
	}
	/**
	 * Instantiates a new RadarScan widget.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public RadarScanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new RadarScan widget.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public RadarScanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_logo_blue);
		centerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.compass_collar);
		// initPaints ends by calling layoutRadar, so every animator and updater exists once
		// construction finishes, though sized from a measured width of 0 until the first
		// onSizeChanged.
		initPaints();
	}
	/**
	 * Inits the paints.
	 */
	private void initPaints() {
		innerPaint.setStrokeWidth(2);
		innerPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
		innerPaint.setDither(true);
		innerPaint.setStyle(Paint.Style.STROKE);
		
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
		fillPaint.setDither(true);
		fillPaint.setStyle(Paint.Style.FILL);
		
		middlePaint.setStrokeWidth(2);
		middlePaint.setColor(HDConstants.MAIN_YELLOW__DEEP_COLOR);
		middlePaint.setDither(true);
		middlePaint.setStyle(Paint.Style.STROKE);
		
		outerPaint.setStrokeWidth(2);
		outerPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
		outerPaint.setDither(true);
		outerPaint.setStyle(Paint.Style.STROKE);

		layoutRadar();
	}

	/**
	 * Setup animations
	 */
	private void setupShrinkAnimation() {
		// A 120x90 radarBitmap gives baseRadius 45, so this shrinks 45 to 39.15 over 2 s; expand
		// runs the reverse.
		shrinkAnimator.setFloatValues(baseRadius, baseRadius * 0.87f);
		shrinkAnimator.setDuration(2000);
		shrinkUpdater = new RadarScanAnimator(this, shrinkAnimator, 1);
		shrinkAnimator.removeAllUpdateListeners();
		shrinkAnimator.addUpdateListener(shrinkUpdater);
	}
	private void setupExpandAnimation() {
		expandAnimator.setFloatValues(baseRadius * 0.87f, baseRadius);
		expandAnimator.setDuration(2000);
		expandUpdater = new RadarScanAnimator(this, expandAnimator, 1);
		expandAnimator.removeAllUpdateListeners();
		expandAnimator.addUpdateListener(expandUpdater);
	}
	private void setupSweepAnimation() {
		sweepAnimator.setFloatValues(0.0f, 360.0f);
		sweepAnimator.setDuration(2000);
		// 180000 / 2000 = 90 repeats; a repeat count adds to the first run, so the sweep plays 91
		// times, about 182 s.
		sweepAnimator.setRepeatCount(totalDurationMillis / 2000);
		sweepAnimator.setInterpolator(new LinearInterpolator());
		sweepUpdater = new RadarScanAnimator(this, sweepAnimator, 2);
		// layoutRadar runs again on every size change, so the old listeners go first.
		sweepAnimator.removeAllUpdateListeners();
		sweepAnimator.removeAllListeners();
		sweepAnimator.addUpdateListener(sweepUpdater);
		sweepAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);	
				innerRadiusAnimator.cancel();
				middleRadiusAnimator.cancel();
				outerRadiusAnimator.cancel();
				innerRadius = 0;
				middleRadius = 0;
				outerRadius = 0;
				refresh();
			}
			
			@Override
			public void onAnimationStart(Animator startAnimator) {
				super.onAnimationStart(startAnimator);
				// The radius animators run only while the sweep does, since this is their only
				// start call in the view.
				innerRadiusAnimator.start();
				middleRadiusAnimator.start();
				outerRadiusAnimator.start();
			}
		});
	}
	/**
	 * Setup for inner circle animation
	 */
	private void setupInnerRadiusAnimation() {
		// Starts from whatever outerRadius holds when layoutRadar runs (0 before the first sweep)
		// and ends at half the measured width, integer-divided.
		innerRadiusAnimator.setFloatValues(outerRadius,getMeasuredWidth()/2);
		innerRadiusAnimator.setDuration(3000);
		// 60 repeats of 3 s make 61 runs, about 183 s, so the sweep's end at about 182 s cancels
		// these first.
		innerRadiusAnimator.setRepeatCount(totalDurationMillis/3000);
		innerRadiusAnimator.setInterpolator(new LinearInterpolator());
		innerRadiusAnimator.removeAllUpdateListeners();
		innerRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				innerRadius = (Float) animator.getAnimatedValue();
			}
		});
	}
	/**
	 * Setup for middle circle animation
	 */
	private void setupMiddleRadiusAnimation() {
		// Middle and outer both reach a third of the width, e.g. 200 for width 600;
		// AccelerateInterpolator grows slowly at first, while the DecelerateInterpolator below
		// slows near the end.
		middleRadiusAnimator.setFloatValues(0,getMeasuredWidth()/3);
		middleRadiusAnimator.setDuration(3000);
		middleRadiusAnimator.setRepeatCount(totalDurationMillis/3000);
		middleRadiusAnimator.setInterpolator(new AccelerateInterpolator());
		middleRadiusAnimator.removeAllUpdateListeners();
		middleRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				middleRadius = (Float) animator.getAnimatedValue();
			}
		});
	}
	/**
	 * Setup for outer circle animation
	 */
	private void setupOuterRadiusAnimation() {
		outerRadiusAnimator.setFloatValues(0,getMeasuredWidth()/3);
		outerRadiusAnimator.setDuration(3000);
		outerRadiusAnimator.setRepeatCount(totalDurationMillis/3000);
		outerRadiusAnimator.setInterpolator(new DecelerateInterpolator());
		outerRadiusAnimator.removeAllUpdateListeners();
		outerRadiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				outerRadius = (Float) animator.getAnimatedValue();
			}
		});
	}
	/**
	 * Layout radar
	 */
	private void layoutRadar() {
		// Centers centerBitmap in the measured area: a 400x400 view and a 100x80 bitmap give
		// (150,160,250,240). Before measurement the rect centers on the origin.
		int l = getMeasuredWidth() / 2 - centerBitmap.getWidth() / 2;
		int t = getMeasuredHeight() / 2 - centerBitmap.getHeight() / 2;
		int r = getMeasuredWidth() / 2 + centerBitmap.getWidth() / 2;
		int b = getMeasuredHeight() / 2 + centerBitmap.getHeight() / 2;
		centerRect.set(l, t, r, b);

		baseRadius = radarBitmap.getWidth() / 2 > radarBitmap.getHeight() / 2 ? radarBitmap
				.getHeight() / 2 : radarBitmap.getWidth() / 2;
		setupShrinkAnimation();
		setupExpandAnimation();
		setupSweepAnimation();
		setupOuterRadiusAnimation();
		setupMiddleRadiusAnimation();
		setupInnerRadiusAnimation();
	}

	/**
	 * 开始动画
	 */
	public void startAnimations() {
		// Each pair is checked separately: while an updater reports active, its reset is called
		// instead of starting the animator again.
		if (expandUpdater.active)
			expandUpdater.reset();
		else
			expandAnimator.start();
		if (shrinkUpdater.active)
			shrinkUpdater.reset();
		else
			shrinkAnimator.start();
		if (sweepUpdater.active)
			sweepUpdater.reset();
		else
			sweepAnimator.start();
	}

	void invalidateSafely() {
		refresh();
	}

	/**
	 * 同步ui/后台刷新ui
	 */
	public void refresh() {
		// invalidate must run on the main thread; from any other thread postInvalidate queues the
		// redraw there.
		if (Looper.getMainLooper() == Looper.myLooper())
			invalidate();
		else
			postInvalidate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Outer is drawn first and inner last, so where they overlap the inner stroke paints on
		// top; all three share the center at half the measured width and height.
		canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, outerRadius, outerPaint);
		canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, middleRadius, middlePaint);
		canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, innerRadius, innerPaint);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rerunning layoutRadar here recomputes centerRect, baseRadius and the radius ranges for
		// the new size and replaces each animator's listeners.
		layoutRadar();
	}
}
