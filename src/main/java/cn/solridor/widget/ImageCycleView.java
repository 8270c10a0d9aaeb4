/*
 * Shows a list of images in a ViewPager with a row of dot indicators and advances the page on a
 * timer. setImageResources builds one dot per image, hands the list to the pager adapter and
 * starts the timer; startCycle posts cycleTask on the handler after intervalMillis, and each run
 * moves to the next page. Touching the pager stops the timer and lifting the finger starts it
 * again. Updating the dots on a page change is left to the page listener, which receives this
 * view.
 */
package cn.solridor.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.solridor.R;

/**
 * 无限循环图片播放信息控件
 */
public class ImageCycleView extends LinearLayout {
    /**
     * 图片轮播视图
     */
    ViewPager viewPager = null;
    /**
     * 滚动图片视图适配器
     */
    private ImageCyclePagerAdapter adapter;
    /**
     * 图片轮播指示器控件
     */
    private ViewGroup indicatorContainer;
    /**
     * Scratch reference reused by the loop in setImageResources; afterwards it points at the last
     * dot built.
     */
    private ImageView currentImageView = null;
    /**
     * 滚动图片指示视图列表
     */
    ImageView[] indicatorViews = null;
    private Context context;
    /**
     * 屏幕密度
     */
    private float density;
    /**
     * 滚动停当前图索引
     */
    int currentIndex = 0;
    /*是否停止滚动*/
    boolean stopped;
    /**
     * 每张图片播放时间
     */
    private long intervalMillis = 3000L;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout; the one-argument constructor comes here too.
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // Inflating with this view as root attaches the layout's children, so adv_pager and
        // indicator can be found below.
        LayoutInflater.from(context).inflate(R.layout.image_cycle_layout, this);
        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        //设置图片滚动指示器移动位置
        viewPager.setOnPageChangeListener(new ImageCyclePageListener(this));
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 开始图片滚动
                        startCycle();
                        break;
                    default:
                        // 停止图片滚动
                        stopCycle();
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works while the
                // timer is stopped.
                return false;
            }
        });
        indicatorContainer = (ViewGroup) findViewById(R.id.indicator);
    }

    /**
     * 开始轮播
     */
    final void startCycle() {
        // Removing any pending run first means repeated calls never queue two cycleTasks at once.
        stopCycle();
        handler.postDelayed(cycleTask, intervalMillis);
    }

    /**
     * Field initializers run before the constructor body, so handler and cycleTask exist before
     * anything can start the cycle.
     */
    Handler handler = new Handler();
    Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // indicatorViews is null until setImageResources runs, so a run before then neither
            // pages nor re-posts.
            if (indicatorViews != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // The task re-posts itself only while stopped is false; stopCycle sets it true.
                if (!stopped) {
                    handler.postDelayed(cycleTask, intervalMillis);
                }
            }
        }
    };

    /**
     * 停止轮播
     */
    final void stopCycle() {
        stopped = true;
        handler.removeCallbacks(cycleTask);
    }

    /**
     * The handler parameter goes only to the adapter; the cycle uses the handler field. An empty
     * list gives a zero-length indicator array, which is non-null, so cycleTask still runs.
     */
    public void setImageResources(List<String> imageList, Handler handler) {
        indicatorContainer.removeAllViews();

        int size = imageList.size();
        indicatorViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            currentImageView = new ImageView(context);
            int radius = context.getResources().getDimensionPixelSize(
                    R.dimen.viewpage_ciecle_radius);
            int spacing = context.getResources().getDimensionPixelSize(
                    R.dimen.viewpage_ciecle_spacing);
            LayoutParams params = new LayoutParams(radius, spacing);
            params.leftMargin = context.getResources().getDimensionPixelSize(
                    R.dimen.viewpage_ciecle_spacing);
            currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            currentImageView.setLayoutParams(params);
            currentImageView.setPadding(spacing, spacing, spacing, spacing);
            indicatorViews[i] = currentImageView;
            // Only index 0 gets the focus drawable, so a rebuilt row always starts with the first
            // dot highlighted.
            if (i == 0) {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.banner_dian_blur);
            }
            indicatorContainer.addView(indicatorViews[i]);
        }
        adapter = new ImageCyclePagerAdapter(this, context, imageList, handler);
        viewPager.setAdapter(adapter);
        startCycle();
    }
}
