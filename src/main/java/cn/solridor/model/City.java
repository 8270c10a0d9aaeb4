/*
 * Maps one city row of the tb_city table through ORMLite annotations. The public string constants
 * double as the column names, so queries can name columns without repeating literals. Coordinates,
 * letter and pinyi are all kept as strings.
 */
package cn.solridor.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_city")
public class City implements Serializable {
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	public static final String NAME = "name";
	public static final String HOT = "hot";
	public static final String PINYI = "pinyi";
	public static final String LETTER = "letter";
	private static final long serialVersionUID = 4570171134445159311L;

	/**
	 * lat, lng, name and letter are declared non-null columns, while pinyi and hot may be null.
	 */
	@DatabaseField(columnName = LAT, canBeNull = false)
	public String lat;
	/**
	 * name is the id column, so each city name is a key and two City objects with the same name
	 * map to one row.
	 */
	@DatabaseField(columnName = NAME, canBeNull = false, id = true)
	public String name;
	@DatabaseField(columnName = LNG, canBeNull = false)
	private String lng;
	@DatabaseField(columnName = LETTER, canBeNull = false)
	public String letter;
	@DatabaseField(columnName = PINYI, canBeNull = true)
	public String pinyi;

	@DatabaseField(columnName = HOT, canBeNull = true)
	public String hot;

	public City() {
		super();
	}

	/**
	 * Sets only name and pinyi; lat, lng and letter stay null even though their columns are
	 * declared non-null.
	 */
	public City(final String name, final String pinyi) {
		this.name = name;
		this.pinyi = pinyi;
	}

	public City(final String name, final String lat, final String lng) {
		this.name = name;
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * These static getters return the column-name constants, not any field value.
	 */
	public static String getLAT() {
		return LAT;
	}

	public static String getLNG() {
		return LNG;
	}

	public static String getNAME() {
		return NAME;
	}

	public String getHot() {
		return hot;
	}

	public String getLat() {
		return lat;
	}

	public String getLetter() {
		return letter;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getPinyi() {
		return pinyi;
	}

	public void setHot(final String hot) {
		this.hot = hot;
	}

	public void setLat(final String lat) {
		this.lat = lat;
	}

	public void setLetter(final String letter) {
		this.letter = letter;
	}

	public void setLng(final String lng) {
		this.lng = lng;
	}

	public void setName(final String name) {
		this.name = name;
	}

}
