/*
 * A CheckBox that refuses to become checked while MyApp's state is 5 or more, showing a short
 * toast instead; calls that uncheck the box always reach the superclass.
 */
package cn.solridor.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.solridor.application.MyApp;

public class MyCheckBox extends CheckBox {

	public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCheckBox(Context context) {
		super(context);
	}

	@Override
	public void setChecked(boolean checked) {
		// no further checking once five pictures are selected
		if(MyApp.instance.getState() >= 5 && checked){
			// Returning without super.setChecked leaves the box in its current state, and no
			// change listener is notified.
			Toast.makeText(MyApp.instance.getApplicationContext(), "最多只能选择5张照片,把最美的挑出来", Toast.LENGTH_SHORT).show();
		}else {
			super.setChecked(checked);
		}
	}

}
