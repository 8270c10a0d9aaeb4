/*
 * Passes the index of each fully selected guide page into GuideActivity.currentPage; the scroll
 * and scroll-state callbacks are empty, so dragging alone never changes that field.
 */
package cn.solridor.activity;

import android.support.v4.view.ViewPager;

/**
 * 引导页翻页：记录当前页，供最后一页左滑进入首页
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	private final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
