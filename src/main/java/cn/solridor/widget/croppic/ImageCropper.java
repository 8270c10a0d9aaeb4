/*
 * Works as a builder that packs the source Uri, the destination and an optional aspect into one
 * Intent, then start launches CropImageActivity for a result. That activity calls the static crop,
 * which reads and writes plain file paths. On RESULT_ERROR the caller gets the Throwable back from
 * the result intent with getError.
 */
package cn.solridor.widget.croppic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪:按给定宽高比从图片中间裁剪,结果写入目标Uri,
 * 以请求码 6709 返回(失败时结果码 404,getError 取出错误)
 */
public class ImageCropper {

	public static final int REQUEST_CROP = 6709;
	public static final int RESULT_ERROR = 404;
	/**
	 * Package-private so CropImageActivity reads the same extra names that withAspect writes.
	 */
	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";
	static final String EXTRA_ERROR = "error";

	private Intent cropIntent = new Intent();

	private ImageCropper(Uri source, Uri destination) {
		cropIntent.setData(source);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
	}

	public static ImageCropper of(Uri source, Uri destination) {
		return new ImageCropper(source, destination);
	}

	public ImageCropper withAspect(int x, int y) {
		cropIntent.putExtra(EXTRA_ASPECT_X, x);
		cropIntent.putExtra(EXTRA_ASPECT_Y, y);
		return this;
	}

	public void start(Activity activity) {
		cropIntent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}

	public static Throwable getError(Intent result) {
		return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
	}

	private static Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
		// The Uri must point to a readable file through its path. If it does not, FileInputStream
		// throws FileNotFoundException, which is an IOException.
		InputStream in = new FileInputStream(source.getPath());
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 从图片文件中间裁出 x:y 的区域(长边不超过1280)并以JPEG写入 destination
	 */
	static void crop(Uri source, Uri destination, int x, int y) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass only fills outWidth and outHeight. It returns no bitmap, so its result
		// is ignored.
		decode(source, options);
		options.inSampleSize = 1;
		// The sample size doubles until the longer side fits 1280. For 4000x3000, 4000/1 and
		// 4000/2 are too big but 4000/4 = 1000 fits, so it decodes at about 1000x750. If the
		// bounds are unreadable, outWidth is -1 and the loop never runs.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = decode(source, options);
		// Null means the data could not be decoded as an image, so it becomes an IOException and
		// the activity reports RESULT_ERROR.
		if (bitmap == null) {
			throw new IOException("图片无法读取");
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		if (x > 0 && y > 0) {
			// Ratios are compared by cross-multiplying to stay in ints. For 1000x750 at 3:4, 4000
			// > 2250, so width becomes 750*3/4 = 562 and the height stays 750.
			if (width * y > height * x) {
				width = height * x / y;
			} else {
				height = width * y / x;
			}
		}
		// The offsets center the crop: trimming 1000 to 562 starts at x (1000-562)/2 = 219.
		Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
		OutputStream out = new FileOutputStream(destination.getPath());
		// The destination always gets JPEG data at quality 90, whatever its file name.
		cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}
}
