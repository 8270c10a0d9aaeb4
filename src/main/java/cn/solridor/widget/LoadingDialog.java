/*
 * Modal dialog built from view_loading that shows a spinner with an optional message, and can then
 * switch to a success or error icon and dismiss itself after a delay. create applies the message
 * and the cancel flags. showResult hides the spinner, updates the icons and message, and posts the
 * dismiss on a Handler, calling an optional DismissCallback first.
 */
package cn.solridor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solridor.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView successIcon;
    private ImageView errorIcon;
    private Context context;


    public LoadingDialog(Context context) {
        super(context, R.style.HDDialog);
        this.context = context;
        // The four child views are looked up once and kept, so setMessage and showResult can
        // change them later.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        this.messageView = ((TextView) view.findViewById(R.id.tv_loading_message));
        this.progressBar = ((ProgressBar) view.findViewById(R.id.pb_loading));
        this.successIcon = ((ImageView) view.findViewById(R.id.iv_loading_successIcon));
        this.errorIcon = ((ImageView) view.findViewById(R.id.iv_loading_errorIcon));
        setContentView(view);
    }

    public static LoadingDialog show(Context context, String message) {
        // Cancelable both by the back key and by touching outside.
        return create(context, message, true, true);
    }

    /**
     * The message is set only when isEmptyValue is false.
     */
    public static LoadingDialog create(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        LoadingDialog dialog = new LoadingDialog(context);

        if(!isEmptyValue(message)){ //有值的情况下
        	dialog.setMessage(message);
        }
       
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }
    
    //如果是空值返回true
    public static boolean isEmptyValue(Object obj){
    	// Compares the string form, so null, "" and the text "null" count as empty, while " " does
    	// not.
    	return obj == null || "".equals(obj.toString()) || "null".equals(obj.toString());
    }

    public void setMessage(String message) {
        // The message view becomes visible even for an empty message, and the text it already had
        // is then kept.
        this.messageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            this.messageView.setText(message);
        }
    }

    public void showResult(boolean success, String message, int delayMillis) {
        showResult(success, message, delayMillis, null);
    }

    /**
     * delayMillis is the delay in ms before the delayed dismiss.
     */
    public void showResult(boolean success, String message, int delayMillis, final DismissCallback callback) {
        // With no delay, a dialog that is showing is dismissed at once, before the icons change;
        // the runnable posted below still runs and dismisses again.
        if ((delayMillis <= 0) && (isShowing())) {
            dismiss();
        }
        this.progressBar.setVisibility(View.GONE);
        this.successIcon.setVisibility(success ? View.VISIBLE : View.GONE);
        this.errorIcon.setVisibility(success ? View.GONE : View.VISIBLE);
        setMessage(message);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onFinished();
                    dismiss();
                }
            }
        }, delayMillis);
    }
}
