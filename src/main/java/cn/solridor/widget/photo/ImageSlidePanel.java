/*
 * Stacks TextView children as a fanned deck whose top card can be dragged sideways and flung off
 * screen, after which it goes to the bottom and the others rotate back one step. Touches pass
 * through ViewDragHelper and DragCallback; on release settleSlide picks a target and computeScroll
 * drives the settle. When the card reaches either off-screen edge, DragCallback snaps it back and
 * calls moveTopChildToBottom, which starts a CycleThread whose timed messages return through
 * handler to rotateChildBack. The animating flag, shared with DragCallback, holds off another swap
 * and alpha updates until the last message clears it.
 */
package cn.solridor.widget.photo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solridor.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "NewApi" })
public class ImageSlidePanel extends FrameLayout {

    private List<TextView> childViews = new ArrayList<TextView>();
    final ViewDragHelper dragHelper;
    TextView currentView;  //顶上的那个view
    // originLeft is the top card's resting left edge, taken in onLayout; screenWidth is the
    // display width and the right-hand off-screen target.
    int originLeft = 0 , screenWidth = 0;
    private int rotationStep = 5; //下面几个view的顺时针旋转角度的梯度值
    private int cycleDuration = 100 ;
    boolean animating = false; //防止回弹动画期间的错误触发

    Handler handler;

    public ImageSlidePanel(Context context) {
        this(context, null);
    }

    public ImageSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // Created on the constructing thread, normally the UI thread, so CycleThread's messages
        // run there; what 1 spreads a child in, what 2 rotates one back.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                int cycleNum = msg.getData().getInt("cycleNum");
                if(msg.what ==1 ){
                    animateChildIn(cycleNum);
                }else if(msg.what ==2){
                    rotateChildBack(cycleNum);
                }
            }
        };

        // Sensitivity 10 divides the system touch slop by ten, so drags start almost at once.
        dragHelper = ViewDragHelper.create(this,10f,new DragCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 初始化子view列表，并按层次旋转
     */
    private void arrangeChildren() {
        childViews.clear();
        // Needs at least one child and only TextViews, or the cast or get(size - 1) throws.
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i ++){
            TextView child = (TextView) getChildAt(i);  //依次加入到容器中，所以要对这些子view 做美工处理
            //比如旋转，等
            child.setRotation((childCount - 1 - i) * rotationStep); //第i个从下往上开始旋转
            childViews.add(child);
        }
        currentView = childViews.get(childViews.size() - 1);  //最终的是最后一个加入到容器中的view
    }

    void settleSlide(float xvel) {
        // Speeds beyond ±100 px/s decide by direction; otherwise the card leaves right if its left
        // edge passed mid-screen, leaves left if its right edge is left of mid-screen, else
        // returns to originLeft. Example: screenWidth 1080, xvel 0, left 600 > 540 gives finalLeft
        // 1080.
        int finalLeft = originLeft;  //初始的为，用来记录，是否在过程中有改变
        // 左右滑动超过100速率，如果圆圈在屏幕中间的左边，则返回左边，否则，返回右边
        if(xvel > 100)  {
            finalLeft = screenWidth;
        } else if(xvel < -100){
            finalLeft = -currentView.getWidth();
        } else if(currentView.getLeft() > screenWidth / 2){
            finalLeft = screenWidth;
        } else if(currentView.getRight() < screenWidth / 2){
            finalLeft = -currentView.getWidth();
        }

        //滑出屏幕或回弹到原位
        if(dragHelper.smoothSlideViewTo(currentView, finalLeft, currentView.getTop())){
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void animateChildIn(int cycleNum) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_child_spread);
        anim.setInterpolator(new OvershootInterpolator(0.8f));
        TextView child = childViews.get(cycleNum);
        child.setVisibility(View.VISIBLE);
        child.startAnimation(anim);
    }

    // Fades the top card once it passes mid-screen in the drag direction. Example: screenWidth
    // 1080, left 810 right of originLeft: 1 - (810 - 540) / 540 = 0.5; dragged left with its right
    // edge at 270: 1 - (540 - 270) / 540 = 0.5.
    final void updateChildAlpha(View child, int left) { //持续改变顶上的View 的透明度
        float alphaValue = 1;
        int halfScreenWidth = screenWidth / 2;
        if(left > originLeft){
            if(left > halfScreenWidth)
                alphaValue = 1f - (left - (float)halfScreenWidth) / halfScreenWidth;
        } else if(left < originLeft){
            if(child.getRight() < halfScreenWidth)
                alphaValue = 1f - (halfScreenWidth - (float)child.getRight()) / halfScreenWidth;
        }
        child.setAlpha(alphaValue);
    }

    /**
     * 顶上的view滑出后，将其放到最底下，其余的view依次提到前面，然后逐个做旋转动画
     */
    final void moveTopChildToBottom() {
        // Bringing indices 0 to n-2 to the front in turn leaves them in list order above the old
        // top card, which ends lowest in drawing order.
        int childCount = childViews.size();  //一共有多少个view 摞在一起
        for(int i = 0; i < childCount - 1; i ++){  //因为childCount - 1 位置是顶上的view
            TextView child = childViews.get(i);
            child.bringToFront();
        }
        invalidate();  //重绘

        currentView.setAlpha(1);
        // Example with 4 cards: before the swap the angles are 15, 10, 5, 0; afterwards the list
        // holds the moved card at 15, then 15, 10, 5, and rotateChildBack lowers the last three by
        // 5 each, restoring 15, 10, 5, 0.
        currentView.setRotation((childViews.size() - 1)  * rotationStep);
        childViews.remove(currentView);
        childViews.add(0, currentView); //顶上的最终加到列表的最下面
        currentView = childViews.get(childViews.size() - 1);  //现在顶上的是这个，开始跟用户进行交互
        // Posts childViews.size() messages with what 2, 100 ms apart.
        new CycleThread(this,2, childViews.size(), cycleDuration).start();

    }

    final void rotateChildBack(int cycleNum) {
        // Messages 0 to size - 2 rotate cards from the top down; the final one only clears
        // animating so the next swap and fading can happen.
        if(cycleNum >= childViews.size() - 1){
            animating = false;
        } else {
            TextView child = childViews.get(childViews.size() - 1 - cycleNum);
            float beginValue = child.getRotation();
            ObjectAnimator anim = ObjectAnimator.ofFloat(child, "rotation", beginValue,
                    beginValue - rotationStep);
            // Each rotation lasts 300 ms while messages arrive every 100 ms, so neighbouring cards
            // turn together for a while.
            anim.setDuration(3 * cycleDuration).start();
        }

    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the settle one step and returns true until the card
        // stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation, so the deck is arranged here; currentView stays
        // null until then.
        arrangeChildren();  //当父容器使用了inflate,此方法便会被调用
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        boolean handled = dragHelper.shouldInterceptTouchEvent(ev);
        // Feeding ACTION_DOWN to processTouchEvent as well lets the helper record the first
        // pointer before any move decides interception.
        if(action == MotionEvent.ACTION_DOWN){
            dragHelper.processTouchEvent(ev);
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Retaken after each layout; the snap-back offset in DragCallback and the fade in
        // updateChildAlpha both compare against it.
        originLeft = currentView.getLeft();  //原始的 左边
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        dragHelper.processTouchEvent(e);
        // Returning true keeps later move and up events coming here, so the helper sees the whole
        // drag.
        return true;
    }

}
