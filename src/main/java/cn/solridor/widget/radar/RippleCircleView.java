/*
 * Draws one ripple ring with the owning RippleOutLayout's shared paint, so changing that paint
 * changes every ring.
 */
package cn.solridor.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * RippleOutLayout 中的一圈波纹,用外层的画笔画一个充满自身的圆
 */
public class RippleCircleView extends View {

	private final RippleOutLayout owner;

	public RippleCircleView(RippleOutLayout owner, Context context) {
		super(context);
		this.owner = owner;
		setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		// The center (radius, radius) suits a square view; in a 200x100 view the circle has radius
		// 50 and sits at the left. Shrinking the radius by the stroke width keeps the stroke
		// inside the bounds.
		canvas.drawCircle(radius, radius, radius - owner.paint.getStrokeWidth(), owner.paint);
	}
}
