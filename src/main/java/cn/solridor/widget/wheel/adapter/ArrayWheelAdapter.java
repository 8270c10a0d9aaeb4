/*
 * Wraps an array for WheelView, giving its length and each item as text.
 */
package cn.solridor.widget.wheel.adapter;

import android.content.Context;

/**
 * 滚轮的数组数据
 */
public class ArrayWheelAdapter<T> {

	private Context context;
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// Out-of-range indexes yield null, which WheelView's onDraw skips.
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		return item instanceof CharSequence ? (CharSequence) item : item.toString();
	}
}
