/*
 * Draws three concentric stroked circles at the view's centre, with their radii driven by three
 * pulse ValueAnimators. A 2 s linear sweep animator acts as the master clock: when it starts, it
 * starts the pulses, and when it ends, it cancels them and sets every radius back to 0.
 * setupLayout derives all sizes from the measured size and two decoded bitmaps, and rebuilds every
 * animator. It runs once from the constructor, when the measured size is 0, and again from
 * onSizeChanged once real dimensions exist.
 */
package cn.solridor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * Same structure as RadarScanThinView, but with 5 px strokes. Ring and sweep frame updates go through
 * RadarScanWhiteAnimator instead of inline listeners.
 */
public class RadarScanWhiteView extends View{


    private Rect logoBounds = new Rect();
    private ValueAnimator sweepAnimator = new ValueAnimator();

    private ValueAnimator innerRingAnimator = new ValueAnimator();
    private ValueAnimator outerRingAnimator = new ValueAnimator();

    float sweepAngle;
    ValueAnimator outerPulseAnimator = new ValueAnimator();
    ValueAnimator middlePulseAnimator = new ValueAnimator();
    ValueAnimator innerPulseAnimator = new ValueAnimator();

    private Paint innerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint middleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    float scale = 1.0f;
    int baseRadius = 10;

    float innerRadius = 0;
    float middleRadius = 0;
    float outerRadius = 0;

    /**
     * 180000 ms, divided by each animator's duration to get its repeat count: 180000 / 2000 = 90
     * repeats for the sweep, and 180000 / 3000 = 60 for each pulse.
     */
    private int repeatDuration = 3 * 60 * 1000;

    RadarScanWhiteAnimator outerRingListener = null;
    RadarScanWhiteAnimator innerRingListener = null;
    RadarScanWhiteAnimator sweepListener = null;

    /**
     * Field initializers run after the View super constructor returns, so getResources() works
     * here, and both bitmaps exist before initPaints calls setupLayout.
     */
    private Bitmap ringBitmap = BitmapFactory.decodeResource(getResources() , R.drawable.yellow_circle);
    private Bitmap centerBitmap = BitmapFactory.decodeResource(getResources() , R.drawable.yellow_circle_center);

    public RadarScanWhiteView(Context context) {
        this(context,null);
    }

    public RadarScanWhiteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanWhiteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        innerRingPaint.setStrokeWidth(5);
        innerRingPaint.setColor(HDConstants.RECORD_WHITE_MIDDLE);
        innerRingPaint.setDither(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);


        edgePaint.setStrokeWidth(5);
        edgePaint.setColor(HDConstants.RECORD_WHITE_OUT);
        edgePaint.setDither(true);
        edgePaint.setStyle(Paint.Style.STROKE);


        middleRingPaint.setStrokeWidth(5);
        middleRingPaint.setColor(Color.WHITE);
        middleRingPaint.setDither(true);
        middleRingPaint.setStyle(Paint.Style.STROKE);

        outerRingPaint.setStrokeWidth(5);
        outerRingPaint.setColor(HDConstants.RECORD_WHITE_MIDDLE);
        outerRingPaint.setDither(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);



