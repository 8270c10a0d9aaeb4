/*
 * Construction does all the work: readAttributes replaces the defaults, and only then are the
 * paint, the shared layout params and the animators built, because each reads those fields. The
 * three animators for each ring are collected into one AnimatorSet and launched together with
 * playTogether, so the stagger comes only from per-animator start delays.
 */
package cn.solridor.widget.radar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.solridor.R;

import java.util.ArrayList;

/**
 * Centers rippleCount RippleCircleView rings and starts looping scale and fade animators, staggered in
 * time. Nothing is set up in edit mode.
 */
public class RippleOutLayout extends RelativeLayout {

	private static final int defaultColor = Color.rgb(0x33, 0x99, 0xcc);
	//属性字段
    private int rippleColor = defaultColor;  //波浪线颜色
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Added to maxRadius when sizing each ring's box in initLayoutParams.
     */
    float initialRadius = 0;              //内部的圆圈半径
    private float maxRadius = 100;       //最大的半径
    private int duration = 1000 * 4;        //完成一次波浪动画要的时长/ms为单位
    private int rippleCount = 6;        //一条流程中要的波纹数量
    /**
     * Scale factor each ring grows to, starting from 1.
     */
    private float scaleMax = 5;           //放大的最大值

	/*
	Paint.STROKE
	描边

	Paint.FILL_AND_STROKE
	描边并填充

	Paint.FILL
	填充(默认)
	 */
    Paint paint;

    private boolean running = false;
    private AnimatorSet animatorSet = new AnimatorSet();
    private ArrayList<Animator> animators = new ArrayList<Animator>();
    /**
     * Milliseconds between ring starts, set by computeInterval before any animator is built.
     */
    private int delayStep;

    public RippleOutLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RippleOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleOutLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Outline style draws rings; built after readAttributes so a color from XML takes effect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(rippleColor);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {  //编辑模式下不做处理
            if (attrs != null) {   //读取属性
                readAttributes(context, attrs);
            }
            initPaint(); //填充风格和填充颜色，形状
            initLayoutParams();
            startRipple();
        }
    }

    private void addRippleAnimators(RippleCircleView rippleView, int i) {
    	//缩放
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f,
                scaleMax);   //注意objectAnimator与AnimatorSet的关系即可
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Ring i waits delayStep * i before its first cycle; with defaults 4000 / 6 = 666 ms, the
        // six rings start at 0, 666, 1332, 1998, 2664 and 3330 ms, and later repeats restart
        // without delay, so the spacing persists.
        scaleXAnimator.setStartDelay(delayStep * i);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);  //不是立刻执行

        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(rippleView, "scaleY", 1.0f, scaleMax);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setStartDelay(delayStep * i);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        //透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(delayStep * i);
        animators.add(alphaAnimator);
    }

    private void initLayoutParams() {
		// Defaults give 2 * (100 + 0) = 200 px square; every ring is added with this one params
		// object.
		int width = (int) (2 * (maxRadius + initialRadius));
        layoutParams = new LayoutParams(width, width);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);  //居中
    }

	private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RippleOutLayout);
        //读取自定义属性里面的对应的值
        rippleColor = a.getColor(R.styleable.RippleOutLayout_rememberColor,  //没有时，默认颜色
                defaultColor);
        initialRadius = a.getDimension(R.styleable.RippleOutLayout_initialRadius,0);
        maxRadius = a.getDimension(R.styleable.RippleOutLayout_maxRadius, 100);
        duration = a.getInt(R.styleable.RippleOutLayout_durationT, 1000 * 4);
        rippleCount = a.getInt(R.styleable.RippleOutLayout_rippleCount, 6);
        scaleMax = a.getFloat(R.styleable.RippleOutLayout_scaleMax, 5.0f);
        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    private void startRipple() {
        computeInterval();
        setupAnimatorSet();

        //依次生成 波纹组合对象
        for (int i = 0; i < rippleCount; i++) {
			RippleCircleView rippleView = new RippleCircleView(this, getContext());
            addView(rippleView, layoutParams);  //添加到屏幕中
            addRippleAnimators(rippleView, i);
        }
        //组合所有动画
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private void setupAnimatorSet() {  //设置动画集合的时长和插值器
        // An AnimatorSet's duration and interpolator are applied to every child animator, so all
        // rings share the same easing.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void computeInterval() {
        // Integer division: rippleCount must be non-zero or this throws ArithmeticException, and
        // remainders drop, so 4000 / 6 gives 666.
        delayStep = duration / rippleCount;
    }

}
