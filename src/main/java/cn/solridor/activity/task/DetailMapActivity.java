/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling screen. The map
 * starts at the LATITUDE/LONGITUDE intent extras, or else at a location fix. Each time the map
 * settles, its centre is reverse-geocoded and the nearby POIs fill one list. Typing in the search
 * box runs a city POI search whose matching results fill a second list. Tapping a row in either
 * list finishes with result code 200 and ADDRESS, LATITUDE, LONGITUDE and CITY extras. The shared
 * cityName scopes searches and rejects reverse-geocode results from other cities. initView uses
 * views found in initLayout, and initData uses the adapters and poiSearch made in initView, so the
 * three must run in that order.
 */
package cn.solridor.activity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.adapter.PoiAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.City;
import cn.solridor.model.PoiInfos;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiInfo.POITYPE;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both result-listener interfaces so the geoCoder and poiSearch created in initView
 * deliver their asynchronous answers to the callbacks at the end of this class.
 */
public class DetailMapActivity extends BaseActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
    /**
     * Holds this activity, assigned in initLayout before the adapters, location client and intents
     * that take it are built.
     */
    public Context context;
    // 地理编码
    private GeoCoder geoCoder = null;
    // 地图
    private MapView mapView;
    /**
     * Taken from mapView in initLayout and fetched again in initView; every marker, recentre and
     * clear goes through it.
     */
    private BaiduMap baiduMap;
    // 定位按钮
    private ImageView locateButton;
    /**
     * Only made visible in initView; the dropped pin itself is a map overlay added by addMarker.
     */
    private ImageView locationIcon;
    // 输入地址
    private EditText addressEditText;
    // 定位地址列表
    private ListView nearbyListView;
    // 定位的List
    List<PoiInfos> nearbyPois = new ArrayList<PoiInfos>();
    // 定位的Adpater
    PoiAdapter nearbyAdapter;
    // 百度定位服务
    LocationClient locationClient;
    // 返回的定位
    public DetailMapLocationListener locationListener = null;
    // 当前选中的位置
    int selectedIndex = 0;
    // 当前的位置信息
    BDLocation currentLocation = null;
    // 地图的zoomLevel
    private float zoomLevel = 17;
    /**
     * titleLayout and searchLayout are swapped in onClick: tapping the address field hides the
     * title and shows the search panel, and the back arrow reverses it.
     */
    private LinearLayout titleLayout;
    private LinearLayout searchLayout;
    // 输入地址的EditText
    EditText searchEditText;
    // 显示城市
    private TextView cityText;
    // 当前城市名称
    String cityName = "北京";
    // 搜索地址的List
    List<PoiInfos> searchPois = new ArrayList<PoiInfos>();
    // 搜索地址列表
    private ListView searchListView;
    // 搜索地址的Adpater
    private PoiAdapter searchAdapter;
    // 搜索对应的清除按钮
    ImageButton clearButton;
    // 搜索的对象
    PoiSearch poiSearch = null;
    // 页码
    int pageNum = 0;
    /**
     * Passed as the page index to every city search in the text watcher.
     */
    ProgressDialog progressDialog;
    // 数据为空时的显示View
    private TextView emptyView;

    /**
     * 移动地图
     */
    private void moveToMapStatus(MapStatus mapStatus) {
        // Called when a drag or zoom gesture ends; the zoom is stored so that later recentres
        // (locate, city change, geocode result) keep the user's zoom instead of the initial 17.
        LatLng latLng = mapStatus.target;
        zoomLevel = mapStatus.zoom;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        // Re-applies the settled target and zoom before asking for the POIs around that centre.
        baiduMap.setMapStatus(mapStatusUpdate);
        reverseGeoCode(latLng);
    }
    
    /**
     * 添加MapMarker
     */
    private void addMarker(LatLng latLng) {
        // 清除map上的maker
        baiduMap.clear();
        // 添加maker
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_mark)));
    }
    
    /**
     * 显示搜索结果
     */
    private void showSearchResults(List<PoiInfo> poiInfos) {
        // Emptied first so the list shows only the latest response; it is emptied even when
        // poiInfos is null.
        searchPois.clear();
        if(poiInfos != null) {
            for(PoiInfo poiInfo : poiInfos) {
                PoiInfos info = new PoiInfos();
                String city = poiInfo.city;
                String address = poiInfo.address;
                String name = poiInfo.name;
                String phoneNum = poiInfo.phoneNum;
                String postCode = poiInfo.postCode;
                String uid = poiInfo.uid;
                // The keyword is read from the box at the time the results arrive, not from the
                // query that produced them, and is trimmed.
                String keyWord = searchEditText.getText().toString().trim();
                // Keeps a POI only if its address or name contains the keyword: with keyword 天安门,
                // a POI named 天安门广场 is kept and one whose name and address both lack it is
                // dropped. A blank keyword trims to "", which every non-null string contains.
                if((address != null && address.contains(keyWord)) || (name != null && name.contains(keyWord)))  {
                    // Address is copied even when null; the other string fields are set only when
                    // non-null, leaving PoiInfos defaults otherwise.
                    info.setAddress(address);
                    if(city != null) info.setCity(city);
                    if(name != null) info.setName(name);
                    if(phoneNum != null) info.setPhoneNum(phoneNum);
                    if(postCode != null) info.setPostCode(postCode);
                    if(uid != null) info.setUid(uid);
                    
                    // Location is copied as given and may be null, which the search row click
                    // handler checks before using it.
                    LatLng location = poiInfo.location;
                    POITYPE type = poiInfo.type;
                    boolean isPano = poiInfo.isPano;
                    boolean hasCaterDetails = poiInfo.hasCaterDetails;
                    info.setLocation(location);
                    info.setType(type);
                    info.setHasCaterDetails(hasCaterDetails);
                    info.setPano(isPano);
                    searchPois.add(info);                    
                }
            }
            // Notifies only when a list was supplied.
            searchAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 显示逆地址编码结果
     */
    private void showReverseResults(List<PoiInfo> poiInfos, boolean checkCity) {
        // Any exception is printed and swallowed, leaving the nearby list as it was before this
        // call.
        try{
            List<PoiInfos> infos = new ArrayList<PoiInfos>();
            if(poiInfos != null) {
                for(PoiInfo poiInfo : poiInfos) {
                    PoiInfos info = new PoiInfos();
                    String city = poiInfo.city;
                    String address = poiInfo.address;
                    String name = poiInfo.name;
                    String phoneNum = poiInfo.phoneNum;
                    String postCode = poiInfo.postCode;
                    String uid = poiInfo.uid;
                    info.setAddress(address);
                    if(city != null) info.setCity(city);
                    if(name != null) info.setName(name);
                    if(phoneNum != null) info.setPhoneNum(phoneNum);
                    if(postCode != null) info.setPostCode(postCode);
                    if(uid != null) info.setUid(uid);
                    
                    LatLng location = poiInfo.location;
                    POITYPE type = poiInfo.type;
                    boolean isPano = poiInfo.isPano;
                    boolean hasCaterDetails = poiInfo.hasCaterDetails;
                    info.setLocation(location);
                    info.setType(type);
                    info.setHasCaterDetails(hasCaterDetails);
                    info.setPano(isPano);
                    infos.add(info);                 
                }
                
                // The first POI's name is put into the address field as the default pick for the
                // new centre.
                if(infos.size() > 0) {
                    PoiInfos poiInfo = infos.get(0);
                    addressEditText.setText(poiInfo.getName());
                }
                // Contents are replaced in place because nearbyAdapter was built over this same
                // list object.
                nearbyPois.clear();
                nearbyPois.addAll(infos);
                nearbyAdapter.notifyDataSetChanged();
                // Clearing the temporary list does not empty nearbyPois, since addAll copied the
                // element references.
                infos.clear();
                // Resets the selected position, which row taps set in initData, to -1 for the
                // freshly loaded rows.
                nearbyAdapter.setSelectedPosition(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图状态可以发生变化
     */
    private void registerMapStatusListener() {
        // Only the finish callback acts, so one reverse-geocode runs per completed gesture rather
        // than on every frame of movement.
        baiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                moveToMapStatus(mapStatus);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
    }
    
    /**
     * 反地址编码
     */
    private void reverseGeoCode(LatLng ll) {
        // Asynchronous; the answer arrives in onGetReverseGeoCodeResult, which fills the nearby
        // list.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }
    
    /**
     * 开始定位
     */
    private void startLocation() {
        // A client started by an earlier tap that got no fix yet is stopped before it is replaced.
        if (locationClient != null) locationClient.stop();
        // Registers whatever locationListener holds at this moment, so callers assign a new
        // DetailMapLocationListener before calling this.
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        // Location options come from HdUtils.getOption.
        locationClient.setLocOption(HdUtils.getOption());
        locationClient.start();
    }
    
    /**
     * 定位到当前位置
     */
    final void locateCurrent() {
        try {
            // Requires currentLocation to be non-null; the locate button checks this before
            // calling. A fix with an empty address string is ignored.
            if (!TextUtils.isEmpty(currentLocation.getAddrStr())) {                 
                // The raw latitude and longitude are passed through HdUtils.transBd before being
                // drawn or geocoded.
                LatLng ll = HdUtils.transBd(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                // Stops further fixes once one with an address has been used.
                if (locationClient != null) {
                    locationClient.stop();
                }
                
                // Uses the last stored zoomLevel so locating does not reset a zoom the user chose.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, zoomLevel);
                // 添加Marker
                addMarker(ll);
                baiduMap.setMapStatus(msu);
                
                // 反向地址编码
                reverseGeoCode(ll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示为空的View
     */
    private void showEmptyView() {
        // The empty view and the search list are shown one at a time; showResultList does the
        // reverse.
        emptyView.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.GONE);
    }
    
    /**
     * 显示列表
     */
    private void showResultList() {
        emptyView.setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
    }
    @Override
    public void initLayout() {
        // 初始化百度地图
        SDKInitializer.initialize(getApplicationContext());
        // Must be set before the adapter below, which receives context.
        this.context = this;
        // The SDK is initialised before inflating, because this layout contains the MapView.
        setContentView(R.layout.detail_map_layout);
        // 选中的地址
        addressEditText = (EditText) this.findViewById(R.id.address);
        // 显示地址列表
        nearbyListView = (ListView) this.findViewById(R.id.nearby);
        // 定位的图标
        locationIcon = (ImageView) this.findViewById(R.id.locationIcon);
        // 定位图标
        locateButton = (ImageView) this.findViewById(R.id.locate);
        // 搜索
        searchLayout = (LinearLayout) this.findViewById(R.id.searchStuff);
        // 标题的搜索
        titleLayout = (LinearLayout) this.findViewById(R.id.titel);
        // 城市
        cityText = (TextView) this.findViewById(R.id.city);        
        // Adapter
        nearbyAdapter = new PoiAdapter(context, nearbyPois);
        // nearbyAdapter wraps nearbyPois itself, which is why later updates mutate that list
        // rather than replace it.
        nearbyListView.setAdapter(nearbyAdapter);
        // 初始化地图
        mapView = (MapView) this.findViewById(R.id.amap_view);
        // Any overlays left on the map are removed before first use.
        baiduMap = mapView.getMap();
        baiduMap.clear();       
        // 搜索城市View
        clearButton = (ImageButton) this.findViewById(R.id.clearButton);
        searchEditText = (EditText) this.findViewById(R.id.searchEditText);
        emptyView = (TextView) this.findViewById(R.id.emptyView);
        searchListView = (ListView) this.findViewById(R.id.searchListView);
    }

    @Override
    public void initView() {
        // An exception here is printed and the remaining steps are skipped, so objects created
        // after the failing step stay null.
        try {
            // 地址Geo
            geoCoder = GeoCoder.newInstance();
            // Routes both geocode and reverse-geocode results to this activity.
            geoCoder.setOnGetGeoCodeResultListener(this);
            // 去掉百度的ZoomControl
            HdUtils.hidenBaiduZoom(mapView);
            // 取得百度地图
            baiduMap = mapView.getMap();            
            // 清空map上的覆盖物
            baiduMap.clear();
            // 显示定位图标
            locationIcon.setVisibility(View.VISIBLE);
            // 检查是否已经有地址
            Intent intent = getIntent();
            // Without a CITY extra the default city stays.
            if (!TextUtils.isEmpty(intent.getStringExtra("CITY"))) cityName = intent.getStringExtra("CITY");
            // A missing extra defaults to 0, and a latitude of exactly 0 is treated as "no point
            // given", sending the screen into location lookup.
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude =intent.getDoubleExtra("LONGITUDE", 0);
            if(!TextUtils.isEmpty(cityName)) {
                cityText.setText(cityName);
            }
            // With a starting point, the pin, the camera and the nearby list come from it directly
            // and no location client starts.
            if (latitude != 0) {                
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
                addMarker(new LatLng(latitude, longitude));
                baiduMap.setMapStatus(msu);
                reverseGeoCode(new LatLng(latitude, longitude));
            } else {
                // Created before startLocation because that method registers this field.
                locationListener = new DetailMapLocationListener(this);
                // 开始定位
                startLocation();
            }
            // 地图状态的监听
            registerMapStatusListener();
            
            // 搜索地址View
            searchAdapter = new PoiAdapter(context, searchPois);
            // searchAdapter wraps searchPois, which showSearchResults refills in place.
            searchListView.setAdapter(searchAdapter);
            // 搜索对象
            poiSearch = PoiSearch.newInstance();
            // City searches report back to onGetPoiResult.
            poiSearch.setOnGetPoiSearchResultListener(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; all listeners are attached in initData.
     */
    @Override
    public void initListener() {
    }

    /**
     * City text, locate button, address field, back arrow and clear button all route to onClick by
     * view id.
     */
    @Override
    public void initData() {
        // 更改城市的监听
        cityText.setOnClickListener(this);
        // 定位的监听
        locateButton.setOnClickListener(this);
        // 显示对应的地址
        addressEditText.setOnClickListener(this);
        // 点击地址列表
        nearbyListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is marked selected before the result is built.
                if (nearbyAdapter != null) {
                    nearbyAdapter.setSelectedPosition(position);
                }
                try {
                    PoiInfos poiInfo = nearbyPois.get(position);
                    Intent intent = new Intent();
                    // CITY carries the screen's current cityName, not the city stored on the POI.
                    intent.putExtra("ADDRESS", poiInfo.getName());
                    intent.putExtra("LATITUDE", poiInfo.getLocation().latitude);
                    intent.putExtra("LONGITUDE", poiInfo.getLocation().longitude);
                    intent.putExtra("CITY", cityName);
                    // Result code 200 is what onActivityResult here also checks from the city
                    // picker, and the screen closes right after.
                    setResult(200, intent);
                    finish();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }            
        });
        // 返回搜索地址的listener
        this.findViewById(R.id.backArrow).setOnClickListener(this);
        // 清除按钮
        clearButton.setOnClickListener(this);
        // 监听搜索过程
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Every change that leaves text in the box starts a new search in cityName; the
                // answer is filtered later against whatever text is present then.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    try{
                        poiSearch.searchInCity((new PoiCitySearchOption())
                                .city(cityName)
                                .keyword(s.toString())
                                .pageNum(pageNum));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Emptying the box only hides the clear button; the shown results stay until
                    // the clear button empties them.
                    clearButton.setVisibility(View.INVISIBLE);
                }                
            }
            
        });
        // 点击了搜索列表
        searchListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from searchPois, which showSearchResults keeps in the same order as
                // the adapter shows them.
                PoiInfos info = searchPois.get(position);
                // A result without a location (a transit line) cannot be picked.
                if (info.getLocation() == null) return;
                Intent intent = new Intent();
                intent.putExtra("ADDRESS", info.getName());
                intent.putExtra("LATITUDE", info.getLocation().latitude);
                intent.putExtra("LONGITUDE", info.getLocation().longitude);
                intent.putExtra("CITY", cityName);
                // 关闭键盘
                CommonUtils.closeKeybord(searchEditText, context);
                setResult(200, intent);
                finish();               
            }
        });
    }
    
    
    /**
     * Request code 505 is the city picker started from onClick; only result code 200 is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 505:
            if (resultCode == 200) {
                try {
                    // 修改城市
                    City newCity = (City) data.getSerializableExtra("CITY");
                    String cityNa = newCity.getName();
                    cityText.setText(cityNa);
                    cityName = cityNa;
                    String latString = newCity.getLat();
                    String lngString = newCity.getLng();
                    double latitude = Double.parseDouble(latString);
                    double longitude = Double.parseDouble(lngString);
                    // The previous pick and nearby rows belong to the old city and are cleared
                    // before recentring.
                    addressEditText.setText("");
                    nearbyPois.clear();
                    nearbyAdapter.notifyDataSetChanged();
                    // 清空map上的覆盖物
                    baiduMap.clear();
                    // Recentres with the stored zoom, drops a pin, then reverse-geocodes to load
                    // the new city's nearby POIs.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
                    addMarker(new LatLng(latitude, longitude));
                    baiduMap.setMapStatus(msu);
                    reverseGeoCode(new LatLng(latitude, longitude));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }


    @Override
    public void onClick(View v) {
        // One handler serves every clickable view registered in initData, dispatched by id.
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.city:
            // Opened for a result with request code 505, handled in onActivityResult.
            Intent intent = new Intent(context, CityListActivity.class);
            startActivityForResult(intent, 505);
            break;
        case R.id.address:
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            CommonUtils.openKeybord(searchEditText, context);
            break;
        case R.id.locate:
            // Reuses the last fix if there is one; otherwise a fresh listener and client are
            // started.
            if (currentLocation != null) {
                locateCurrent();
            } else {
                locationListener = new DetailMapLocationListener(this);
                startLocation();
            }
            break;
        case R.id.backArrow:
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            // 关闭键盘
            CommonUtils.closeKeybord(searchEditText, context);
            break;
        case R.id.clearButton:
            // Clearing the text fires onTextChanged with an empty string, which hides the clear
            // button; the results are emptied here explicitly.
            searchEditText.getText().clear();
            searchPois.clear();
            searchAdapter.notifyDataSetChanged();
            break;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the client only if it is still running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        // 设置对象
        poiSearch.destroy();
        // geoCoder and poiSearch are released before the map view, then the base class runs last.
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Recentres the camera at the current zoom on a successful geocode answer, without adding
        // a marker.
        if (result != null && result.error == ERRORNO.NO_ERROR) {
            try {
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                        result.getLocation(), zoomLevel));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }        
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Failed or null answers are ignored, leaving the nearby list unchanged.
        if (result != null && result.error == ERRORNO.NO_ERROR) {
            try {
                // Accepts the point only if the returned city contains cityName: with 北京, a result
                // city of 北京市 passes, while a point in another city shows 超出了北京范围 and empties the
                // list.
                if (result.getAddressDetail().city.contains(cityName)) {
                    try {
                        List<PoiInfo> poiInfos = result.getPoiList();
                        // An answer with no POIs empties the nearby list instead of keeping stale
                        // rows.
                        if (poiInfos != null && poiInfos.size() > 0) {
                            showReverseResults(poiInfos, false);
                        } else {
                            nearbyPois.clear();
                            nearbyAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(context, "超出了" + cityName + "范围");
                    nearbyPois.clear();
                    nearbyAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }        
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null answer or no match shows the empty view and stops.
        if (result == null || result.error == ERRORNO.RESULT_NOT_FOUND) {
            showEmptyView();
            return;
        }
        // Only a successful answer swaps the empty view for the list and loads the filtered
        // results.
        if (result.error == ERRORNO.NO_ERROR) {
            if (result != null) {
                showResultList();
                showSearchResults(result.getAllPoi());
            }
        } else if (result.error == ERRORNO.AMBIGUOUS_KEYWORD) {
            showEmptyView();
        }
    }
}
