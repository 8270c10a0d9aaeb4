/*
 * Full-width dialog with a wheel for choosing gender, filled from the R.array.gender string array
 * with two visible items. onCreate inflates the layout, then finds the wheel, loads its data and
 * wires the buttons in that order, since each step uses rootView or wheelView set just before it.
 * Cancel sends the empty message 529. Confirm sends message 530 whose object is "男" for wheel
 * index 0 and "女" for any other index, so the value sent does not depend on the array's text.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.wheel.WheelView;
import cn.solridor.widget.wheel.adapter.ArrayWheelAdapter;

public class GenderDialog extends Dialog implements View.OnClickListener{

	GenderDialog dialog;
	private View rootView;
	private Context context;
	private Handler handler;
	private WheelView wheelView;
	private String gender;
	
	public GenderDialog(Context context, Handler handler, String gender) {
		super(context, R.style.dialog_login);
		this.context = context;
		this.handler = handler;
		this.gender = gender;
	}
	
	private void initWheel(){
		try {
			wheelView = (WheelView) rootView.findViewById(R.id.sex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initWheelData(){
		try {
			String arrays[] = context.getResources().getStringArray(R.array.gender);
			wheelView.setViewAdapter(new ArrayWheelAdapter<CharSequence>(context, arrays));
			wheelView.setVisibleItems(2);
			// The caller passes the stored sex ("man"/"women"); "男" is taken as well.
			wheelView.setCurrentItem("男".equals(gender) || "man".equals(gender) ? 0 : 1);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void setClickListeners(){
		rootView.findViewById(R.id.cancel).setOnClickListener(this);
		rootView.findViewById(R.id.sure).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			handler.sendEmptyMessage(529);
			break;
		case R.id.sure:
			// Index 0 maps to "男" both here and in the preselection in initWheelData, so the
			// array's first entry has to be the male option for the two to agree.
			handler.sendMessage(handler.obtainMessage(530, wheelView.getCurrentItem() == 0 ? "男" : "女"));
			break;
		default:
			break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_gender, null);
		dialog = this;
		rootView = layout;
		// Minimum width is set to the screen width so the dialog spans the screen.
		layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
		setContentView(layout);
		
		initWheel();
		initWheelData();
		setClickListeners();
		// HdUtils.setFont is given the whole inflated layout and the app typeface after the
		// content view is set.
		Typeface typeface = MyApp.instance.getTypeface();
		HdUtils.setFont((ViewGroup)rootView, typeface);
	}

	
}
