/*
 * Builds a row of equal-width title TextViews, one per menu, capped at mMenuCount. Tapping a title
 * opens a focusable PopupWindow under the whole row with that menu's options. Picking a row
 * rewrites the title, dismisses the popup and calls the listener. The title style setters must be
 * called before setmMenuItems because titles are styled when built, while showCheck, showDivider
 * and mShowCount are read each time a popup opens.
 */
package cn.solridor.widget.cutdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单:一排菜单标题,点击标题弹出选项列表,选中后标题显示选项并回调
 */
public class HdDropDownMenu extends LinearLayout {

	/**
	 * The default of 1 builds only the first menu unless it is raised. A shorter list lowers it
	 * further.
	 */
	private int mMenuCount = 1;
	/**
	 * Maximum rows shown before the popup's list scrolls.
	 */
	private int mShowCount = 5;
	private boolean showCheck = true;
	private boolean showDivider = true;
	/**
	 * Passed to TextView.setTextSize, so it is in sp.
	 */
	private int mMenuTitleTextSize = 14;
	private int mMenuTitleTextColor = Color.parseColor("#757575");
	private int mMenuPressedTitleTextColor = Color.parseColor("#212121");
	private int mArrowMarginTitle = 10;
	/**
	 * Initial title for each menu. Menus past its length, or all menus when it is null, start with
	 * their first option.
	 */
	private String[] defaultMenuTitle;
	/**
	 * Looked up by menu index when a popup opens. The caller's list itself is held, so later
	 * changes to it show up in new popups.
	 */
	private List<String[]> mMenuItems;
	private MenuSelectListener menuSelectListener;
	/**
	 * Replaced each time a menu opens. The item click handler dismisses whichever popup is
	 * current.
	 */
	private PopupWindow popupWindow;
	private boolean isDebug;

	public HdDropDownMenu(Context context) {
		super(context);
	}

	public HdDropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmMenuCount(int mMenuCount) {
		this.mMenuCount = mMenuCount;
	}

	public void setmShowCount(int mShowCount) {
		this.mShowCount = mShowCount;
	}

	public void setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
	}

	public void setmMenuTitleTextSize(int mMenuTitleTextSize) {
		this.mMenuTitleTextSize = mMenuTitleTextSize;
	}

	public void setmMenuPressedTitleTextColor(int color) {
		this.mMenuPressedTitleTextColor = color;
	}

	public void setDefaultMenuTitle(String[] defaultMenuTitle) {
		this.defaultMenuTitle = defaultMenuTitle;
	}

	public void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
	}

	public void setmArrowMarginTitle(int mArrowMarginTitle) {
		this.mArrowMarginTitle = mArrowMarginTitle;
	}

	public void setMenuSelectedListener(MenuSelectListener menuSelectListener) {
		this.menuSelectListener = menuSelectListener;
	}

	public void setIsDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	/**
	 * 设置各菜单的选项并生成菜单标题
	 */
	public void setmMenuItems(List<String[]> titles, List<int[]> ids) {
		this.mMenuItems = titles;
		// Clears the old titles, so calling again replaces the row instead of appending to it.
		removeAllViews();
		for (int i = 0; i < mMenuCount && i < titles.size(); i++) {
			// Copied into a final local so each click listener keeps its own index.
			final int menuIndex = i;
			final TextView titleView = new TextView(getContext());
			titleView.setGravity(Gravity.CENTER);
			titleView.setTextSize(mMenuTitleTextSize);
			titleView.setTextColor(mMenuTitleTextColor);
			titleView.setCompoundDrawablePadding(mArrowMarginTitle);
			// For example, defaultMenuTitle {"Area"} with two menus shows "Area ▾" and then the
			// second menu's first option. An empty option array with no default title throws here.
			setTitle(titleView, defaultMenuTitle != null && i < defaultMenuTitle.length ? defaultMenuTitle[i] : titles.get(i)[0]);
			titleView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu(titleView, menuIndex);
				}
			});
			// Width 0 with weight 1 splits the row equally among the titles.
			addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	private void setTitle(TextView titleView, String title) {
		// The arrow is part of the text, so every title is the given string plus " ▾".
		titleView.setText(title + " ▾");
	}

	private void showMenu(final TextView titleView, final int menuIndex) {
		final String[] items = mMenuItems.get(menuIndex);
		ListView listView = new ListView(getContext());
		listView.setBackgroundColor(Color.WHITE);
		if (!showDivider) {
			listView.setDividerHeight(0);
		}
		listView.setAdapter(new ArrayAdapter<String>(getContext(), showCheck ? android.R.layout.simple_list_item_single_choice
				: android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setTitle(titleView, items[position]);
				popupWindow.dismiss();
				if (menuSelectListener != null) {
					menuSelectListener.onSelected(view, position, menuIndex);
				}
			}
		});
		// Each row is 48 dp in pixels. At density 3 that is 144 px, so mShowCount 5 with 8 options
		// makes the popup 720 px tall, while 3 options make it 432 px.
		int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
		// The width matches the whole row, not the tapped title. The true argument makes the popup
		// focusable, so back and outside taps reach it.
		popupWindow = new PopupWindow(listView, getWidth(), rowHeight * Math.min(mShowCount, items.length), true);
		// With a background set, touching outside closes the popup on older platform versions as
		// well.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Restores the normal color however the popup closes: a pick, an outside tap or back.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleView.setTextColor(mMenuTitleTextColor);
			}
		});
		// The pressed color marks the open menu until it is dismissed.
		titleView.setTextColor(mMenuPressedTitleTextColor);
		popupWindow.showAsDropDown(this);
	}
}
