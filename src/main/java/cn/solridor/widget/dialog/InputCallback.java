/*
 * Receives a dialog's validated text input, or its cancel action.
 */
package cn.solridor.widget.dialog;

public interface InputCallback {
	void onInput(String input);

	void cancel();
}
