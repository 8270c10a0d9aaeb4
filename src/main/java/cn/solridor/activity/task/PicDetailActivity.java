/*
 * Displays a swipeable pager of images whose paths arrive in the "LIST" intent extra. initView
 * sizes an LRU bitmap cache to one eighth of the heap limit and installs a pager adapter that
 * builds one ImageView per page. loadImage serves a cached bitmap when there is one, or shows a
 * placeholder and starts a BitmapLoadTask with the path. The static helpers decode a file
 * downsampled toward a requested size.
 */
package cn.solridor.activity.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;
import cn.solridor.widget.MyGridView;
import cn.solridor.widget.MyJazzyViewPager;
import cn.solridor.widget.album.MyCheckBox;

import java.util.ArrayList;
import java.util.List;

public class PicDetailActivity extends BaseActivity {
	private MyCheckBox selectCheckBox;
	MyJazzyViewPager viewPager;

	private TextView indexText;
	private MyGridView thumbGrid;

	/**
	 * Created in initView; getCachedBitmap, cacheBitmap and loadImage all use it, so none of them
	 * may run before initView.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	private List<String> pendingPaths = new ArrayList<String>();
	List<String> imagePaths = new ArrayList<String>();

	/**
	 * Takes the smaller of the rounded height and width ratios, so both decoded sides stay near or
	 * above the request. Example: 4000x3000 against 1000x1000 gives widthRatio 4 and heightRatio
	 * 3, so the result is 3. An image within both limits keeps 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the dimensions into options without allocating pixels; the
		// second pass decodes using the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public Bitmap getCachedBitmap(String path) {
		return bitmapCache.get(path);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_picpreview);
		context = this;
		selectCheckBox = (MyCheckBox) findViewById(R.id.check_select);
		viewPager = (MyJazzyViewPager) findViewById(R.id.pager);
		indexText = (TextView) findViewById(R.id.text_index);
		thumbGrid = (MyGridView) findViewById(R.id.gallery_thumb);
	}

	@Override
	public void initData() {
		findViewById(R.id.imgBack).setOnClickListener(this);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Keeps the first bitmap stored for a path; a later one for the same path is dropped.
	 */
	public void cacheBitmap(String path, Bitmap bmp) {
		if (getCachedBitmap(path) == null) {
			bitmapCache.put(path, bmp);
		}
	}

	public void loadImage(String path, ImageView imageView) {
		Bitmap bmp = getCachedBitmap(path);
		if (bmp != null) {
			imageView.setImageBitmap(bmp);
		} else {
			imageView.setImageResource(R.drawable.home_img_default);
			BitmapLoadTask loadTask = new BitmapLoadTask(this, imageView);
			loadTask.execute(path);
		}
	}

	@Override
	public void initView() {
		try {
			// The cache limit and sizeOf both count kilobytes. With a 256 MB heap limit, maxMemory
			// is 262144 KB and the cache holds up to 32768 KB of bitmaps.
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			int cacheSize = maxMemory / 8;
			bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
				protected int bitmapSize(String k, Bitmap bmp) {
					return bmp.getByteCount() / 1024;
				}

				@Override
				protected int sizeOf(String arg0, Bitmap arg1) {
					return bitmapSize(arg0, arg1);
				}
			};

			// The extra must hold a List of path strings. If the extras are missing, the exception
			// is only logged and no adapter is set.
			imagePaths = (List<String>) this.getIntent().getExtras()
					.get("LIST");
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
					container.removeView((View) object);
				}

				@Override
				public int getCount() {
					return imagePaths.size();
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// Each page gets a new ImageView that is registered with the pager for its
					// position. destroyItem removes it, and isViewFromObject compares by identity
					// because the view itself is the page object.
					ImageView imageView = new ImageView(context);
					try {
						loadImage(imagePaths.get(position), imageView);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						container.addView(imageView);
						viewPager.setObjectForPosition(imageView, position);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return imageView;
				}

				@Override
				public boolean isViewFromObject(View arg0, Object arg1) {
					return arg0 == arg1;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.imgBack:
			finish();
			break;

		default:
			break;
		}
	}
}
