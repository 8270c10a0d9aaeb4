/*
 * Callback for each DEL key-down that the edit text's connection intercepts.
 */
package cn.solridor.widget.password.imebugfixer;

public interface DelKeyListener {
    void onDelKey();
}
