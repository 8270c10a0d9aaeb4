/*
 * Shows a dialog with three wheels whose positions are indexes into number lists: year index 0 is
 * 1900, and month and day index 0 are 1. The confirm button turns the positions into a yyyy-MM-dd
 * string, clamps the day to the month's length, and hands the same string to both listener
 * callbacks. Any click then dismisses. create and newInstance build identical dialogs.
 */
package cn.solridor.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.wheel.WheelView;
import cn.solridor.widget.wheel.adapter.ArrayWheelAdapter;

/**
 * 生日选择对话框:年/月/日三个滚轮
 */
public class BirthdayDatePicker extends Dialog implements View.OnClickListener {

	/**
	 * Year at wheel index 0. onClick adds the wheel index back onto it.
	 */
	private static final int FIRST_YEAR = 1900;
	private Context context;
	private DatePickListener listener;
	private WheelView yearWheel, monthWheel, dayWheel;

	private BirthdayDatePicker(Context context) {
		super(context, R.style.dialog_login);
		this.context = context;
	}

	public static BirthdayDatePicker create(Context context) {
		return new BirthdayDatePicker(context);
	}

	public static BirthdayDatePicker newInstance(Context context) {
		return new BirthdayDatePicker(context);
	}

	public void setDatePickListener(DatePickListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds an inclusive range as strings: numbers(1, 12) gives "1" through "12". If to is more
	 * than one below from, the size is negative and the array allocation throws.
	 */
	private static String[] numbers(int from, int to) {
		String[] items = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			items[i - from] = String.valueOf(i);
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_birthday_picker, null);
		// A minimum width of the screen width makes the dialog span the screen.
		layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
		setContentView(layout);
		yearWheel = (WheelView) layout.findViewById(R.id.wv_date_of_year);
		monthWheel = (WheelView) layout.findViewById(R.id.wv_date_of_month);
		dayWheel = (WheelView) layout.findViewById(R.id.wv_date_of_day);
		// The year list runs from 1900 to the current year, so it gains an entry each calendar
		// year.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(FIRST_YEAR, thisYear)));
		monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(1, 12)));
		// Always 31 days. Impossible dates are clamped on confirm rather than by shrinking the
		// wheel.
		dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, numbers(1, 31)));
		// Opens on 1990, which is index 90.
		yearWheel.setCurrentItem(1990 - FIRST_YEAR);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.sure).setOnClickListener(this);
		HdUtils.setFont(layout, MyApp.instance.getTypeface());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sure && listener != null) {
			Calendar calendar = Calendar.getInstance();
			// clear() drops the current time fields, so only the year, month and day set below
			// count.
			calendar.clear();
			// Month index 0 to 11 matches Calendar's zero-based months. Day 1 is set only so the
			// month's length can be read.
			calendar.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
			// 日不超过该月天数(如2月30日取2月最后一天)
			int day = Math.min(dayWheel.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			// For example, year index 100, month index 1 and day index 29 give "2000-02-29",
			// because 2000 has 29 February days. The same picks with year index 99 give
			// "1999-02-28".
			String date = String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR), monthWheel.getCurrentItem() + 1, day);
			listener.onDateSelected(date);
			listener.onDateSet(date);
		}
		// Runs for every click, so cancel, or confirm with no listener set, just closes the
		// dialog.
		dismiss();
	}
}
