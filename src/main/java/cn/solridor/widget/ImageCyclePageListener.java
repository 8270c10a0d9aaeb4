/*
 * Keeps the page indicators of an ImageCycleView in step with its ViewPager, and resumes automatic
 * cycling once a drag settles; it writes the view's currentIndex on each page change.
 */
package cn.solridor.widget;

import android.support.v4.view.ViewPager;

import cn.solridor.R;

final class ImageCyclePageListener
		implements ViewPager.OnPageChangeListener {
	final ImageCycleView cycleView;

	ImageCyclePageListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 滑动停止后重新开始轮播
		if(state == ViewPager.SCROLL_STATE_IDLE){
			cycleView.startCycle();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Wraps the huge adapter position onto the indicators, e.g. position 12 with 5 indicators
		// gives 2; an empty indicator array makes this modulo throw.
		int index = position % cycleView.indicatorViews.length;
		cycleView.currentIndex = index;
		cycleView.indicatorViews[index].setBackgroundResource(R.drawable.banner_dian_focus);
		for (int i = 0; i < cycleView.indicatorViews.length; i++) {
			if (index != i) {
				cycleView.indicatorViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
			}
		}
	}
}
