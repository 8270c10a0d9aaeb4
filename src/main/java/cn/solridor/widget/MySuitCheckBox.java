/*
 * A CheckBox that refuses to become checked once the app-wide count from MyApp reaches 3, showing
 * a toast instead.
 */
package cn.solridor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.solridor.application.MyApp;

/**
 * 限制特长checkbox数量
 */
public class MySuitCheckBox extends CheckBox {
    public MySuitCheckBox(Context context) {
        super(context);
    }

    public MySuitCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySuitCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /*
     * MyApp.getMode 获取选中特长数量，达到3个时
     * 不再允许选中。
     */
    @Override
    public void setChecked(boolean checked) {
        // Only checking is gated; unchecking always passes through. A refused check leaves the
        // state unchanged, and because CheckBox toggling goes through setChecked, clicks are
        // limited too.
        if (MyApp.instance.getMode() >= 3 && checked) {
            Toast.makeText(MyApp.instance.getApplicationContext(), "最多只能选择3个特长哟~", Toast.LENGTH_SHORT)
                    .show();
        } else {
            super.setChecked(checked);
        }
    }
}
