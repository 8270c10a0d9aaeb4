/*
 * Supplies ImageViews to an ImageCycleView's pager from a list of URLs, repeating them over an
 * almost endless range of positions. destroyItem puts removed views into a pool that
 * instantiateItem drains before it creates new ones. Each view loads its image with Picasso and
 * reports clicks to the supplied Handler.
 */
package cn.solridor.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PagerAdapter
 */
class ImageCyclePagerAdapter extends PagerAdapter {
	
	final ImageCycleView cycleView;
	private ArrayList<ImageView> recycledViews;
	private Context context;
	Handler handler;
	List<String> imageUrls = new ArrayList<String>();

	public ImageCyclePagerAdapter(ImageCycleView cycleView, Context context ,List imageUrls , Handler handler) {
		this.cycleView = cycleView;
		this.context = context;
		this.imageUrls = imageUrls;
		this.handler = handler;
		recycledViews = new ArrayList<ImageView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView view = (ImageView) object;
		cycleView.viewPager.removeView(view);
		recycledViews.add(view);
	}

	@Override
	public int getCount() {
		// The huge count lets the user page almost endlessly. Positions wrap through the modulo
		// below. An empty list has no pages.
		return imageUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Only reached with a non-empty imageUrls: an empty one gives a count of 0.
		final String url = imageUrls.get(position % imageUrls.size());
		ImageView view = null;
		try {
			if (recycledViews.isEmpty()) {
				view = new ImageView(context);
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				// A reused view still carries its old tag and click listener; both are replaced
				// below before use.
				view = recycledViews.remove(0);
			}
			view.setTag(url);
			container.addView(view);
			Picasso.with(context).load(url).into(view);

			// 设置图片点击监听
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The message has what 507 and the wrapped index as an Integer obj, so the
					// receiver gets the list index rather than the pager position.
					handler.sendMessage(handler.obtainMessage(507, position % imageUrls.size()));
				}
			});
		} catch (Exception e) {
			// Exceptions are printed, not thrown; the view assigned by then, if any, is still
			// returned.
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
