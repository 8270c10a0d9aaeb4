/*
 * Records one picture slot's selection state: a position index, a selected flag and an integer
 * types value, set either at construction or through setters.
 */
package cn.solridor.model;

import java.io.Serializable;

public class SelectPicVo implements Serializable {

	private int postion;
	private boolean selected;
	private int types;

	public SelectPicVo() {

	}

	/**
	 * Argument order is position, selected, types; no range check is done, so a negative position
	 * is stored as given.
	 */
	public SelectPicVo(final int postion, final boolean selected, final int types) {
		super();
		this.postion = postion;
		this.selected = selected;
		this.types = types;
	}

	public int getPostion() {
		return postion;
	}

	public int getTypes() {
		return types;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setPostion(final int postion) {
		this.postion = postion;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public void setTypes(final int types) {
		this.types = types;
	}

}
