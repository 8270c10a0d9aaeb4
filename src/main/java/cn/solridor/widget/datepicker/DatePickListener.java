/*
 * Both methods default to doing nothing, so an implementation overrides only the one it uses; the
 * picker always calls both.
 */
package cn.solridor.widget.datepicker;

/**
 * 生日选择回调,日期格式 yyyy-MM-dd。两种写法的调用者各实现其一
 */
public interface DatePickListener {

	default void onDateSelected(String date) {
	}

	default void onDateSet(String date) {
	}
}
