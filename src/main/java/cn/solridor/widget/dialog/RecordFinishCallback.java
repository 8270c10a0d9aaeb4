/*
 * Passes the recorder's finish event to RecordingDialog. It wraps the duration and file path in a
 * Recorder, posts it to the dialog's Handler with what 499, and then dismisses the dialog through
 * its self-reference.
 */
package cn.solridor.widget.dialog;

import cn.solridor.widget.record.AudioFinishListener;
import cn.solridor.widget.record.Recorder;

class RecordFinishCallback implements AudioFinishListener{

	final RecordingDialog dialog;

	RecordFinishCallback(RecordingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFinish(float rcdTime, String filePath) {
		Recorder recorder = new Recorder(rcdTime, filePath);
		dialog.handler.sendMessage(dialog.handler.obtainMessage(499, recorder));
		dialog.dialog.dismiss();
	}
}