        // At construction the view is not yet measured, so setupLayout reads sizes of 0 here;
        // onSizeChanged repeats the call with real dimensions.
        setupLayout();
    }

    private void initInnerRingAnimator(){
        // Shrinks from baseRadius to 87% of it over 2 s, e.g. 90 to 78.3 px; initOuterRingAnimator
        // runs the reverse range.
        innerRingAnimator.setFloatValues(baseRadius ,baseRadius*0.87f);
        innerRingAnimator.setDuration(2000);

        innerRingListener = new RadarScanWhiteAnimator(this, innerRingAnimator, 1);
        // setupLayout rebuilds the animators on every size change, so old update listeners are
        // removed first and each animator keeps exactly one.
        innerRingAnimator.removeAllUpdateListeners();
        innerRingAnimator.addUpdateListener(innerRingListener);
    }


    private void initOuterRingAnimator(){
        outerRingAnimator.setFloatValues(baseRadius * 0.87f ,baseRadius);
        outerRingAnimator.setDuration(2000);

        outerRingListener = new RadarScanWhiteAnimator(this, outerRingAnimator, 1);
        outerRingAnimator.removeAllUpdateListeners();
        outerRingAnimator.addUpdateListener(outerRingListener);
    }

    private void initSweepAnimator(){
        sweepAnimator.setFloatValues(0.0f ,360.0f);
        sweepAnimator.setDuration(2000);
        // 90 repeats after the first run, so an uncancelled sweep lasts 91 × 2 s = 182 s.
        sweepAnimator.setRepeatCount(repeatDuration / 2000);
        // A linear interpolator keeps the degrees per second constant, so every turn takes an even
        // 2 s.
        sweepAnimator.setInterpolator(new LinearInterpolator());

        sweepListener = new RadarScanWhiteAnimator(this, sweepAnimator, 2);
        sweepAnimator.removeAllUpdateListeners();
        // Also clears the start/end adapter added below; otherwise each re-setup would attach
        // another adapter that starts and cancels the pulses again.
        sweepAnimator.removeAllListeners();
        sweepAnimator.addUpdateListener(sweepListener);

        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator also reports onAnimationEnd after cancel(), so this reset runs
                // whether the sweep completes or is cancelled.
                outerPulseAnimator.cancel();
                middlePulseAnimator.cancel();
                innerPulseAnimator.cancel();
                innerRadius = 0;
                middleRadius = 0;
                outerRadius = 0;
                // Needed because the pulse update listeners only store radii; the zeroed radii
                // would otherwise not appear until some other redraw.
                invalidateSafely();
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each pulse runs 61 × 3 s = 183 s, which outlasts the sweep's 182 s, so the
                // pulses are stopped by the sweep's end handler above.
                outerPulseAnimator.start();
                middlePulseAnimator.start();
                innerPulseAnimator.start();
            }
        });
    }
    private void initOuterPulseAnimator(){
        // Grows from outerRadius as read at setup time, which is 0 unless innerPulseAnimator has
        // moved it, to half the measured width, integer-divided, e.g. width 301 gives 150.
        outerPulseAnimator.setFloatValues(outerRadius ,getMeasuredWidth()/2);
        outerPulseAnimator.setDuration(3000);
        outerPulseAnimator.setRepeatCount(repeatDuration / 3000);
        outerPulseAnimator.setInterpolator(new LinearInterpolator());
        outerPulseAnimator.removeAllUpdateListeners();
        outerPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // outerPulseAnimator feeds innerRadius, while innerPulseAnimator, below, feeds
                // outerRadius; onDraw pairs each radius with the paint of the same name.
                innerRadius = ((float)animation.getAnimatedValue());
            }
        });
    }

    private void initMiddlePulseAnimator(){
        // Ends at a third of the width, e.g. 300 px gives 100; the AccelerateInterpolator makes
        // this ring start slowly and speed up.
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
        innerPulseAnimator.setFloatValues(0.0f ,getMeasuredWidth()/3);
        innerPulseAnimator.setDuration(3000);
        innerPulseAnimator.setRepeatCount(repeatDuration / 3000);
        // Same 0 to width/3 range as the middle pulse, but it starts fast, so the two rings
        // separate during each 3 s cycle and meet again at its end.
        innerPulseAnimator.setInterpolator(new DecelerateInterpolator());
        innerPulseAnimator.removeAllUpdateListeners();
        innerPulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerRadius = ((float)animation.getAnimatedValue());
            }
        });
    }
    private void setupLayout(){
        // A rectangle the size of the centre bitmap, centred in the view; e.g. a 400×400 view and
        // a 100×60 bitmap give (150,170,250,230).
        logoBounds.set(
                getMeasuredWidth()/2 - centerBitmap.getWidth()/2 ,
                getMeasuredHeight()/2- centerBitmap.getHeight()/2 ,
                getMeasuredWidth()/2 + centerBitmap.getWidth()/2 ,
                getMeasuredHeight()/2 + centerBitmap.getHeight()/2
        );

        // Half of the ring bitmap's smaller side, e.g. a 200×180 bitmap gives 90.
        baseRadius = ringBitmap.getWidth()/2 > ringBitmap.getHeight()/2 ? ringBitmap.getHeight()/2 : ringBitmap.getWidth()/2;

        // The ring animators are built after baseRadius is recomputed, because they capture its
        // value in their ranges.
        initInnerRingAnimator();
        initOuterRingAnimator();
        initSweepAnimator();
        initInnerPulseAnimator();
        initMiddlePulseAnimator();
        initOuterPulseAnimator();
    }

    public void invalidateSafely() {
        // invalidate() must run on the UI thread; postInvalidate() queues the same redraw from any
        // other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All circles share the centre; a radius of 0, before the sweep starts or after it ends,
        // shrinks a ring to nothing. innerRadius's circle is drawn last, on top.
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the bounds and radii and rebuilds the animators for the new measured size;
        // this is what gives the pulses nonzero end values.
        setupLayout();
    }
}
