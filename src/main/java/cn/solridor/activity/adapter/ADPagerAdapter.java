/*
 * Pages a fixed list of ready-made views in a ViewPager, and each page's view is also its key
 * object. instantiateItem inserts the view and returns it, isViewFromObject matches pages by
 * identity, and destroyItem removes the view again by position.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 广告轮播适配器
 * 
 */
public class ADPagerAdapter extends PagerAdapter {

	private Context context;

	private List<View> views;

	public ADPagerAdapter(Context context, List<View> list) {
		this.context = context;
		this.views = list;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
}
