/*
 * Decoding runs in doInBackground with the screen's pixel size as its target, and the cache and
 * ImageView update run in onPostExecute on the UI thread. The path is the first execute argument
 * and is kept in a field, because onPostExecute receives only the bitmap.
 */
package cn.solridor.activity.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 后台按屏幕大小解码本地图片，放入PicDetailActivity的缓存并显示
 */
public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
	final PicDetailActivity activity;
	final ImageView imageView;
	private String path;

	public BitmapLoadTask(PicDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		path = params[0];
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		return PicDetailActivity.decodeSampledBitmap(path, width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A failed decode returns null and is neither cached nor shown, so the view keeps its
		// earlier image.
		if (bitmap != null) {
			activity.cacheBitmap(path, bitmap);
			imageView.setImageBitmap(bitmap);
		}
	}
}
