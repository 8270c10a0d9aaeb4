/*
 * Callback for a ConfirmDialog button; it receives the dialog so it can dismiss it.
 */
package cn.solridor.widget.dialog;

public interface ConfirmDialogListener {
	void onClick(ConfirmDialog dialog);
}
