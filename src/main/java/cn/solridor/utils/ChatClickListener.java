/*
 * Single-method callback that hands its implementer the position of the chosen item.
 */
package cn.solridor.utils;

/**
 * 就某项技能聊天
 */
public interface ChatClickListener {

	void chat(int position);
}
