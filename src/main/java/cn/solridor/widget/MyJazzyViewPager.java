/*
 * A ViewPager that, while scrolling, grows the incoming page from half size while the outgoing
 * page slides over it. Callers register page views with setObjectForPosition; onPageScrolled looks
 * up the current and next views and passes them to transformPage.
 */
package cn.solridor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 滑动时缩放平移相邻页面的ViewPager
 */
public class MyJazzyViewPager extends ViewPager {
    private View currentView;
    private View nextView;
    private float translationX;
    private float scale;
    /**
     * A repeated position replaces its view, and an unregistered position yields null, which
     * transformPage skips.
     */
    private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<>();
    public MyJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean isNearZero(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }

    public View getViewForPosition(int position) {
        return viewsByPosition.get(position);
    }
    protected void transformPage(View view, View nextPage, float positionOffset, int offsetPixels) {
        if (nextPage != null) {
            // Scale runs from 0.5 at offset 0 to 1.0 at offset 1; offset 0.5 gives 0.75.
            scale = 0.5f * positionOffset + 0.5f;
            // Cancels the next page's layout offset of width plus margin and the scroll of
            // offsetPixels, pinning it at the left edge: width 1080, margin 0, offsetPixels 540
            // gives -540.
            translationX = -getWidth() - getPageMargin() + offsetPixels;

            ViewHelper.setScaleX(nextPage, scale);
            ViewHelper.setScaleY(nextPage, scale);
            ViewHelper.setTranslationX(nextPage, translationX);

        }
        if (view != null) {
            view.bringToFront();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offsets under 0.0001 snap to 0, giving exactly 0.5 scale near rest.
        float offset = isNearZero(positionOffset) ? 0 : positionOffset;
        currentView = getViewForPosition(position);
        nextView = getViewForPosition(position+1);
        transformPage(currentView, nextView, offset, positionOffsetPixels);
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    public void setObjectForPosition(View view, int position) {
        viewsByPosition.put(position, view);
    }

}
