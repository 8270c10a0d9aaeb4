/*
 * Full-screen dialog hosting an HDAudioRecorderButton together with an animated mic icon and a
 * RippleView. onCreate inflates the layout and sets dialog to this; initViews then hands the
 * animation, the ripple view and the dialog to the button, and initListener registers a finish
 * callback. When recording finishes, the callback wraps the duration in seconds and the file path
 * in a Recorder, sends it as message 499 to the handler, and dismisses the dialog.
 */
package cn.solridor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.solridor.R;
import cn.solridor.utils.CommonUtils;
import cn.solridor.widget.radar.RippleView;
import cn.solridor.widget.record.AudioFinishListener;
import cn.solridor.widget.record.HDAudioRecorderButton;
import cn.solridor.widget.record.Recorder;

public class RecordDialog extends Dialog{

	
	Handler handler;
	private Context context;
	RecordDialog dialog;
	private View rootView;
	private HDAudioRecorderButton recorderButton;
	private ImageView micIcon;
	private RippleView rippleView;
	private AnimationDrawable animation;
	
	public RecordDialog(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
	}

	private void initViews(){
		try {
			rippleView = (RippleView) rootView.findViewById(R.id.ripplyView);
			micIcon = (ImageView) rootView.findViewById(R.id.micIcon);
			recorderButton = (HDAudioRecorderButton) rootView.findViewById(R.id.recorderButton);
			// The cast requires the mic icon's background to be an AnimationDrawable; it is
			// stopped here and given to the button to drive.
			animation = (AnimationDrawable) micIcon.getBackground();
			animation.stop();
			recorderButton.setAnimationDrawable(animation);
			recorderButton.setRsv(rippleView);
			recorderButton.setDialog(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initData(){
		
	}
	
	private void initListener(){
		recorderButton.setAudioFinishRecorderListener(new AudioFinishListener() {
			
			@Override
			public void onFinish(float seconds, String filePath) {
				Recorder recorder = new Recorder(seconds, filePath);
				handler.sendMessage(handler.obtainMessage(499, recorder));
				dialog.dismiss();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_record, null);
		// dialog has to be set before initViews and initListener, which pass it to the button and
		// later call dismiss on it.
		dialog = this;
		rootView = layout;
		layout.setMinimumWidth(CommonUtils.getScreenWidth(context));
		setContentView(layout);
		// The window is set to match parent on both axes after setContentView, so the dialog fills
		// the screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initViews();
		initData();
		initListener();
	}
}
