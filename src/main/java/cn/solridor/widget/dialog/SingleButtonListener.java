/*
 * Receives the SingleButtonDialog whose button was pressed, so it can act on it or dismiss it.
 */
package cn.solridor.widget.dialog;

public interface SingleButtonListener {
	void onClick(SingleButtonDialog dialog);
}
