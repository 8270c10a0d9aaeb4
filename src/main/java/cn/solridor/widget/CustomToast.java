/*
 * Builds toasts whose content is an inflated custom layout holding a message text view and an icon
 * image view, in place of the platform's default toast view. makeCustomToast creates the instance,
 * installs that layout and sets gravity and duration. setIcon and setText then look up views by id
 * inside the installed view, so they work only on a toast obtained from makeCustomToast.
 */
package cn.solridor.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;

/**
 * 自定义Toast
 * 
 */
public class CustomToast extends Toast {
	public CustomToast(Context context) {
		super(context);
	}

	/**
	 * 显示自定义图标的Toast，参数同原始的 makeText(Context context, CharSequence text, int
	 * duration){@link #makeText(Context, CharSequence, int)}<br>
	 * 可以在外部通过 {@link #setIcon(int)} 方法为其设置相应图标；
	 * <p />
	 * 注意：本类生成对象时，请使用 {@link #makeCustomToast(Context, CharSequence, int)}
	 */
	public static CustomToast makeCustomToast(Context context, 
			CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);

		LayoutInflater inflate = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root drops the root's layout_* attributes, so the toast window
		// decides the view's size.
		View v = inflate.inflate(R.layout.widget_custom_toast, null);// 使用view方式
		TextView tv = (TextView) v.findViewById(R.id.message_tv);
		tv.setText(text);

		result.setView(v);

		// Only vertical centering is requested, with zero x and y offsets.
		result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		result.setDuration(duration);

		return result;
	}

	/**
	 * 设置Toast中的图标，本方法只能修改当前布局中 id=icon_iv 的 ImageView 的图片
	 */
	public void setIcon(int resId) {
		// Both checks throw RuntimeException: the first when no view is set, the second when the
		// view has no icon_iv image.
		if (this.getView() == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		ImageView icon = (ImageView) this.getView().findViewById(R.id.icon_iv);
		if (icon == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		icon.setImageResource(resId);
	}

	/**
	 * 重置Toast的显示消息，不影响Toast的View和显示时间等属性；<br>
	 * 调用本方法后，建议重新调用show()方法。
	 */
	@Override
	public void setText(CharSequence s) {
		// Overrides Toast.setText so the text goes into this layout's message_tv, with the same
		// two RuntimeException checks as setIcon.
		if (this.getView() == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		TextView tv = (TextView) this.getView().findViewById(R.id.message_tv);
		if (tv == null) {
			throw new RuntimeException("This Toast was not created with Toast.makeText()");
		}
		tv.setText(s);
	}
}
