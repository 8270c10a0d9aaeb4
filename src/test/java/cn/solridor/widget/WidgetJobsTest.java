/*
 * Tests the widgets behind profile, post and photo screens, each hosted on a bare Activity. setUp
 * builds the activity and a main-looper Handler that copies every message it receives into
 * messages; tests give that handler to a widget, idle the looper, then read what the widget sent.
 * The animation tests pause the Choreographer and move the clock in 100 ms steps, so frames come
 * only when the test asks for them.
 */
package cn.solridor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.model.SelectPicVo;
import cn.solridor.widget.album.SelectPicAdapter;
import cn.solridor.widget.croppic.CropImageActivity;
import cn.solridor.widget.croppic.ImageCropper;
import cn.solridor.widget.datepicker.BirthdayDatePicker;
import cn.solridor.widget.datepicker.DatePickListener;
import cn.solridor.widget.dialog.GenderDialog;
import cn.solridor.widget.dialog.RecordingDialog;
import cn.solridor.widget.radar.RippleOutLayout;
import cn.solridor.widget.wheel.WheelView;

/** The widget rules the profile, post and photo jobs rest on (the jobs themselves run in the activity tests). */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

	Activity activity;
	/**
	 * Filled by the handler in order of arrival; each test gets a new list because JUnit makes a
	 * new instance per test.
	 */
	List<Message> messages = new ArrayList<Message>();
	Handler handler;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles msg once handleMessage returns, so a copy is kept.
				messages.add(Message.obtain(msg));
			}
		};
	}

	@Test
	public void birthdayPickerReachesBothListenerFormsAndKeepsTheDayInTheMonth() {
		// Slot 0 takes the create() form's onDateSelected result and slot 1 the newInstance()
		// form's onDateSet result.
		final String[] got = new String[2];
		BirthdayDatePicker update = BirthdayDatePicker.create(activity);
		update.setDatePickListener(new DatePickListener() {
			@Override
			public void onDateSelected(String date) {
				got[0] = date;
			}
		});
		update.show();
		((WheelView) update.findViewById(R.id.wv_date_of_year)).setCurrentItem(2001 - 1900);
		((WheelView) update.findViewById(R.id.wv_date_of_month)).setCurrentItem(1);
		((WheelView) update.findViewById(R.id.wv_date_of_day)).setCurrentItem(30);
		// Year item 2001 − 1900 = 101 picks 2001, month item 1 picks February and day item 30 the
		// 31st; confirming must clamp that to February's last day in 2001, the 28th.
		update.findViewById(R.id.sure).performClick();
		assertEquals("2001-02-28", got[0]);
		// Confirming closes the picker.
		assertFalse(update.isShowing());

		BirthdayDatePicker info = BirthdayDatePicker.newInstance(activity);
		info.setDatePickListener(new DatePickListener() {
			@Override
			public void onDateSet(String date) {
				got[1] = date;
			}
		});
		info.show();
		info.findViewById(R.id.sure).performClick();
		// Confirming without turning any wheel gives the default 1990-01-01.
		assertEquals("1990-01-01", got[1]);
	}

	@Test
	public void genderWheelStartsOnTheStoredSex() {
		// The stored sex "man" sets where the wheel starts.
		GenderDialog man = new GenderDialog(activity, handler, "man");
		man.show();
		man.findViewById(R.id.sure).performClick();
		man.findViewById(R.id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After confirming, the first message is 530 carrying "男", and cancelling then sends 529.
		assertEquals(530, messages.get(0).what);
		assertEquals("男", messages.get(0).obj);
		assertEquals(529, messages.get(1).what);
	}

	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, at (10, 10) in the view.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void aTapShorterThanASecondRecordsNothing() {
		RecordingDialog dialog = new RecordingDialog(activity, handler);
		dialog.show();
		View button = dialog.findViewById(R.id.audio_record_button);
		touch(button, MotionEvent.ACTION_DOWN);
		// Down and up in the same instant make a press far shorter than a second.
		touch(button, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
		// A press that short sends no message and leaves the dialog open.
		assertTrue(messages.isEmpty());
		assertTrue(dialog.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePickedPhotoIsCroppedToTheAspect() throws Exception {
		File source = new File(activity.getCacheDir(), "src.png");
		File cropped = new File(activity.getCacheDir(), "cropped");
		try (FileOutputStream out = new FileOutputStream(source)) {
			// A 300 × 200 PNG is written as the picture to crop.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// An aspect of 120:120 asks for a square crop.
		ImageCropper.of(Uri.fromFile(source), Uri.fromFile(cropped)).withAspect(120, 120).start(activity);
		ShadowActivity.IntentForResult step = shadowOf(activity).getNextStartedActivityForResult();
		// The cropper starts its activity for a result with request code 6709.
		assertEquals(6709, step.requestCode);
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, step.intent).setup().get();
		// The crop activity writes the result and finishes with RESULT_OK during setup.
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Bitmap result;
		try (FileInputStream in = new FileInputStream(cropped)) {
			result = BitmapFactory.decodeStream(in);
		}
		// The largest square that fits 300 × 200 is limited by the shorter side, so the crop is
		// 200 × 200.
		assertEquals(200, result.getWidth());
		assertEquals(200, result.getHeight());

		// an unreadable picture comes back as an error
		ImageCropper.of(Uri.fromFile(new File("/missing.jpg")), Uri.fromFile(cropped)).withAspect(120, 120).start(activity);
		crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
		// A picture that cannot be read finishes with result code 404, and the error can be read
		// back from the result intent.
		assertEquals(404, shadowOf(crop).getResultCode());
		assertTrue(ImageCropper.getError(shadowOf(crop).getResultIntent()) != null);
	}

	@Test
	public void radarSweepsAndItsRingsGrow() {
		// frames come only when the test moves the clock
		ShadowChoreographer.setPaused(true);
		// started before it is laid out, as PushTaskMapActivity does
		RadarScanView radar = new RadarScanView(activity);
		radar.startAnimations();
		// The view is laid out at 400 × 400 after its animations have started.
		activity.setContentView(radar, new FrameLayout.LayoutParams(400, 400));
		// Five 100 ms steps, each followed by idling the looper, deliver the frames.
		for (int frame = 0; frame < 5; frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The sweep has moved but not yet completed a full turn.
		assertTrue(radar.sweepAngle > 0 && radar.sweepAngle < 360);
		// The inner ring has grown but stays under 200, half of the 400 px side.
		assertTrue(radar.innerRadius > 0 && radar.innerRadius < 200);
	}

	@Test
	public void selectedPhotosStayCheckedWhenTheLimitIsReached() {
		List<String> paths = Arrays.asList("/a.jpg", "/b.jpg");
		// The state is set to 5 before the adapter binds.
		MyApp.instance.setState(5);
		SelectPicAdapter adapter = new SelectPicAdapter(activity, paths, new ArrayList<String>(Arrays.asList("/a.jpg")), handler, 1);
		CheckBox box = (CheckBox) adapter.getView(0, null, null).findViewById(R.id.item_checkbox);
		// The already-picked /a.jpg is shown checked without a toast and without changing the
		// state.
		assertTrue(box.isChecked());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(5, MyApp.instance.getState());
		// a new pick past the limit is still refused
		CheckBox other = (CheckBox) adapter.getView(1, null, null).findViewById(R.id.item_checkbox);
		other.performClick();
		// Picking /b.jpg is refused: the box unchecks itself and the limit toast is shown.
		assertFalse(other.isChecked());
		assertEquals("最多只能选择5张照片,把最美的挑出来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRadarExpandAnimationDrivesTheView() {
		RadarScanView radar = new RadarScanView(activity);
		activity.setContentView(radar, new FrameLayout.LayoutParams(400, 400));
		// Idling the looper lets the view lay out before the animator is moved.
		shadowOf(Looper.getMainLooper()).idle();
		// the expand animation starts at 87% of the base radius
		radar.expandUpdater.animator.setCurrentFraction(0f);
		// At fraction 0 the view's scale is 0.87 within 0.01.
		assertEquals(0.87f, radar.scale, 0.01f);
	}

	@Test
	public void theRipplesGrow() {
		// Frames come only from the clock steps below.
		ShadowChoreographer.setPaused(true);
		RippleOutLayout ripples = new RippleOutLayout(activity);
		activity.setContentView(ripples);
		for (int frame = 0; frame < 5; frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After five 100 ms frames the first ripple child has grown past its normal size.
		assertTrue(ripples.getChildAt(0).getScaleX() > 1f);
	}

	@Test
	public void aCarouselBuiltInCodeShowsItsWallAndTakesAnEmptyOne() {
		ImageCycleView gallery = new ImageCycleView(activity);
		activity.setContentView(gallery);
		// A single URL that cannot load still gives one indicator and at least one page.
		gallery.setImageResources(Arrays.asList("file:///missing.jpg"), handler);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gallery.indicatorViews.length);
		assertTrue(gallery.viewPager.getChildCount() > 0);
		gallery.setImageResources(new ArrayList<String>(), handler);
		shadowOf(Looper.getMainLooper()).idle();
		// An empty list leaves the pager with no pages.
		assertEquals(0, gallery.viewPager.getChildCount());
	}

	@Test
	public void aRecycledPhotoCellReportsOnlyTheUsersPick() {
		SelectPicAdapter adapter = new SelectPicAdapter(activity, Arrays.asList("/a.jpg", "/b.jpg"), new ArrayList<String>(Arrays.asList("/a.jpg")), handler, 1);
		View cell = adapter.getView(0, null, null);
		// scrolling brings the cell back for the other photo, then for the first again
		adapter.getView(1, cell, null);
		adapter.getView(0, cell, null);
		cell.findViewById(R.id.item_checkbox).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Rebinding sends nothing; only the user's click produces exactly one message.
		assertEquals(1, messages.size());
		// /a.jpg started selected, so the click reports it as unselected.
		assertFalse(((SelectPicVo) messages.get(0).obj).isSelected());
	}
}
