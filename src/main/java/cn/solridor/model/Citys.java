/*
 * Holds the parsed city list as one mutable ArrayList of City, reached only through a plain getter
 * and setter.
 */
package cn.solridor.model;

import java.util.ArrayList;

/**
 * 城市列表(assets/cityall.txt)
 */
public class Citys {

	private ArrayList<City> list;

	public ArrayList<City> getList() {
		return list;
	}

	public void setList(ArrayList<City> list) {
		this.list = list;
	}
}
