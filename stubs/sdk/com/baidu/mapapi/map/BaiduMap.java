/*
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the map status and the overlays it is given
 * (nothing is drawn). A drag on its MapView moves the centre and reports the change to the
 * status-change listener; setMapStatus itself reports nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final UiSettings uiSettings = new UiSettings();
	private OnMapStatusChangeListener statusChangeListener;

	public void clear() {
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	/** A drag of dx, dy pixels: the centre moves the other way, at the scale of the zoom level. */
	void drag(float dx, float dy, boolean finished) {
		if (!uiSettings.gesturesEnabled) {
			return;
		}
		double degreesPerPixel = 360.0 / (256 * Math.pow(2, mapStatus.zoom));
		mapStatus = new MapStatus(new LatLng(mapStatus.target.latitude + dy * degreesPerPixel,
				mapStatus.target.longitude - dx * degreesPerPixel), mapStatus.zoom);
		if (statusChangeListener != null) {
			if (finished) {
				statusChangeListener.onMapStatusChangeFinish(mapStatus);
			} else {
				statusChangeListener.onMapStatusChange(mapStatus);
			}
		}
	}

	void dragStart() {
		if (uiSettings.gesturesEnabled && statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(mapStatus);
		}
	}
}
