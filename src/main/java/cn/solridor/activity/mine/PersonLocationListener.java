/*
 * Receives location fixes and writes the city name and coordinates into fields of the given
 * PersonInfoActivity, updates its city label and saves the result through HdUtils.saveLocations.
 * An empty city falls back to a fixed city name and coordinates. The location client is stopped
 * only once a non-empty city arrives.
 */
package cn.solridor.activity.mine;

import android.text.TextUtils;

import cn.solridor.utils.HdUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public class PersonLocationListener implements BDLocationListener {

    final PersonInfoActivity activity;

    public PersonLocationListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        try {
            String city = bdLocation.getCity();
            if (TextUtils.isEmpty(city)) {
                activity.locatedCity = "北京";
                activity.latitude = 39.5427;
                activity.longitude = 116.2312;
            } else {
                // Keeps every character of the city name except the last, so a four-character name
                // becomes three characters; the branch guarantees at least one character.
                activity.locatedCity = city.substring(0, bdLocation.getCity().length() - 1);
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                latLng = HdUtils.transBd(latLng);
                // If the converted point is null, the coordinates keep their earlier values but
                // the city is still saved with them.
                if (latLng != null) {
                    activity.latitude = latLng.latitude;
                    activity.longitude = latLng.longitude;
                }
                activity.locationClient.stop();
            }
            activity.cityText.setText(activity.locatedCity);
            HdUtils.saveLocations(activity.context, activity.locatedCity, activity.latitude, activity.longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {

    }
}
