/*
 * Offers place search for picking a location. Each non-empty edit of the search box sends a Baidu
 * POI city search. The asynchronous reply in onGetPoiResult switches between an empty notice and a
 * result list. Results are kept only when their name or address contains the current input.
 * Tapping a result with coordinates returns its name, address, latitude and longitude to the
 * caller. initView must run before any text is typed, because the text watcher uses the search
 * object it creates.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.adapter.PoiAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.PoiInfos;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SerachMapActivity extends BaseActivity implements
		OnGetPoiSearchResultListener {

	/**
	 * The same list instance is given to PoiAdapter, so it is cleared and refilled in place;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	List<PoiInfos> poiInfos = new ArrayList<PoiInfos>();

	private EditText searchInput;
	private TextView emptyText;
	private ListView resultList;

	PoiSearch poiSearch = null;
	ImageButton clearButton;
	int pageNum = 0;
	String city = "北京";
	private PoiAdapter adapter;

	/**
	 * Filters by substring, case-sensitively: with input "Park", a POI named "Central Park" is
	 * kept, while one named "central park" whose address lacks "Park" is dropped.
	 */
	private void updateResults(List<PoiInfo> poiInfo) {
		poiInfos.clear();
		if (poiInfo != null) {
			for (PoiInfo poi : poiInfo) {
				PoiInfos poiInfos = new PoiInfos();
				String poiCity = poi.city;
				String poiAddress = poi.address;
				String poiName = poi.name;
				String poiPhone = poi.phoneNum;
				String poiPostCode = poi.postCode;
				String uid = poi.uid;
				// The key is read from the box now, not from the search request, so text typed
				// since the request was sent decides the filter.
				String key = searchInput.getText().toString().trim();
				if ((poiAddress != null && poiAddress.contains(key))
						|| (poiName != null && poiName.contains(key))) {
					poiInfos.setAddress(poiAddress);
					if (poiCity != null) {
						poiInfos.setCity(poiCity);
					}
					if (poiName != null) {
						poiInfos.setName(poiName);
					}
					if (poiPhone != null) {
						poiInfos.setPhoneNum(poiPhone);
					}
					if (poiPostCode != null) {
						poiInfos.setPostCode(poiPostCode);
					}
					if (uid != null) {
						poiInfos.setUid(uid);
					}
					LatLng location = poi.location;
					PoiInfo.POITYPE type = poi.type;
					boolean isPano = poi.isPano;
					boolean hasCaterDetails = poi.hasCaterDetails;
					poiInfos.setLocation(location);
					poiInfos.setType(type);
					poiInfos.setHasCaterDetails(hasCaterDetails);
					poiInfos.setPano(isPano);
					this.poiInfos.add(poiInfos);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示搜索结果为空 
	 */
	private void showEmptyView() {
		emptyText.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
	}

	/**
	 * 显示搜索结果 
	 */
	private void showResultList() {
		emptyText.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
	}

	@Override
	public void initLayout() {
		context = this;
		setContentView(R.layout.activity_task_search_poi);
		clearButton = (ImageButton) findViewById(R.id.clear_button);
		searchInput = (EditText) findViewById(R.id.search_input);
		emptyText = (TextView) findViewById(R.id.empty);
		resultList = (ListView) findViewById(R.id.result_list);
		// Replaces the default city with the caller's "CITY" extra, and every search is scoped to
		// that value.
		city = getIntent().getStringExtra("CITY");
	}

	@Override
	public void initView() {
		try {
			adapter = new PoiAdapter(context, poiInfos);
			resultList.setAdapter(adapter);
			// The instance is released in onDestroy.
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
		findViewById(R.id.search_cancel).setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke that leaves text sends a new request; pageNum stays 0, so only
				// the first page of matches is ever requested.
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
					try {
						poiSearch
								.searchInCity((new PoiCitySearchOption())
										.city(city).keyword(s.toString()) // 关键字
										.pageNum(pageNum));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					clearButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight into poiInfos because the adapter renders that list
				// in order.
				PoiInfos info = poiInfos.get(position);
				// A result without a location (a transit line) cannot be picked.
				if (info.getLocation() == null) return;
				// 把需要的信息传回
				Intent intent = new Intent();
				intent.putExtra("ADDRESS", info.getAddress());
				intent.putExtra("NAME", info.getName());
				intent.putExtra("LA", info.getLocation().latitude);
				intent.putExtra("LO", info.getLocation().longitude);
				// The caller reads "LA" and "LO" as doubles and must check for result code 200.
				setResult(200, intent);
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_cancel:
			finish();
			break;
		case R.id.clear_button:
			// Clearing the text fires onTextChanged with an empty string, which hides the clear
			// button without sending a search.
			searchInput.getText().clear();
			poiInfos.clear();
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Releases the search object before the activity's own teardown.
		poiSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// A null reply or RESULT_NOT_FOUND shows the empty notice, and AMBIGUOUS_KEYWORD does the
		// same. NO_ERROR refills the list. Any other error code leaves the screen as it was.
		if (poiResult == null
				|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			showEmptyView();
		} else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			if (poiResult != null) {
				showResultList();
				updateResults(poiResult.getAllPoi());
			}
		} else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			showEmptyView();

		}
	}

}
