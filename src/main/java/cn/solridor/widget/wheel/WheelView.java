/*
 * A vertical picker that draws the adapter's items as rows around a centre band marked by two
 * lines. Dragging adds up a pixel offset, and currentItem steps by one for each itemHeight moved.
 * Lifting the finger drops the leftover offset, so the current row snaps back to the centre.
 */
package cn.solridor.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.solridor.widget.wheel.adapter.ArrayWheelAdapter;

/**
 * 滚轮选择控件:上下拖动切换当前项,当前项居中显示
 */
public class WheelView extends View {

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private int itemHeight;
	private float lastY;
	private float offset;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#FFC107"));
		linePaint.setStrokeWidth(density);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// Applies the current index again so it is clamped to the new adapter's range.
		setCurrentItem(currentItem);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter != null && adapter.getItemsCount() > 0) {
			// Clamps into range: 9 with five items becomes 4. Without an adapter or items, the
			// index is kept as given.
			index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		}
		currentItem = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for one row more than visibleItems, so five rows of 40 pixels request 240 pixels,
		// unless the parent's spec decides otherwise.
		int height = resolveSize(itemHeight * (visibleItems + 1), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps parent views from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// 每拖过一行的高度切换一项
			while (offset >= itemHeight && currentItem > 0) {
				// Dragging down 95 pixels with 40-pixel rows steps back two items and leaves 15.
				// At the first or last item the offset keeps growing instead.
				offset -= itemHeight;
				currentItem--;
			}
			while (offset <= -itemHeight && adapter != null && currentItem < adapter.getItemsCount() - 1) {
				offset += itemHeight;
				currentItem++;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		// One extra row is drawn on each side, 3 per side for five visible, so rows sliding in
		// during a drag show. Indexes outside the adapter give null and are skipped.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			CharSequence text = adapter.getItemText(i);
			if (text == null) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + offset;
			textPaint.setColor(i == currentItem ? Color.parseColor("#212121") : Color.parseColor("#9E9E9E"));
			canvas.drawText(text.toString(), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
