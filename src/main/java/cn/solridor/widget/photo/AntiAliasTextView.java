/*
 * TextView that forces anti-aliasing and bitmap filtering on its drawing, then frames itself with
 * a white outline. Each onDraw installs the filter, lets TextView draw the text, and strokes four
 * lines along its edges.
 */
package cn.solridor.widget.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("DrawAllocation")
public class AntiAliasTextView extends TextView {

    private Paint paint = new Paint();

    public AntiAliasTextView(Context context) {
        this(context,null);
    }

    public AntiAliasTextView(Context context,AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public AntiAliasTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        paint.setAntiAlias(true);//关键
        paint.setColor(Color.WHITE);
        // The 7 px stroke is centred on each edge line, so about half of it falls outside the
        // view's bounds.
        paint.setStrokeWidth(7);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter clears no paint flags and sets both, affecting everything drawn afterwards on
        // this canvas, including the text.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        canvas.drawLine(0, 0, w, 0, paint);
        canvas.drawLine(w, 0, w, h, paint);
        canvas.drawLine(w, h, 0, h, paint);
        canvas.drawLine(0, h, 0, 0, paint);

    }
}
