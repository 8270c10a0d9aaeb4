/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a new centre and zoom for the map.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
