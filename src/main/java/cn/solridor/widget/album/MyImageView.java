/*
 * An ImageView that reports its measured width and height to an optional OnMeasureListener after
 * every measure pass; ImageGridAdapter uses this to record cell size.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	private OnMeasureListener onMeasureListener;

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The report comes after super.onMeasure, so getMeasuredWidth and getMeasuredHeight hold
		// this pass's values.
		if (onMeasureListener != null) {
			onMeasureListener.onMeasured(this.getMeasuredWidth(),this.getMeasuredHeight());
		}
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}
}
