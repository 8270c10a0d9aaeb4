/*
 * Shows a swipeable pager of three guide images and leaves for the main screen when the user drags
 * left on the last page. initView calls setupPager, which inflates one v_guide layout per image,
 * hands the views to an ADPagerAdapter and then attaches the page-change and touch listeners.
 * onTouch measures each drag against an eighth of the screen width and calls goToMain only when
 * currentPage equals the last index. goToMain writes the is_first flag, starts HdMainActivity and
 * finishes this screen.
 */
package cn.solridor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.solridor.R;
import cn.solridor.activity.adapter.ADPagerAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
	private ViewPager viewPager;
	private ADPagerAdapter adapter;
	private int swipeThreshold;
	private int pageCount = 0;
	private int touchStartX = 0;
	private LayoutInflater inflater;

	@Override
	public void initLayout() {
		setContentView(R.layout.act_guide);
		context = this;
		if (inflater == null) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public void initView() {
		setupPager();
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initData() {
		
	}
	
	private void setupPager() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A drag counts as a swipe only past this distance, e.g. a 1080 px wide screen gives 135
		// px.
		swipeThreshold = metrics.widthPixels / 8;
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// 设置适配器的
		List<View> views = new ArrayList<View>();
		//界面1
		View view1 = LayoutInflater.from(this).inflate(R.layout.v_guide,null);
		ImageView imageview1=(ImageView)view1.findViewById(R.id.iv_ads);
		imageview1.setImageResource(R.drawable.guide_1);
		views.add(view1);
		//界面2
		View view2 = LayoutInflater.from(this).inflate(R.layout.v_guide,null);
		ImageView imageview2=(ImageView)view2.findViewById(R.id.iv_ads);
		imageview2.setImageResource(R.drawable.guide_2);
		views.add(view2);
		//界面3
		View view3 = LayoutInflater.from(this).inflate(R.layout.v_guide,null);
		ImageView imageview3=(ImageView)view3.findViewById(R.id.iv_ads);
		imageview3.setImageResource(R.drawable.guide_3);
		views.add(view3);
		// onTouch uses this to find the last index, e.g. 3 pages give index 2.
		pageCount = views.size();
		adapter = new ADPagerAdapter(this, views);
		viewPager.setAdapter(adapter);
		// With a single page there is nothing to swipe through, so the screen leaves on its own
		// after 200 ms instead of attaching listeners.
		if (views.size() == 1) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					goToMain();
				}
			}, 200);
		} else {
			viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
			viewPager.setOnTouchListener(this);
		}
		
	}
	
	/**
	 * 进入首页
	 */
	final void  goToMain() {
		// The flag is written before the main screen starts, and finish() removes this screen from
		// the back stack so Back does not return to it.
		SPUtils.putBoolean(context, "is_first", false);
		startActivity(new Intent(context, HdMainActivity.class).putExtra("FLAG", 0));
		finish();
	}
	
	int currentPage = 0;
	/**
	 * ACTION_MOVE fires many times during one drag, so this guard keeps goToMain from launching
	 * the main screen more than once.
	 */
	private boolean canNavigate = true;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartX = (int) event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float newX = event.getX();
				// A positive difference means the finger moved left, e.g. a start at 900 and a
				// current 700 give 200, which passes a threshold of 135.
				if (touchStartX - newX > swipeThreshold) {
					if (currentPage == pageCount - 1 && canNavigate) {
						canNavigate = false;
						goToMain();
					}
				}
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the ViewPager still scrolls normally.
		return false;
	}
	
	
}
