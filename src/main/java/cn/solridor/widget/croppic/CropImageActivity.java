/*
 * Runs a crop step with no UI. It reads the source Uri, the destination and the aspect extras from
 * its starting intent, crops synchronously inside onCreate, and finishes at once with either
 * RESULT_OK plus the destination, or ImageCropper.RESULT_ERROR plus the caught exception.
 */
package cn.solridor.widget.croppic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 裁剪步骤:按 ImageCropper 给的比例裁剪后返回
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri destination = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try {
			// Missing aspect extras default to 0, which crop treats as no aspect limit, so the
			// whole sampled image is kept.
			ImageCropper.crop(intent.getData(), destination,
					intent.getIntExtra(ImageCropper.EXTRA_ASPECT_X, 0), intent.getIntExtra(ImageCropper.EXTRA_ASPECT_Y, 0));
			setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
		} catch (Exception e) {
			// The exception goes in as a Serializable extra, and ImageCropper.getError casts it
			// back.
			setResult(ImageCropper.RESULT_ERROR, new Intent().putExtra(ImageCropper.EXTRA_ERROR, e));
		}
		finish();
	}
}
