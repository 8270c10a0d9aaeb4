/*
 * Draws a blue circle of radius 50 that moves diagonally across the view over 5 seconds. The first
 * onDraw, finding point null, places it at (50,50) and starts a ValueAnimator toward 50 pixels
 * inside the bottom-right corner; each frame stores the new point and invalidates, so onDraw
 * redraws it there.
 */
package cn.solridor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyAnimView extends View{
    AnimPoint point;
    private Paint paint;
    public MyAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
    }

    /**
     * 开始动画
     *
     */
    private void startAnimation() {
        AnimPoint start = new AnimPoint(this,50,50);
        // The end uses the size at the first draw, e.g. a 600x400 view ends at (550,350).
        AnimPoint end = new AnimPoint(this,getWidth()-50,getHeight()-50);
        //设置属性动画
        ValueAnimator animator = ValueAnimator.ofObject(
                new AnimPointEvaluator(this), start,end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                point = (AnimPoint) animation.getAnimatedValue();
                invalidate();//不断重绘
            }
        });
        animator.setDuration(5000);
        animator.start();
    }

    /**
     * 根据point画圆
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        canvas.drawCircle(point.getX(), point.getY(), 50, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // point stays non-null once set, even after the animation finishes, so the animation
        // starts only once per view instance.
        if (point==null){
            point = new AnimPoint(this,50,50);
            drawPoint(canvas);
            startAnimation();
        }else {
            drawPoint(canvas);
        }
    }
}
