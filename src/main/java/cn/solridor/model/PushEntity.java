/*
 * Stores received push messages in the tb_push table via ORMLite, one row per message with title,
 * text, mobile, time, tid and a read flag. The id is generated by the database on insert, and
 * every column is declared non-null.
 */
package cn.solridor.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_push")
public class PushEntity implements Serializable {
	/**
	 * Column-name constant for mobile, the only column given a public constant for use in queries.
	 */
	public static final String MOBILE = "mobile";

	/**
	 * generatedId means the id is assigned when the row is inserted; an unsaved object holds 0.
	 */
	@DatabaseField(columnName = "id", generatedId = true, canBeNull = false)
	private int id;
	@DatabaseField(columnName = "title", canBeNull = false)
	private String title;
	@DatabaseField(columnName = "text", canBeNull = false)
	private String text;
	@DatabaseField(columnName = MOBILE, canBeNull = false)
	private String mobile;
	@DatabaseField(columnName = "time", canBeNull = false)
	private String time;
	@DatabaseField(columnName = "tid", canBeNull = false)
	private String tid;
	/**
	 * A primitive boolean, so a new object starts as unread (false) until setHasRead is called.
	 */
	@DatabaseField(columnName = "hasRead", canBeNull = false)
	private boolean hasRead;

	public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getText() {
		return text;
	}

	public String getTid() {
		return tid;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public boolean isHasRead() {
		return hasRead;
	}

	public void setHasRead(final boolean hasRead) {
		this.hasRead = hasRead;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public void setTid(final String tid) {
		this.tid = tid;
	}

	public void setTime(final String time) {
		this.time = time;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

}
