/*
 * One-method callback that hands its implementer the position of the item acted on.
 */
package cn.solridor.utils;

/**
 * 拜托某项技能
 */
public interface BaituoClickListener {

	void baituo(int position);
}
