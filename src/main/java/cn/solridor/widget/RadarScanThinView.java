/*
 * Turns the measured view size and two bitmaps into animator ranges. The sweep animator's
 * lifecycle listener then starts and cancels the three pulse animators, whose update listeners
 * store radii in plain fields that onDraw reads. Every redraw goes through invalidateSafely. Order
 * matters: setupLayout must run after measurement for the width-based ranges to be non-zero, which
 * is why onSizeChanged reruns it, and baseRadius must be set before the ring animators are
 * configured.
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
 * Draws three concentric 1 px stroked circles at the view's center. Their radii come from three pulse
 * animators, which the sweep animator starts when it starts and cancels when it ends.
 */
public class RadarScanThinView extends View{


    /**
     * Bounds of centerBitmap, centered in the view; recomputed on every setupLayout call.
     */
    private Rect logoBounds = new Rect();
    /**
     * The same instance is reconfigured on each setupLayout call. Its old listeners are removed
     * first, so callbacks are never doubled.
     */
    private ValueAnimator sweepAnimator = new ValueAnimator();

    private ValueAnimator innerRingAnimator = new ValueAnimator();
    private ValueAnimator outerRingAnimator = new ValueAnimator();

    /**
     * Current sweep angle in degrees, from 0 to 360, written by the sweep update listener.
     */
    float sweepAngle;
    /**
     * These listeners cross over: outerPulseAnimator writes innerRadius, innerPulseAnimator writes
     * outerRadius, and middlePulseAnimator writes middleRadius.
     */
    ValueAnimator outerPulseAnimator = new ValueAnimator();
    ValueAnimator middlePulseAnimator = new ValueAnimator();
    ValueAnimator innerPulseAnimator = new ValueAnimator();

    /**
     * Anti-aliased from construction; initPaints sets each paint's stroke, color and style.
     */
    private Paint innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint middleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Ratio of a ring animator's current value to baseRadius. It stays 1.0 until one of them
     * updates.
     */
    float scale = 1.0f;
    /**
     * Starts at 10 until setupLayout replaces it with half of ringBitmap's shorter side. Both ring
     * animators divide by it.
     */
    int baseRadius = 10;

    /**
     * Radii in pixels read by onDraw. All three start at 0 and go back to 0 whenever the sweep
     * ends.
     */
    float innerRadius = 0;
    float middleRadius = 0;
    float outerRadius = 0;

    /**
     * The total run time is 3 * 60 * 1000 = 180000 ms. The repeat counts below are derived from
     * it: 180000 / 2000 = 90 for the sweep and 180000 / 3000 = 60 for each pulse.
     */
    private int repeatDuration = 3 * 60 * 1000;

    /**
     * Field initializers run after super(), so getResources() already works here, before the
     * constructor body runs.
     */
    private Bitmap ringBitmap = BitmapFactory.decodeResource(getResources() , R.drawable.yellow_circle);
    private Bitmap centerBitmap = BitmapFactory.decodeResource(getResources() , R.drawable.yellow_circle_center);

    public RadarScanThinView(Context context) {
        // Every constructor funnels into the three-argument one, so initPaints runs exactly once
        // whichever entry point inflation or code uses.
        this(context,null);
    }

