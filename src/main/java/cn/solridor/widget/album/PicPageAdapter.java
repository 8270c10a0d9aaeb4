/*
 * Pager adapter that shows one centre-cropped ImageView per picture path, loading each bitmap
 * through LruCacheImgUtils and registering the page with MyJazzyViewPager via
 * setObjectForPosition. The page object is the view itself, so isViewFromObject compares identity
 * and destroyItem removes that view from the container.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solridor.utils.LruCacheImgUtils;
import cn.solridor.widget.MyJazzyViewPager;

import java.util.List;

public class PicPageAdapter extends PagerAdapter {

	private Context context;
	private List<String> pictures;
	private MyJazzyViewPager viewPager;


	public PicPageAdapter() {

	}

	public PicPageAdapter(Context context, List<String> pictures, MyJazzyViewPager vp) {
		this.context = context;
		this.pictures = pictures;
		viewPager = vp;
	}

	public void setPictures(List<String> pictures) {
		// A null or empty list is ignored and the previous pictures stay in place.
		if (pictures != null && pictures.size()>0) {
			this.pictures = pictures;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pictures == null || pictures.size() == 0 ? 0 : pictures.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		// Any exception during loading, adding or registering is printed, and the ImageView is
		// still returned even if it was never added to the container.
		try {
			LruCacheImgUtils.getLruCacheSingleton().loadBitmap(pictures.get(position), image);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(image);
			viewPager.setObjectForPosition(image, position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
