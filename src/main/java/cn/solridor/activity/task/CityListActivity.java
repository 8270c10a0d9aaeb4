/*
 * Shows a city picker whose list starts with the located city, then the hot cities, then one row
 * per city. A letter side bar jumps through the list, and a header text follows the scroll
 * position. initView builds items in that order from stored preferences and AppDataCleaner and
 * passes them, with handler, to CityAdapter, so handler from initListener must already exist at
 * that point. A city chosen from a tapped row or through message 498 is returned with result code
 * 200 under the "CITY" extra, and the activity then finishes.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.activity.adapter.CityAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.AllCity;
import cn.solridor.model.City;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.sortletter.OnTouchingLetterChangedListener;
import cn.solridor.widget.sortletter.SideBars;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 *
 */
public class CityListActivity extends BaseActivity {
    ListView listView;
    CityAdapter cityAdapter;
    private SideBars sideBar;
    private TextView letterHint;
    /**
     * Holds the single located city read from preferences.
     */
    List<City>gpsCities = new ArrayList<>();
    List<City> hotCities = new ArrayList<>();
    private List<City> allCities = new ArrayList<>();
    /**
     * Row model: index 0 is an AllCity tagged 0 holding the located city, index 1 is tagged 1
     * holding the hot cities, and each later index is tagged 2 holding one city. List positions
     * are read as indices into items.
     */
    List<AllCity> items = new ArrayList<>();
    TextView titleText;

    @Override
    public void initLayout() {
        try {
            setContentView(R.layout.activity_citylist);
            context = this;
             titleView = (TextView) findViewById(R.id.base_head_title);
             letterHint = (TextView) findViewById(R.id.letterHint);
            titleView.setText("城市选择");
            titleText = (TextView) findViewById(R.id.city_title_text);
            listView = (ListView) findViewById(R.id.city_listview);
            sideBar = (SideBars) findViewById(R.id.City_sidebar);
            sideBar.setTextView(letterHint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void initView() {
        try {
            // Missing preferences fall back to these defaults, so gpsCities gets one entry here.
            String gpsCityName = SPUtils.getString(context, "hd_city_gps", "暂无定位");
            String gpsLatitude = SPUtils.getString(context, "hd_latitude_gps", "39.5427");
            String gpsLongitude = SPUtils.getString(context, "hd_longitude_gps", "116.2312");
            gpsCities.add(new City(gpsCityName, gpsLatitude+"", gpsLongitude + ""));
            // Message 498 also indexes directly into this hot-city list.
            hotCities = AppDataCleaner.getHotCities();
            allCities = AppDataCleaner.getAllCities();

            AllCity gpsCity = new AllCity(0,gpsCities);
            AllCity hotCity = new AllCity(1,hotCities);
            items.add(gpsCity);
            items.add(hotCity);

            for (int i = 0; i < allCities.size() ; i++) {
                List<City> oneCitys =  new ArrayList<>();
                oneCitys.add(allCities.get(i));
                AllCity oneCity = new AllCity(2,oneCitys );
                items.add(oneCity);
            }

            cityAdapter = new CityAdapter(context, items, handler);
            listView.setAdapter(cityAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 498:
                        // msg.obj must be a boxed int that indexes hotCities, not a list position.
                        int pos = (int) msg.obj;
                        City city = hotCities.get(pos);
                        // City travels as an Intent extra, so it must be Parcelable or
                        // Serializable.
                        setResult(200, new Intent().putExtra("CITY", city));
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        findViewById(R.id.base_head_back).setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 is skipped and leaves the list where it is.
                int position = cityAdapter.getPositionForLetter(s.charAt(0));
                if (position != -1) {
                    listView.requestFocus();
                    listView.setItemChecked(position,true);
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               List<City> citys = items.get(position).getDatas();
                // Row 0 returns the located city. gpsCities holds the one entry added in initView,
                // so the toast shows only if that list is empty.
                if (position == 0) {
                    if (gpsCities.size() > 0) {
                        City city = gpsCities.get(0);
                        setResult(200, new Intent().putExtra("CITY", city));
                        finish();
                    } else {
                        showShortToast(context, "暂无定位");
                    }
                }
                 else {
                    // A city row holds one city. Tapping the hot-city row itself returns the first
                    // hot city, and an empty hot list would throw here.
                    City city= citys.get(0);

                    setResult(200, new Intent().putExtra("CITY", city));
                    finish();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // Example: with row 5 at the top, the header shows the letter of that row's
                    // city; rows 0 and 1 show the fixed section titles.
                    if (firstVisibleItem == 0) {
                        titleText.setText("定位城市");
                    } else if (firstVisibleItem == 1) {
                        titleText.setText("热门城市");
                    } else  {
                        City city = items.get(firstVisibleItem).getDatas().get(0);
                        titleText.setText(city.getLetter());
                    }

                } catch (Exception e) {
                    // Errors such as a row index past the end of items leave the header text
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_head_back:
                finish();
                break;
        }
    }
}
