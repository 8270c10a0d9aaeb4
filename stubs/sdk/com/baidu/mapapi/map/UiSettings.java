/*
 * Stand-in for the Baidu map SDK's UiSettings: whether the map follows the user's gestures.
 */
package com.baidu.mapapi.map;

public class UiSettings {
	boolean gesturesEnabled = true;

	public void setAllGesturesEnabled(boolean enabled) {
		gesturesEnabled = enabled;
	}
}
