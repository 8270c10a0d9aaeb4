/*
 * Process-wide singleton that turns local image paths into downsampled bitmaps; it decodes off the
 * main thread with AsyncTask and keeps results in an LruCache keyed by path.
 */
package cn.solridor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

/**
 * 本地图片加载：按缩略尺寸解码，内存缓存(LruCache)
 */
public class LruCacheImgUtils {

	/** 缩略图边长 */
	private static final int THUMB_SIZE = 240;

	private static LruCacheImgUtils instance;

	private LruCache<String, Bitmap> cache;

	private LruCacheImgUtils() {
		// Capacity in KB, one eighth of the heap limit: a 64 MB limit gives 8192; sizeOf below
		// also counts in KB, so the units agree.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static synchronized LruCacheImgUtils getLruCacheSingleton() {
		if (instance == null) {
			instance = new LruCacheImgUtils();
		}
		return instance;
	}

	/**
	 * 先取缓存，没有则在后台解码；ImageView的tag换成别的路径(行被复用)时不再设置
	 */
	public void loadBitmap(final String path, final ImageView imageView) {
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return decode(path);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result == null) {
					return;
				}
				cache.put(path, result);
				Object tag = imageView.getTag();
				// A null tag always receives the bitmap, while a tag naming another path means the
				// view now shows something else; the cache is filled either way.
				if (tag == null || path.equals(tag)) {
					imageView.setImageBitmap(result);
				}
			}
		}.execute();
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while both halved sides stay at least 240, so 1000×800 stops at 2 and
		// decodes 500×400. A missing file leaves outWidth at -1, so sample stays 1 and the decode
		// returns null.
		while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
