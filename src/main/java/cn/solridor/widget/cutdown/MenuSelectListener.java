/*
 * Receives a drop-down pick after the title has been updated and the popup closed; view is the
 * clicked list row.
 */
package cn.solridor.widget.cutdown;

import android.view.View;

/**
 * 下拉菜单选中回调:row 为选中的行,menuIndex 为第几个菜单
 */
public interface MenuSelectListener {
	void onSelected(View view, int row, int menuIndex);
}
