/*
 * Drag rules for ImageSlidePanel: ViewDragHelper may capture only the panel's top card and move it
 * only along x. The class shares the panel's currentView, animating, originLeft and screenWidth,
 * and on release hands the horizontal speed to settleSlide.
 */
package cn.solridor.widget.photo;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * 拖动的回调类，也就是拖动时，对应处理方法
 */
class DragCallback extends ViewDragHelper.Callback{
    final ImageSlidePanel slidePanel;

    DragCallback(ImageSlidePanel slidePanel) {
        this.slidePanel = slidePanel;
    }

    //请求抓取子view
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        //只捕获顶上的view
        return child == slidePanel.currentView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {  //水平拖动范围
        // A non-zero range makes ViewDragHelper treat the card as horizontally draggable during
        // its slop checks.
        return 256;
    }


    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        //  不限制水平位置
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top pins the card vertically.
        return child.getTop();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top,
                                      int dx, int dy) {
         //当全部滑出去时
        final int x = left;
        // Exact equality matches the off-screen targets chosen in settleSlide. Example: width 600,
        // originLeft 240, x = -600: offset = 600 + 240 = 840, moving left back to 240; at x =
        // screenWidth the offset is originLeft - screenWidth.
        if (x == -slidePanel.currentView.getWidth()
                || x == slidePanel.screenWidth) {
            if (!slidePanel.animating) {
                slidePanel.animating = true;
                slidePanel.dragHelper.abort();  //取消当前拖动
                int offset = x < 0 ? Math.abs(x) + slidePanel.originLeft : slidePanel.originLeft - x; //计算偏移量,  x小于0 ，由于是向左滑
                slidePanel.currentView.offsetLeftAndRight(offset);  //移回原始位置
                slidePanel.moveTopChildToBottom(); //顶上的放到了最后，完成交换
            }
        } else if (!slidePanel.animating && changedView.getRotation() == 0) {
            slidePanel.updateChildAlpha(changedView, left); //此时请求更新顶上子view的透明度
        }

    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        //回调触发事件的时候view参数,同时也有速度的参数
        slidePanel.settleSlide(xvel);  //按水平速度决定去向
    }

}
