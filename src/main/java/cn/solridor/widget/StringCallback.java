/*
 * Single-method callback that receives one String result through onResult.
 */
package cn.solridor.widget;

public interface StringCallback {
	void onResult(String result);
}
