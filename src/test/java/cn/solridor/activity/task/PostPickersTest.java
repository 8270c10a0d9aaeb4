/*
 * Covers the photo pickers, the map address pickers, the radar screen shown after posting and the
 * pay screen. photos() fakes the device's media library by registering a content provider that
 * answers every query with the given paths. tick() and tap() drive row checkboxes and item clicks.
 * Screens open through TestLogin.open, or through an ActivityController where a test must pause
 * and destroy them. Results are read from the shadow's result code and intent, with 200 as the
 * success code these screens return.
 */
package cn.solridor.activity.task;

import static cn.solridor.TestLogin.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.TestLogin;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.model.City;
import cn.solridor.model.PoiInfos;
import cn.solridor.server.Store;
import cn.solridor.server.StubServer;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the photo pickers, the address pickers, the waiting radar and the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PostPickersTest {

	/**
	 * The logged-in user; the radar test uses it as the owner of its task.
	 */
	JSONObject poster;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Before
	public void setUp() {
		Store.reset();
		poster = TestLogin.login(RuntimeEnvironment.getApplication(), "13900000711");
	}

	/** The device's photo library: n pictures in the Camera folder. */
	static List<String> photos(int n) {
		final List<String> paths = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// Paths are p0.jpg to p(n-1).jpg in order, so the tests can compare selections against
			// indexes of this list.
			paths.add("/sdcard/DCIM/Camera/p" + i + ".jpg");
		}
		// Marks external storage as mounted before the pickers read the library.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under MediaStore.AUTHORITY, so picker queries for images reach this provider.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// Ignores the uri, projection, selection and order. It returns one DATA column
				// with one row per path, in list order.
				MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
				for (String p : paths) {
					c.addRow(new Object[] {p});
				}
				return c;
			}

			@Override
			public String getType(Uri uri) {
				// Only query is used; the other operations return null or 0 and change nothing.
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		return paths;
	}

	static void tick(BaseAdapter adapter, int position) {
		((CheckBox) adapter.getView(position, null, null).findViewById(R.id.item_checkbox)).performClick();
		// Building a new row for the position and clicking its checkbox changes the selection. The
		// idle then runs the updates it posted, such as the count label.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(View list, int position) {
		((AdapterView<?>) list).performItemClick(null, position, position);
	}

	@Test
	public void pickerTakesAtMostFivePhotosAndThePreviewFollowsTheSelection() {
		List<String> paths = photos(7);
		MultiPicActivity m = open(MultiPicActivity.class, new Intent().putExtra("LIST", new ArrayList<String>()));
		assertTrue(TestLogin.await(() -> m.albumAdapter != null));
		// Seven photos are split into a first grid of 4 and a second grid of 3.
		assertEquals(4, m.firstAdapter.getCount());
		assertEquals(3, m.secondAdapter.getCount());
		for (int i = 0; i < 4; i++) {
			tick(m.firstAdapter, i);
		}
		// Four ticks in the first grid and one in the second reach the limit of five.
		tick(m.secondAdapter, 0);
		assertEquals("5/5", m.countText.getText().toString());
		// A sixth tick is refused with a toast, and the count stays at 5/5.
		tick(m.secondAdapter, 1);
		assertEquals("最多只能选择5张照片,把最美的挑出来", ShadowToast.getTextOfLatestToast());
		assertEquals("5/5", m.countText.getText().toString());

		// Position 1 of the second grid is photo 4 + 1 = 5, which is not selected, so the
		// preview's checkbox is unchecked.
		tap(m.findViewById(R.id.gv_photos2), 1);
		assertEquals(paths.get(5), m.currentPath);
		assertFalse(m.picCheckBox.isChecked());
		((android.support.v4.view.ViewPager) m.findViewById(R.id.view_pager)).setCurrentItem(4);
		assertEquals(paths.get(4), m.currentPath);
		assertTrue(m.picCheckBox.isChecked());
		// Back while the preview is showing leaves the screen open.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(m.isFinishing());

		m.findViewById(R.id.tv_select_ok).performClick();
		assertEquals(200, shadowOf(m).getResultCode());
		// Confirming returns 200 and the five selected paths, in the order they were ticked.
		assertEquals(paths.subList(0, 5), shadowOf(m).getResultIntent().getSerializableExtra("LIST"));
	}

	@Test
	public void onePhotoIsCroppedAndAPreviewPagesThroughPhotos() {
		List<String> paths = photos(2);
		MultiPicOneActivity o = open(MultiPicOneActivity.class, new Intent().putExtra("FLAG", 0));
		assertTrue(TestLogin.await(() -> o.folderAdapter != null));
		// Picking one photo in the single picker starts a crop screen for a result.
		tap(o.findViewById(R.id.grid_photo), 1);
		ShadowActivity.IntentForResult crop = shadowOf(o).getNextStartedActivityForResult();
		assertEquals(6709, crop.requestCode);
		// A successful crop makes the picker finish with 200 and a VALUE ending in "cropped".
		shadowOf(o).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertEquals(200, shadowOf(o).getResultCode());
		assertTrue(shadowOf(o).getResultIntent().getStringExtra("VALUE").endsWith("cropped"));

		PicDetailActivity d = open(PicDetailActivity.class, new Intent().putExtra("LIST", new ArrayList<String>(paths)));
		// The preview has one page per path passed in LIST.
		assertEquals(2, d.viewPager.getAdapter().getCount());
		d.findViewById(R.id.imgBack).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void addressIsPickedNearbyOrBySearchAndGoesIntoTheForm() {
		// The post form starts the map picker for a result with request code 525.
		PostTaskAcitivty f = PostTaskTest.form(new Intent());
		f.findViewById(R.id.post_address_text_id).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(f).getNextStartedActivityForResult();
		assertEquals(525, pick.requestCode);
		// The form's coordinates are added to the picker's intent, so the map opens at that spot
		// and fills the address from it.
		pick.intent.putExtra("LATITUDE", 39.915119).putExtra("LONGITUDE", 116.403963);
		DetailMapActivity map = open(DetailMapActivity.class, pick.intent);
		assertTrue(TestLogin.await(() -> !map.nearbyPois.isEmpty()));
		assertEquals("天安门", ((EditText) map.findViewById(R.id.address)).getText().toString());
		// Tapping the first nearby place returns its address and city at once.
		tap(map.findViewById(R.id.nearby), 0);
		assertEquals(200, shadowOf(map).getResultCode());
		Intent nearby = shadowOf(map).getResultIntent();
		assertEquals("天安门", nearby.getStringExtra("ADDRESS"));
		assertEquals("北京", nearby.getStringExtra("CITY"));

		DetailMapActivity search = open(DetailMapActivity.class, pick.intent);
		// Clicking the address field shows the search panel; typing then fills searchPois.
		search.findViewById(R.id.address).performClick();
		assertEquals(View.VISIBLE, search.findViewById(R.id.searchStuff).getVisibility());
		search.searchEditText.setText("国贸");
		assertTrue(TestLogin.await(() -> search.searchPois.size() == 1));
		tap(search.findViewById(R.id.searchListView), 0);
		Intent found = shadowOf(search).getResultIntent();
		assertEquals("国贸大厦", found.getStringExtra("ADDRESS"));
		assertEquals(39.915176, found.getDoubleExtra("LATITUDE", 0), 1e-6);

		// Feeding the search result back to the form with 200 puts the place's address into the
		// form's address field.
		shadowOf(f).receiveResult(pick.intent, 200, found);
		assertEquals("国贸大厦", ((TextView) f.findViewById(R.id.post_address_text_id)).getText().toString());

		// Opened with a city but no coordinates, the map locates by itself before listing nearby
		// places.
		DetailMapActivity located = open(DetailMapActivity.class, new Intent().putExtra("CITY", "北京"));
		assertTrue(TestLogin.await(() -> !located.nearbyPois.isEmpty()));
		located.findViewById(R.id.city).performClick();
		ShadowActivity.IntentForResult city = shadowOf(located).getNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), city.intent.getComponent().getClassName());
		// A city returned from the city list reloads nearby places around that city's coordinates
		// and relabels the city button.
		shadowOf(located).receiveResult(city.intent, 200, new Intent().putExtra("CITY", new City("上海", "31.237963", "121.481514")));
		assertTrue(TestLogin.await(() -> !located.nearbyPois.isEmpty() && "人民广场".equals(located.nearbyPois.get(0).getName())));
		assertEquals("上海", ((TextView) located.findViewById(R.id.city)).getText().toString());

		SerachMapActivity s = open(SerachMapActivity.class, new Intent().putExtra("CITY", "北京"));
		((EditText) s.findViewById(R.id.search_input)).setText("北京站");
		// The search screen lists one result for the station, and picking it returns its latitude
		// under "LA".
		assertTrue(TestLogin.await(() -> s.poiInfos.size() == 1));
		tap(s.findViewById(R.id.result_list), 0);
		assertEquals(200, shadowOf(s).getResultCode());
		assertEquals(39.910126, shadowOf(s).getResultIntent().getDoubleExtra("LA", 0), 1e-6);
	}

	@Test
	public void radarShowsNearbyPeopleAndOpensTheBiddersOnceSomeoneBids() {
		JSONObject t = new JSONObject();
		t.put("tid", "t1");
		t.put("uid", poster.getString("uid"));
		t.put("state", "1");
		// The task's location and the radar's extras are the same point.
		t.put("location", "39.9042,116.4074");
		Store.tasks.put("t1", t);
		JSONObject near = TestLogin.user("13900000712");
		// The second user is moved to another city's coordinates, while near keeps its own
		// location. The radar's count of 1 shows that only near is counted.
		TestLogin.user("13900000713").put("location", "31.2304,121.4737");
		Intent i = new Intent().putExtra("TID", "t1").putExtra("LATITUDE", 39.9042).putExtra("LONGITUDE", 116.4074);
		PushTaskMapActivity radar = open(PushTaskMapActivity.class, i);
		assertTrue(TestLogin.await(() -> "1".equals(radar.countView.getText().toString())));
		// No one has bid yet.
		assertEquals("0", radar.receiverCountView.getText().toString());
		assertFalse(radar.isFinishing());
		radar.findViewById(R.id.look_selected).performClick();
		assertEquals("t1", shadowOf(radar).getNextStartedActivity().getStringExtra("TID"));

		// Shortens the polling so the bid added next is seen without a long wait.
		radar.pollInterval = 1;
		// One bid on t1 by near; once the radar sees it, the radar finishes and opens the bidders
		// screen with CANSELECT set.
		Store.bids.add(new JSONObject().fluentPut("tid", "t1").fluentPut("uid", near.getString("uid")).fluentPut("assigned", "0"));
		assertTrue(TestLogin.await(radar::isFinishing));
		Intent bidders = shadowOf(radar).getNextStartedActivity();
		assertEquals(ReceiveTasksActivity.class.getName(), bidders.getComponent().getClassName());
		assertEquals("t1", bidders.getStringExtra("TID"));
		assertTrue(bidders.getBooleanExtra("CANSELECT", false));

		PushTaskMapActivity other = open(PushTaskMapActivity.class, i);
		// Backing out of a fresh radar finishes it and opens the main screen. It also sends the
		// broadcast checked below as the first one recorded.
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		assertEquals(HdMainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertEquals("cn.solridor.takPool.change", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void payScreenOpensAndGoesBack() {
		PayOrderActivity p = open(PayOrderActivity.class, new Intent());
		p.findViewById(R.id.imgBack).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void pickedPlaceShowsItsCheckMark() {
		DetailMapActivity map = open(DetailMapActivity.class, new Intent().putExtra("CITY", "北京"));
		assertTrue(TestLogin.await(() -> !map.nearbyPois.isEmpty()));
		tap(map.findViewById(R.id.nearby), 0);
		// A row rebuilt after the tap still shows the check mark, so the picked place is kept by
		// the adapter rather than by the old row view.
		View row = map.nearbyAdapter.getView(0, null, (ViewGroup) map.findViewById(R.id.nearby));
		assertEquals(View.VISIBLE, row.findViewById(R.id.poi_check).getVisibility());
	}

	@Test
	public void mapOpenedWithoutACityLocatesInTheDefaultCity() {
		// An intent with neither city nor coordinates.
		DetailMapActivity map = open(DetailMapActivity.class, new Intent());
		assertTrue(TestLogin.await(() -> !map.nearbyPois.isEmpty()));
		tap(map.findViewById(R.id.nearby), 0);
		// The map still locates, and the picked place reports the default city.
		assertEquals("北京", shadowOf(map).getResultIntent().getStringExtra("CITY"));
	}

	@Test
	public void previewOfTheSecondSelectedPhotoKeepsItSelected() {
		List<String> paths = photos(3);
		MultiPicActivity m = open(MultiPicActivity.class, new Intent().putExtra("LIST", new ArrayList<String>()));
		assertTrue(TestLogin.await(() -> m.albumAdapter != null));
		tick(m.firstAdapter, 0);
		tick(m.firstAdapter, 1);
		// Tapping the second photo opens the preview on it.
		tap(m.findViewById(R.id.gv_photos), 1);
		// Opening the preview must leave both selections in place and show the previewed photo as
		// checked.
		assertEquals(paths.subList(0, 2), m.selectedPaths);
		assertTrue(m.picCheckBox.isChecked());
	}

	@Test
	public void aResultWithoutALocationIsNotPicked() {
		SerachMapActivity s = open(SerachMapActivity.class, new Intent().putExtra("CITY", "北京"));
		DetailMapActivity map = open(DetailMapActivity.class, new Intent().putExtra("CITY", "北京"));
		// A place with only a name and no location.
		PoiInfos line = new PoiInfos();
		line.setName("地铁1号线");
		s.poiInfos.add(line);
		tap(s.findViewById(R.id.result_list), 0);
		// Tapping such a place in either screen is ignored, and neither screen finishes.
		assertFalse(s.isFinishing());
		map.searchPois.add(line);
		tap(map.findViewById(R.id.searchListView), 0);
		assertFalse(map.isFinishing());
	}

	/** The map picker opened at the spot of the form, so it does not locate by itself. */
	static ActivityController<DetailMapActivity> mapAtTheForm() {
		// With a city and coordinates the picker starts from that spot. The controller is returned
		// so a test can end the screen's lifecycle itself.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailMapActivity.class).putExtra("CITY", "北京")
				.putExtra("LATITUDE", 39.915119).putExtra("LONGITUDE", 116.403963);
		return Robolectric.buildActivity(DetailMapActivity.class, i).setup();
	}

	@Test
	public void aClosedMapTakesNoMoreGeocodeResults() {
		ActivityController<DetailMapActivity> c = mapAtTheForm();
		DetailMapActivity map = c.get();
		assertTrue(TestLogin.await(() -> !map.nearbyPois.isEmpty()));
		// Delivers a city as if returned from the city list (request 505, result 200), which
		// starts a new lookup and empties the list meanwhile.
		map.onActivityResult(505, 200, new Intent().putExtra("CITY", new City("上海", "31.237963", "121.481514")));
		// The screen is destroyed before the looper runs, so the lookup's answer arrives after
		// destroy.
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// The list stays empty, showing that the late answer is not applied.
		assertTrue(map.nearbyPois.isEmpty());
	}

	@Test
	public void locateTappedTwiceLeavesNoLocatingAfterTheMapCloses() {
		ActivityController<DetailMapActivity> c = mapAtTheForm();
		DetailMapActivity map = c.get();
		map.findViewById(R.id.locate).performClick();
		// Two locate requests are in flight when the screen is destroyed.
		map.findViewById(R.id.locate).performClick(); // before the first fix came
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling after destroy must not leave a location behind from either request.
		assertNull(map.currentLocation);
	}
}
