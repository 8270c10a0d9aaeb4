/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical layout holding the
 * refreshable view. Pulling down at its top (or up at its end, where the mode allows) and letting
 * go past a short distance starts a refresh and calls the listener; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	T refreshableView;
	final TextView headerView;
	final TextView footerView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private boolean refreshing;
	private boolean fromEnd;
	private final int touchSlop;
	private float downY;
	private int pull; // 1 pulling down at the start, -1 pulling up at the end, 0 none

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = label(context);
		footerView = label(context);
		refreshableView = createRefreshableView(context, attrs);
		addRefreshableView(refreshableView);
	}

	private static TextView label(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setVisibility(View.GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Places the header, the view and the footer; lists put the labels inside the list. */
	void addRefreshableView(T view) {
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		this.listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
		this.listener = null;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** True while the refresh in progress was started by pulling up at the end. */
	public final boolean isFooterShown() {
		return refreshing && fromEnd;
	}

	/** Shows the refreshing state at the start and calls the listener, as a pull down would. */
	public final void setRefreshing() {
		startRefresh(false);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	private void startRefresh(boolean end) {
		refreshing = true;
		fromEnd = end;
		TextView label = end ? footerView : headerView;
		label.setText("正在加载...");
		label.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null) {
			if (end) {
				listener2.onPullUpToRefresh(this);
			} else {
				listener2.onPullDownToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false while refreshing lets the list scroll under the finger; the library by
		// default eats move events while it refreshes.
		if (refreshing || !isEnabled()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
				pull = 1;
			} else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
				pull = -1;
			}
			break;
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pull == 0) {
			return super.onTouchEvent(ev);
		}
		float distance = (ev.getY() - downY) * pull;
		// The release point here is four touch slops; the library compares the pull against the
		// header's height instead.
		boolean far = distance > touchSlop * 4;
		TextView label = pull > 0 ? headerView : footerView;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			label.setText(far ? "松开刷新" : (pull > 0 ? "下拉刷新" : "上拉加载更多"));
			// Only the label appears and nothing moves with the finger, whereas the library
			// scrolls the layout to reveal the header as the pull grows.
			label.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			boolean end = pull < 0;
			pull = 0;
			if (far) {
				startRefresh(end);
			} else {
				label.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pull = 0;
			label.setVisibility(View.GONE);
			break;
		}
		return true;
	}
}
