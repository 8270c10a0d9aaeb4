/*
 * Receives the letter the finger has moved onto in the side index.
 */
package cn.solridor.widget.sortletter;

/**
 * 侧边字母栏触摸到某个字母时回调
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String letter);
}