    public RadarScanThinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaints() also runs setupLayout(). At that point the view is not measured, so every
     * width-based end radius is 0 until onSizeChanged runs setupLayout() again.
     */
    public RadarScanThinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        // Stroke widths are in pixels, so the rings stay 1 px thick at any screen density.
        innerRingPaint.setStrokeWidth(1);
        innerRingPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
        innerRingPaint.setDither(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);


        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);


        middleRingPaint.setStrokeWidth(1);
        // Only the middle ring uses the deep color constant; the inner and outer rings share the
        // main one.
        middleRingPaint.setColor(HDConstants.MAIN_YELLOW__DEEP_COLOR);
        middleRingPaint.setDither(true);
        middleRingPaint.setStyle(Paint.Style.STROKE);

        outerRingPaint.setStrokeWidth(1);
        outerRingPaint.setColor(HDConstants.MAIN_YELLOW_COLOR);
        outerRingPaint.setDither(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);

        // Called last. setupLayout reads only the bitmaps and the measured size, not the paints.
        setupLayout();
    }

    private void initInnerRingAnimator(){
        // Shrinks from the full radius to 87% of it. For example, a baseRadius of 100 animates
        // from 100 to 87.
        innerRingAnimator.setFloatValues(baseRadius ,baseRadius*0.87f);
        // No repeat count is set and the default interpolator applies, so a start would run one
        // 2-second pass.
        innerRingAnimator.setDuration(2000);
        // Clearing before adding leaves exactly one update listener, even after setupLayout runs
        // again on a resize.
        innerRingAnimator.removeAllUpdateListeners();
        innerRingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The division is in float, so scale runs from 1.0 to 0.87. A baseRadius of 0
                // gives Infinity or NaN here rather than an exception.
                scale = ((float) animation.getAnimatedValue()) / baseRadius;
                invalidateSafely();
            }
        });
    }


    private void initOuterRingAnimator(){
        // The reverse of the inner ring range: it grows from 87% back to the full baseRadius.
        outerRingAnimator.setFloatValues(baseRadius * 0.87f ,baseRadius);
        outerRingAnimator.setDuration(2000);
        outerRingAnimator.removeAllUpdateListeners();
        outerRingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = ((float) animation.getAnimatedValue()) / baseRadius;
                invalidateSafely();
            }
        });
    }

    private void initSweepAnimator(){
        // One pass is a full turn from 0 to 360 degrees.
        sweepAnimator.setFloatValues(0.0f ,360.0f);
        sweepAnimator.setDuration(2000);
        // A repeat count of 90 means 91 passes of 2 s, one full turn of 0 to 360 each.
        sweepAnimator.setRepeatCount(repeatDuration / 2000);
        // Linear timing keeps the angle moving at a steady 360 / 2 s = 180 degrees per second.
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.removeAllUpdateListeners();
        // The sweep also has a lifecycle listener, so all listeners are cleared too. Otherwise
        // each setupLayout would add another listener that starts the pulses again.
        sweepAnimator.removeAllListeners();
        // This is the only listener here that redraws every frame. The pulse listeners only store
        // radii, so the circles move on screen only while the sweep runs.
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = ((float)animation.getAnimatedValue());
                invalidateSafely();
            }
        });
        // The sweep's lifetime controls the pulses. Cancelling the sweep also reaches
        // onAnimationEnd, so the radii reset on cancel as well as on normal completion.
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                outerPulseAnimator.cancel();
                middlePulseAnimator.cancel();
                innerPulseAnimator.cancel();
                // Radii are zeroed after the cancels, so the final redraw shows every circle at
                // radius 0.
                innerRadius = 0;
                middleRadius = 0;
                outerRadius = 0;
                // This redraw is needed because, with the sweep stopped, nothing else repaints the
                // zeroed radii.
                invalidateSafely();
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Starting the pulses from the sweep's start callback makes all four animators
                // begin together.
                outerPulseAnimator.start();
                middlePulseAnimator.start();
                innerPulseAnimator.start();
            }
        });
    }
    private void initOuterPulseAnimator(){
        // The start value is the radius at setup time, 0 on the first call. The end value uses int
        // division, for example a measured width of 301 gives 150.
        outerPulseAnimator.setFloatValues(outerRadius ,getMeasuredWidth()/2);
        outerPulseAnimator.setDuration(3000);
        // A repeat count of 60 gives 61 passes of 3 s, or 183 s. The sweep's 91 passes of 2 s end
        // at 182 s, and its end callback cancels the pulses before their last pass finishes.
        outerPulseAnimator.setRepeatCount(repeatDuration / 3000);
        outerPulseAnimator.setInterpolator(new LinearInterpolator());
        outerPulseAnimator.removeAllUpdateListeners();
        outerPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value goes into innerRadius, which onDraw paints last with innerRingPaint.
                innerRadius = ((float)animation.getAnimatedValue());
            }
        });
    }

    private void initMiddlePulseAnimator(){
        // Ends at a third of the measured width, for example 300 gives 100. With
        // AccelerateInterpolator it starts slow and speeds up.
        middlePulseAnimator.setFloatValues(0.0f ,getMeasuredWidth()/3);
        middlePulseAnimator.setDuration(3000);
        middlePulseAnimator.setRepeatCount(repeatDuration / 3000);
        middlePulseAnimator.setInterpolator(new AccelerateInterpolator());
        middlePulseAnimator.removeAllUpdateListeners();
        middlePulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                middleRadius = ((float)animation.getAnimatedValue());
            }
        });
    }

    private void initInnerPulseAnimator(){
        // Same range as the middle pulse, but with DecelerateInterpolator it starts fast and slows
        // down.
        innerPulseAnimator.setFloatValues(0.0f ,getMeasuredWidth()/3);
        innerPulseAnimator.setDuration(3000);
        innerPulseAnimator.setRepeatCount(repeatDuration / 3000);
        innerPulseAnimator.setInterpolator(new DecelerateInterpolator());
        innerPulseAnimator.removeAllUpdateListeners();
        innerPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value goes into outerRadius, which onDraw paints first.
                // initOuterPulseAnimator also reads outerRadius as its start value.
                outerRadius = ((float)animation.getAnimatedValue());
            }
        });
    }
    /**
     * Called from the constructor and from onSizeChanged. It recomputes the centered bounds,
     * baseRadius and all animator ranges from the current measured size.
     */
    private void setupLayout(){
        // Centers centerBitmap using int halves. For example, in a 400-wide view a 51-wide bitmap
        // gives left 175 and right 225, so an odd size loses one pixel.
        logoBounds.set(
                getMeasuredWidth()/2 - centerBitmap.getWidth()/2 ,
                getMeasuredHeight()/2- centerBitmap.getHeight()/2 ,
                getMeasuredWidth()/2 + centerBitmap.getWidth()/2 ,
                getMeasuredHeight()/2 + centerBitmap.getHeight()/2
        );

        // Takes the smaller half-side of ringBitmap, for example 120x100 gives 50.
        baseRadius = ringBitmap.getWidth()/2 > ringBitmap.getHeight()/2 ? ringBitmap.getHeight()/2 : ringBitmap.getWidth()/2;

        // The ring animators read baseRadius, so it must be computed above before these run.
        initInnerRingAnimator();
        initOuterRingAnimator();
        initSweepAnimator();
        initInnerPulseAnimator();
        initMiddlePulseAnimator();
        // Runs last. Its start value reads outerRadius, the field the inner pulse listener writes,
        // so on a later setupLayout call it starts from the radius that listener last stored.
        initOuterPulseAnimator();
    }

    /**
     * invalidate() must only be called on the main thread. Other threads must go through
     * postInvalidate().
     */
    public void invalidateSafely() {
        // A thread with no looper gets null from myLooper(), so it also takes the postInvalidate
        // branch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Circles drawn later paint over earlier ones, so the inner circle ends up on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Centers use int halves of the measured size. For example, a width of 301 puts the center
        // x at 150.
        canvas.drawCircle(
                getMeasuredWidth()/2 ,
                getMeasuredHeight()/2 ,
                outerRadius ,
                outerRingPaint);
        canvas.drawCircle(
                getMeasuredWidth()/2 ,
                getMeasuredHeight()/2 ,
                middleRadius ,
                middleRingPaint);
        canvas.drawCircle(
                getMeasuredWidth()/2 ,
                getMeasuredHeight()/2 ,
                innerRadius ,
                innerRingPaint);
    }

    /**
     * Reruns setup so the pulse end radii follow the new measured width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The measured size is already updated by the time onSizeChanged runs, so setupLayout sees
        // the new width.
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout();
    }
}
