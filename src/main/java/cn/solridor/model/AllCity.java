/*
 * Holds a list of City entries together with an integer cityType, as a serializable bean with a
 * no-arg constructor and plain getters and setters.
 */
package cn.solridor.model;

import java.io.Serializable;
import java.util.List;

public class AllCity implements Serializable {

	private int cityType;
	/**
	 * Kept by reference: the constructor and setDatas store the caller's list as given, so later
	 * changes to that list show through getDatas.
	 */
	private List<City> datas;

	public AllCity() {

	}

	public AllCity(int cityType, List<City> datas) {
		super();
		this.cityType = cityType;
		this.datas = datas;
	}

	public int getCityType() {
		return cityType;
	}

	public List<City> getDatas() {
		return datas;
	}

	public void setCityType(final int cityType) {
		this.cityType = cityType;
	}

	public void setDatas(final List<City> datas) {
		this.datas = datas;
	}

}
