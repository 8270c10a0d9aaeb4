/*
 * Shows the saved city's tasks in a pull-to-refresh list where rows can play a voice clip, be
 * liked or be joined. initData builds one ResultListener, netListener, and every request in this
 * class passes it; the listener sorts each response by its numeric tag. The shared tasks list
 * backs the adapter. scrollId carries the paging cursor from each search response into the next
 * load-more request. playingView marks the row icon that is animating during playback, and it is
 * null when nothing plays.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.activity.UpdateDialog;
import cn.solridor.activity.adapter.TaskListAdapter;
import cn.solridor.base.BaseFragment;
import cn.solridor.callback.Mp3ClickListener;
import cn.solridor.callback.Mp3Item;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.model.City;
import cn.solridor.model.Citys;
import cn.solridor.model.HdNotifyTask;
import cn.solridor.net.BaseNet;
import cn.solridor.net.ErrorType;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.NetManager;
import cn.solridor.net.ResultListener;
import cn.solridor.net.bean.request.HdRqLikeTask;
import cn.solridor.net.bean.request.HdRqSerachTask;
import cn.solridor.net.bean.response.HdBaseRpBean;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpVersion;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.InputStreamUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.utils.StringUtils;
import cn.solridor.utils.ToastUtils;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;
import cn.solridor.widget.record.AudioPlayer;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment implements Mp3ClickListener{

	PullToRefreshListView listView;
	
	TextView cityText;
	
	TaskListAdapter adapter;
	/**
	 * The adapter is built on this same instance, so it is only changed in place with clear and
	 * addAll followed by notifyDataSetChanged; reassigning it would detach the adapter.
	 */
	List<HdRpTask> tasks = new ArrayList<HdRpTask>();
	LocationClient locationClient;
	private TaskFragmentLocationListener locationListener = new TaskFragmentLocationListener(this);

	
	String city = "";
	String keyword;
	View playingView ;
	/**
	 * An empty cursor makes a load-more request send nothing: searchTasks only closes the footer
	 * after a one-second delay.
	 */
	String scrollId = "";
	/**
	 * initData fills this and gpsFirst from preferences, with true as the default when unset.
	 */
	boolean cityFirst = true;
	boolean gpsFirst = true;
	
	private boolean loading = false;
	/**
	 * Holds the latest update prompt so a later version response can dismiss it before showing a
	 * new one.
	 */
	ConfirmDialog dialog;
	double latitude, longitude;
	
	@Override
	public void initViews() {
		activity = getActivity();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lvTasks);
		cityText = (TextView) rootView.findViewById(R.id.tvCityActionBar);
		listView.setEmptyView(rootView.findViewById(R.id.tvEmpty));
		// Initialized with the application context so the map SDK is ready before initData creates
		// the LocationClient.
		SDKInitializer.initialize(activity.getApplicationContext());
	}

	@Override
	public void playAudio(Mp3Item m) {
		try {
			// Only one row animates at a time: the previous row's icon goes back to the idle
			// drawable before the new row takes over.
			if(playingView != null){
				playingView.setBackgroundResource(R.drawable.animation_voice_playing);
				playingView = null;
			}
			playingView = m.getView().findViewById(R.id.ivVoicePlaying);
			playingView.setBackgroundResource(R.drawable.anim_audio_play_task);
			// The cast holds because anim_audio_play_task was set just above; any exception thrown
			// here or by the player is caught and printed.
			AnimationDrawable anim = (AnimationDrawable) playingView.getBackground();
			anim.start();
			AudioPlayer.play(m.getAudioUrl(), new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Clearing playingView on completion tells the item click handler that no
					// audio needs stopping.
					playingView.setBackgroundResource(R.drawable.animation_voice_playing);
					playingView = null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		// Every network response in this fragment arrives here, and the branches compare its tag
		// with NetManager constants.
		netListener = new ResultListener(){

			@Override
			public void onResult(BaseNet action) {
				
				try {
					boolean success = action.isSuccess();
					int errorType = action.getErrorType();
					Object obj = action.getResult();
					// The tag must be a numeric string; otherwise parseInt throws, the catch below
					// prints it, and the response is dropped with no message.
					int tag = Integer.parseInt(action.getTag());
					if(!success){
						hideProgress();
						if(tag == NetManager.SEARCH_TASK_MORE){
							HdBaseRpBean rp = (HdBaseRpBean) obj;
							// A failed load-more counts as reaching the end when it is a parse
							// error with errno 0, or when errno is 111. The cursor is kept and the
							// footer is closed.
							if((errorType == ErrorType.PARSE_DATA && rp.getErrno() == 0) || rp.getErrno() == 111){
								scrollId = rp.getScroll_id();
								listView.onRefreshComplete();
								Toast.makeText(activity, "已到底部", Toast.LENGTH_SHORT).show();
							}
						}else if(tag == NetManager.LIKE_TASK){
							ToastUtils.showNetErrorToast(activity);
						}
					}else{
						if (errorType == ErrorType.SUCCESS) {
							int errCode = -1;
							HdBaseRpBean rp = null;
							// Version and download results are not HdBaseRpBean, so they skip the
							// cast and keep errCode -1 and rp null.
							if(tag != NetManager.CHECK_VERSION && tag != NetManager.DOWNLOAD_FILE){
								rp = (HdBaseRpBean) obj;
								errCode = rp.getErrno();
							}
							if(tag == NetManager.SEARCH_TASK){
								hideProgress();
								if(errCode == 0){
									scrollId = rp.getScroll_id();
									// A plain search replaces the whole list, while
									// SEARCH_TASK_MORE below appends to it.
									tasks.clear();
									tasks.addAll(rp.getT_list());
									adapter.notifyDataSetChanged();
									listView.onRefreshComplete();
								}
							}else if(tag == NetManager.CHECK_VERSION){
								if (obj != null){
									final HdRpVersion version = (HdRpVersion) obj;
									int newCode = StringUtils.getCodeFromVersionName(version.getVersion());
									// A prompt appears only when the remote code is strictly
									// higher: a remote 12 against an installed 11 prompts, but 11
									// against 11 does not.
									if(newCode > StringUtils.getCode(activity)){
										if(dialog != null && dialog.isShowing()) {
											dialog.dismiss();
										}
										dialog = new ConfirmDialog(activity, new ConfirmDialogListener() {
											
											@Override
											public void onClick(ConfirmDialog dialog) {
												Intent intent = new Intent(activity, UpdateDialog.class);
												intent.putExtra("VERSION", version);
												startActivity(intent);
												dialog.dismiss();
											}
										});
										dialog.setContent(version.getDes());
										dialog.setTitle(activity.getString(R.string.title_new_version));
										dialog.setOkText("更新");
										dialog.show();
									}
								}
							}else if(tag == NetManager.JOIN_TASK){
								hideProgress();
								Toast.makeText(activity, rp.getErrmsg(), Toast.LENGTH_SHORT).show();
								if(errCode == 0){
									// takePoolReceiver, registered in registerReceivers, listens
									// for this action.
									Intent intent = new Intent("cn.solridor.takPool.change");
									activity.sendBroadcast(intent);
								}
							}else if(tag == NetManager.SEARCH_TASK_MORE){
								hideProgress();
								if(errCode == 0){
									scrollId = rp.getScroll_id();
									tasks.addAll(rp.getT_list());
									adapter.notifyDataSetChanged();
									listView.onRefreshComplete();
								}else if(errCode == 111){
									listView.onRefreshComplete();
									Toast.makeText(activity, "已到底部", Toast.LENGTH_SHORT).show();
								}
							}else if(tag == NetManager.LIKE_TASK){
								hideProgress();
								if(errCode == 0){
									// The state comes back from the request's own query, so the
									// toast matches the direction that toggleFollow sent.
									String follow = action.getQuery().get("state");
									if(StringUtils.equalsIgnoreCase("yes", follow)){
										Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(activity, "已取消点赞", Toast.LENGTH_SHORT).show();
									}
									// Reloaded so the row shows the new like state and count.
									searchTasks("", false);
								}
							}
						}else if(errorType == ErrorType.PARSE_DATA){
							// parse failures are not reported to the user
						}else {
							// Any other failure of a load-more still closes the footer, and the
							// generic network-error toast follows for every tag.
							if(tag == NetManager.SEARCH_TASK_MORE){
								hideProgress();
								listView.onRefreshComplete();
								Toast.makeText(activity, "已到底部", Toast.LENGTH_SHORT).show();
							}
							Toast.makeText(activity, R.string.net_error,
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		// The version check is sent on every initData, before any task search.
		HdNetManager.checkVersion(activity, netListener);
		
		city = SPUtils.getString(activity, "hd_city", "");
		cityFirst = SPUtils.getBoolean(activity, "hd_city_is_first", true);
		gpsFirst = SPUtils.getBoolean(activity, "hd_gps_is_first", true);
		
		// The action bar label keeps its layout default until a city has been saved.
		if(!TextUtils.isEmpty(city)){
			cityText.setText(city);
		}

		locationClient = new LocationClient(activity);
		locationClient.setLocOption(CommonUtils.getOption());
		locationClient.registerLocationListener(locationListener);
		
		// The handler is also stored in requestTag, and the adapter receives the same instance.
		adapter = new TaskListAdapter(activity, tasks, requestTag = new TaskFragmentHandler(this));
		adapter.setListener(this);
		listView.setAdapter(adapter);
		registerReceivers();
		
		// The city list in the asset file cityall.txt is imported once. The flag is set only when
		// saveCities returns true, so a failed save is retried on the next initData.
		if(!SPUtils.getBoolean(activity, "sp_has_cities", false)){
			try {
				Citys cities = JSON.parseObject(InputStreamUtils.InputStreamTOString(activity.getAssets().open("cityall.txt")), Citys.class);
				if(AppDataCleaner.saveCities(cities.getList())){
					SPUtils.putBoolean(activity, "sp_has_cities", true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReady() {

	}

	/** Reload after a login change or a task pool change (BaseFragment's receivers). */
	@Override
	public void showLoading() {
		searchTasks("", false);
	}

	@Override
	public void bindListeners() {
		// Both views use this fragment as their listener, and onClick handles their ids after
		// calling super.
		rootView.findViewById(R.id.btnCity).setOnClickListener(this);
		rootView.findViewById(R.id.ivSearch).setOnClickListener(this);
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The pull-to-refresh list puts a header at position 0, so the adapter item is
					// read at position - 1.
					if(position <= adapter.getCount()){
						Intent intent = new Intent(activity, TaskDetailActivity.class);
						intent.putExtra("TID", adapter.getItem(position - 1).getTid());
						int from = 0;
						// Open playback is stopped before leaving. FROM is 1 when audio was
						// stopped here and 0 otherwise, and result code 512 returns to
						// onActivityResult.
						if(playingView != null){
							playingView.setBackgroundResource(R.drawable.animation_voice_playing);
							AudioPlayer.stop();
							from = 1;
						}
						intent.putExtra("FROM", from);
						startActivityForResult(intent, 512);
					} 
			}
		});
		// BOTH allows pull-down refresh and pull-up loading; the footer being shown tells the two
		// apart.
		listView.setMode(Mode.BOTH);
		listView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (refreshView.isFooterShown()) {
							// A null keyword leaves q unset, the same as an empty string.
							searchTasks(null, true);
						} else {
							searchTasks(null, false);
						}
					}
				});
	}
	
	/**
	 * Builds the search request from the stored location and the saved city, with 北京 as the
	 * default. A non-empty kws is sent as q. isMore chooses between a paged request that uses
	 * scrollId and a fresh search.
	 */
	void searchTasks(String kws, boolean isMore) {
		showLoading(activity);
		HdRqSerachTask  rq = new HdRqSerachTask();
		rq.setLocation(HdUtils.getLocation(activity));
		rq.setCity(SPUtils.getString(activity, "hd_city", "北京"));
		if(!TextUtils.isEmpty(kws)) {
			rq.setQ(kws);
		}
		if(isMore) {
			if (!TextUtils.isEmpty(scrollId)){
				rq.setScrollId(scrollId);
				HdNetManager.searchTasksMore(activity, netListener, rq);
			}else{
				// With no cursor there is nothing to page, so a delayed task shows the completion
				// toast and closes the footer.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "加载完成", Toast.LENGTH_SHORT).show();
						listView.onRefreshComplete();
					}
				}, 1000);
			}
		}else{
			HdNetManager.searchTasks(activity, netListener, rq);
		}
	}
	
	private void joinTask(HdRpTask task){
		showProgress(activity, "接单中...");
		HdNetManager.joinTask(activity, netListener, task.getTid());
	}
	
	/**
	 * A follow value of "1" means the task is already liked and sends "no"; an empty value or any
	 * other value sends "yes".
	 */
	void toggleFollow(HdRpTask info){
		String follow = info.getFollow();
		String state = "yes";
		if(TextUtils.isEmpty(follow)){
			state = "yes";
		}else{
			if(follow.equals("1")){
				state = "no";
			}else{
				state = "yes";
				showProgress(activity, "赞...");
			}
		}
		showProgress(activity, "操作中...");
		HdRqLikeTask rq = new HdRqLikeTask();
		rq.setTid(info.getTid());
		rq.setState(state);
		HdNetManager.likeTask(activity, netListener, rq);
	}
	
	/**
	 * onDestroy unregisters each of these three receivers once, so this must run exactly once per
	 * fragment instance.
	 */
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.hdhd.key.back");
		activity.registerReceiver(keyBackReceiver, intentFilter);
		
		IntentFilter intentFilterLogin = new IntentFilter();
		intentFilterLogin.addAction("cn.solridor.loginchange");
		activity.registerReceiver(loginReceiver, intentFilterLogin);
		
		IntentFilter intentFilterPool = new IntentFilter();
		intentFilterPool.addAction("cn.solridor.takPool.change");
		activity.registerReceiver(takePoolReceiver, intentFilterPool);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 505:// 选择城市
			// The city picker returns 200 together with a City under CITY. The city is saved as
			// the current location, and the first-choice flag is cleared.
			if (resultCode == 200) {
				City city = (City) data.getSerializableExtra("CITY");
				HdUtils.saveLocations(activity, city);
				SPUtils.putBoolean(activity, "hd_city_is_first", false);
				cityText.setText(city.getName());
				// The old city's rows are cleared before the reload, so they don't show while the
				// new search is loading.
				tasks.clear();
				adapter.notifyDataSetChanged();;
				searchTasks("", false);
			}
			break;
		// 512 is the detail screen opened from a list row; 201 (the detail screen's "changed") reloads the list.
		case 512:
			if(resultCode == 201) searchTasks("", false);
			break;
			
		// Code 517 reloads on result 200, and code 523, used by the detail screens below, reloads
		// on 201.
		case 517:
			if(resultCode == 200) searchTasks("", false);
			break;
		
		case 523:
			if (resultCode == 201)
				searchTasks("", false);
			break;

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_task, container, false);
		 // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
		return rootView;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnCity:
			startActivityForResult(new Intent(activity, CityListActivity.class), 505);
			break;
		case R.id.ivSearch:
			startActivity(new Intent(activity, TaskSearchListActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// These unregistrations pair with registerReceivers, and they run before super.onDestroy.
		activity.unregisterReceiver(keyBackReceiver);
		activity.unregisterReceiver(loginReceiver);
		activity.unregisterReceiver(takePoolReceiver);
		if (locationClient != null)
			locationClient.stop();
		AudioPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Location updates run only between onResume and onPause; onStop and onDestroy also stop
		// them.
		if (locationClient != null)
			locationClient.stop();
		AudioPlayer.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if (locationClient != null)
			locationClient.start();
		AudioPlayer.resume();
		super.onResume();
	}
	
	@Override
	public void onStart() {
		// The list loads only when it is empty, so coming back to the screen keeps the rows and
		// the paging cursor.
		if (tasks.size() == 0)
			searchTasks("", false);
		super.onStart();
	}
	
	@Override
	public void onStop() {
		if (locationClient != null)
			locationClient.stop();
		super.onStop();
	}

	/**
	 * A confirm-dialog callback that runs joinTask for its task. The JOIN_TASK response shows the
	 * server message and, on errno 0, broadcasts the task pool change.
	 */
	static class JoinTaskListener implements ConfirmDialogListener {

		JoinTaskListener(TaskFragment fragment, HdRpTask task) {
			outer = fragment;
			this.task = task;
		}

		@Override
		public void onClick(ConfirmDialog dialog) {
			outer.joinTask(task);
			dialog.dismiss();
		}

		final TaskFragment outer;
		final HdRpTask task;
	}

	/**
	 * Opens the detail screen for a notified task with code 523, so a 201 result there reloads the
	 * list.
	 */
	static class OpenTaskDetailListener implements ConfirmDialogListener {

		OpenTaskDetailListener(TaskFragment fragment, HdNotifyTask task) {
			outer = fragment;
			this.task = task;
		}

		@Override
		public void onClick(ConfirmDialog dialog) {
			Intent intent = new Intent(outer.activity, TaskDetailActivity.class);
			intent.putExtra("TID", task.getTid());
			outer.startActivityForResult(intent, 523);
			dialog.dismiss();
		}

		final TaskFragment outer;
		final HdNotifyTask task;
	}

	/**
	 * Unlike the listener set in bindListeners, this one indexes tasks directly and does not stop
	 * playback. 0x20B equals 512, the request code that list rows use.
	 */
	static class TaskItemClickListener implements AdapterView.OnItemClickListener {
		final TaskFragment fragment;

		TaskItemClickListener(final TaskFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
			final Intent intent = new Intent(this.fragment.context, TaskDetailActivity.class);
			// 列表带有头部，位置需减一
			intent.putExtra("TID", this.fragment.tasks.get(position - 1).getTid());
			this.fragment.startActivityForResult(intent, 0x20B);
		}
	}

	/**
	 * onPullDownToRefresh and onPullUpToRefresh both call searchTasks with an empty first argument.
	 * Only the boolean differs: false for a pull down, true for a pull up.
	 */
	static class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
		final TaskFragment fragment;

		PullRefreshListener(final TaskFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
			this.fragment.searchTasks("", false);
		}

		@Override
		public void onPullUpToRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
			this.fragment.searchTasks("", true);
		}
	}

	/**
	 * This runnable reads listView, so it must run on the main thread where views may be touched.
	 */
	static class NoMoreDataRunnable implements Runnable {
		final TaskFragment fragment;

		NoMoreDataRunnable(final TaskFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Calls listView.onRefreshComplete() first when listView.isRefreshing() is true, then shows the no-more-data message.
			if (this.fragment.listView.isRefreshing()) {
				this.fragment.listView.onRefreshComplete();
			}
			this.fragment.showMessage("暂无更多数据");
		}
	}

	/**
	 * Unlike the completion listener in playAudio, this one sets the worker_msg_3 background and
	 * leaves playingView set.
	 */
	static class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
		final TaskFragment fragment;

		PlayCompletionListener(final TaskFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onCompletion(final MediaPlayer mediaPlayer) {
			this.fragment.playingView.setBackgroundResource(R.drawable.worker_msg_3);
		}
	}
}
