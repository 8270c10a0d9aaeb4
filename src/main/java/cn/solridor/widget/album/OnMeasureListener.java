/*
 * Callback receiving a view's measured width and height after measurement.
 */
package cn.solridor.widget.album;

public interface OnMeasureListener {
	void onMeasured(int width, int height);
}
