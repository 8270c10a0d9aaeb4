/*
 * Keeps MultiPicActivity.currentPath on the page now shown, and sets picCheckBox to whether
 * selectedPaths contains that path.
 */
package cn.solridor.activity.task;

import android.support.v4.view.ViewPager;

import cn.solridor.application.MyApp;

/**
 * 大图预览翻页监听：记录当前图片路径，并让预览的选择框跟随它是否已选中
 */
public class MultiPicPageListener implements ViewPager.OnPageChangeListener {
	final MultiPicActivity activity;

	public MultiPicPageListener(MultiPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// A missing list, or a page past its end, is ignored.
		if (activity.currentPhotos == null || position >= activity.currentPhotos.size()) {
			return;
		}
		activity.currentPath = activity.currentPhotos.get(position);
		boolean selected = activity.selectedPaths.contains(activity.currentPath);
		// 与SelectPicAdapter一样暂时放开5张的限制，只为显示已选中的状态
		int count = MyApp.instance.getState();
		// The saved count is restored right after setChecked; for example, a count of 5 goes to 0
		// for the update and then back to 5.
		MyApp.instance.setState(0);
		activity.picCheckBox.setChecked(selected);
		MyApp.instance.setState(count);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
