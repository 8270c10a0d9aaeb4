/*
 * Shows a task's position on a Baidu map under a radar animation, puts avatar markers on it for
 * the task's radar entries, and tracks how many receivers the task has. initLayout reads the task
 * id and coordinates from the intent and prepares the map. initView centres the map, sends two
 * requests for the task and starts two worker threads. The handler built in initListener parses
 * message 1017 into radarList and markers, and message 1018 into a receiver count; once that count
 * is non-zero it opens ReceiveTasksActivity and closes this screen. Leaving through back() sets
 * result 200, zeroes the two counters, reopens the main screen and sends a broadcast.
 */
package cn.solridor.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.solridor.R;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpRadar;
import cn.solridor.net.bean.response.HdRpRadars;
import cn.solridor.net.bean.response.HdRpReceiveProviders;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.RadarScanView;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PushTaskMapActivity extends BaseActivity {
	TextView countView;
	TextView receiverCountView;
	RadarScanView radarView;
	private ImageView mapIcon;

	LocationClient locationClient;
	public PushMapLocationListener locationListener = null;

	static BDLocation lastLocation = null;

	private MapView mapView;
	BaiduMap baiduMap;
	String taskId;
	/**
	 * Zoom level applied once, when initView centres the map.
	 */
	float mapZoom = 18.5f;
	List<HdRpRadar> radarList = new ArrayList<HdRpRadar>();
	String cityName = "";
	// 纬度
	private double latitude = 0;
	// 经度
	private double longitude = 0;
	/**
	 * Zeroed by back(), together with pollInterval, before the activity finishes; no other method
	 * in this class reads or changes it.
	 */
	int scanSeconds = 180;
	Handler mainHandler = new Handler();

	int pollInterval = 30;
	Handler backgroundHandler = new Handler();

	@Override
	public void initLayout() {
		// The Baidu SDK has to be initialised before setContentView inflates the MapView held in
		// this layout.
		SDKInitializer.initialize(getApplicationContext());
		context = this;
		setContentView(R.layout.push_task_map);

		radarView = (RadarScanView) findViewById(R.id.radar_view);
		mapView = (MapView) findViewById(R.id.push_map_mapView);
		mapIcon = (ImageView) findViewById(R.id.map_icon);
		titleView = (TextView) findViewById(R.id.title_center_textview);
		countView = (TextView) findViewById(R.id.countview);
		receiverCountView = (TextView) findViewById(R.id.receiver_countview);

		taskId = getIntent().getStringExtra("TID");
		// These defaults apply only when the caller passes no coordinates; the pair is used just
		// once, to centre the map in initView.
		latitude = getIntent().getDoubleExtra("LATITUDE", 39.5427);
		longitude = getIntent().getDoubleExtra("LONGITUDE", 116.2312);

		mapView.showScaleControl(false);
		// 隐藏地图上的附加控件
		View child = mapView.getChildAt(1);
		if (child instanceof ImageView || child instanceof ZoomControls) {
			child.setVisibility(View.INVISIBLE);
		}
		// Index 1 is hidden only after its type is checked, but the child at index 2 is removed
		// without any check.
		mapView.removeViewAt(2);

		baiduMap = mapView.getMap();
		// Clearing first means the only overlays on the map are the ones showRadarMarkers adds
		// later.
		baiduMap.clear();
		CommonUtils.setRadarCenter(context, radarView);
	}

	@Override
	public void initView() {
		cityName = SPUtils.getString(context, "hd_city", "北京");
		MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(this.latitude, this.longitude), mapZoom);
		baiduMap.setMapStatus(mapStatus);

		// Both replies come back through handler; the switch in initListener parses 1017 as radar
		// entries and 1018 as a receiver count.
		HdNetManager.getRadarData(context, handler, taskId);
		HdNetManager.getTaskReceives(context, handler, taskId);
		radarView.startAnimations();

		// Each runnable gets this activity; back() zeroes scanSeconds and pollInterval before it
		// finishes.
		new Thread(new PushCountdownRunnable(this)).start();
		new Thread(new TaskRefreshRunnable(this)).start();
		// With gestures off, the map stays at the centre and zoom set above.
		baiduMap.getUiSettings().setAllGesturesEnabled(false);
	}

	@Override
	public void initListener() {
		// Each case first saves the session id and token from the reply and acts only if
		// isResponseOK passes. Otherwise a known error code chooses a message and any other code
		// shows the raw reply. A non-numeric code throws NumberFormatException, which that case's
		// catch absorbs.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1017:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String str = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(str,
									HdRpBasic.class);
							CommonUtils.saveST(context, basic.getSessionId(),
									basic.getToken());
							if (CommonUtils.isResponseOK(basic)) {
								HdRpRadars radars = JSON.parseObject(str,
										HdRpRadars.class);
								// The list is cleared on every reply. If the new data is null or
								// empty, the count label and the markers already drawn are left as
								// they were.
								radarList.clear();

								List<HdRpRadar> radarItems = radars.getData();
								if (radarItems != null && radarItems.size() > 0) {
									radarList.addAll(radarItems);
									countView.setText(radarList.size() + "");
									// Number-parse errors thrown inside showRadarMarkers land in
									// this case's catch.
									showRadarMarkers();
								}
								showLoadingBlocking("加载完成");
							} else {
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int errorCode = Integer
											.parseInt(error_code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("没有权限访问该订单");
									} else if (errorCode == 50004) {
										showLoadingNonBlocking("访问失败,请稍后再试");
									} else {
										showLoadingNonBlocking(str);
									}
								}
							}
						} else {
							showLoadingNonBlocking(str);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1018:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String str = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(str,
									HdRpBasic.class);
							CommonUtils.saveST(context, basic.getSessionId(),
									basic.getToken());
							if (CommonUtils.isResponseOK(basic)) {
								String count = JSON.parseObject(str,
										HdRpReceiveProviders.class).getData();
								if (!TextUtils.isEmpty(count)) {
									receiverCountView.setText(count);

									// Any count other than "0", such as "3", opens the receiver
									// list with selection enabled and closes this screen; "0"
									// keeps the map open.
									if (!count.equals("0")) {
										lookSelected();
										finish();
									}
								}
							} else {
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int errorCode = Integer
											.parseInt(error_code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("没有权限访问该订单");
									} else if (errorCode == 50004) {
										// Unlike case 1017, code 50004 here shows a blocking
										// notice that nobody has taken the task yet.
										showLoadingBlocking("暂无接单人");
									} else {
										showLoadingNonBlocking(str);
									}
								}
							}
						} else {
							showLoadingNonBlocking(str);
						}
					} catch (Exception exception) {
						// Unlike case 1017, a failure here is also reported to the user.
						showLoadingNonBlocking("操作失败稍后再试");
						exception.printStackTrace();
					}
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.look_selected).setOnClickListener(this);
		findViewById(R.id.radar_area).setOnClickListener(this);
	}

	/**
	 * Pairs each view from createMarkerViews with the radarList entry at the same index. An entry
	 * gets no marker when its location is empty or transLocation2LatLng does not split it into
	 * exactly two parts. The loop is bounded by the view count, so if inflation stopped early the
	 * later entries are skipped. Example: parts ["39.9","116.4"] give a marker at latitude 39.9,
	 * longitude 116.4.
	 */
	final void showRadarMarkers() {
		if (radarList.size() > 0) {
			List<View> radarViews = createMarkerViews(radarList);
			for (int i = 0; i < radarViews.size(); i++) {
				String location = radarList.get(i).getLocation();
				if (!TextUtils.isEmpty(location)) {
					String[] locationStr = HdUtils
							.transLocation2LatLng(location);
					if (locationStr != null && locationStr.length == 2) {
						double latitude = Double.parseDouble(locationStr[0]);
						double longtitude = Double.parseDouble(locationStr[1]);
						LatLng ll = new LatLng(latitude, longtitude);

						addMarker(ll, radarViews.get(i));
					}
				}
			}
		}
	}

	/**
	 * Inflates one map_head view per entry and has Picasso load that entry's avatar into it. An
	 * exception ends the loop and returns the views built up to that point.
	 */
	private List<View> createMarkerViews(List<HdRpRadar> radarList) {
		List<View> rst = new ArrayList<View>();
		try {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < radarList.size(); ++i) {
				View view = mInflater.inflate(R.layout.map_head, null);
				RoundImageView imageView = (RoundImageView) view
						.findViewById(R.id.map_head);
				Picasso.with(context).load(radarList.get(i).getAvatar())
						.into(imageView);
				rst.add(view);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return rst;
	}

	private void addMarker(LatLng ll, View view) {
		try {
			// The view is rendered into the marker's bitmap icon; any failure drops only this one
			// marker.
			BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
			MarkerOptions markerOptions = new MarkerOptions().position(ll)
					.icon(icon);
			baiduMap.addOverlay(markerOptions);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/** The bidders of this task, which the owner may choose from (查看接单人). */
	private void lookSelected() {
		// FLAG 0 makes back() in ReceiveTasksActivity return to the main screen, since this
		// activity finishes after the 1018 hand-off.
		startActivity(new Intent(context, ReceiveTasksActivity.class)
				.putExtra("FLAG", 0)
				.putExtra("ISSELF", true)
				.putExtra("CANSELECT", true)
				.putExtra("TID", taskId));
	}

	private void back() {
		setResult(200);
		// Both counters are zeroed before finishing; the Runnables started in initView were given
		// this activity.
		pollInterval = 0;
		scanSeconds = 0;
		startActivity(new Intent(context, HdMainActivity.class).putExtra(
				"FLAG", 0));
		sendBroadcast(new Intent("cn.solridor.takPool.change"));
		finish();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// radar_area is also wired to this listener in initData, but it falls to default, so a tap
		// there does only what super.onClick does.
		switch (view.getId()) {
		case R.id.title_back:
			back();
			break;
		case R.id.look_selected:
			lookSelected();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key uses the same back() path, so both exits set result 200 and reopen
		// the main screen; returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// locationClient is only stopped when it is set; the MapView gets its own lifecycle call
		// here, as it does in onPause and onResume.
		if (locationClient != null)
			locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		if (null != locationClient) {
			locationClient.stop();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		if (locationClient != null) {
			locationClient.start();
		}
		super.onResume();
	}

}
