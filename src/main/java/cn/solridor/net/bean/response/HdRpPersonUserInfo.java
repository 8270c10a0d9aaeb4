/*
 * Maps a user profile both from response data and onto the ORMLite table tb_user_info, extending
 * ChatPerson so it can stand wherever a ChatPerson is expected. The String constants name the
 * columns and feed the @DatabaseField annotations, with mobile as the primary key. Four getters
 * and four setters override ChatPerson, so code holding a ChatPerson reads and writes these
 * fields.
 */
package cn.solridor.net.bean.response;

import cn.solridor.model.ChatPerson;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_user_info")
public class HdRpPersonUserInfo extends ChatPerson implements Serializable {

	private static final long serialVersionUID = 4112538232542060177L;

	/**
	 * Column names shared by the annotations below; renaming a constant renames the column, so
	 * rows stored under the old name no longer map.
	 */
	public static final String MOBILE = "mobile";
	public static final String NICK = "nick";
	public static final String UID = "uid";
	public static final String BIRTHDAY = "birthday";
	public static final String AVATAR = "avatar";
	public static final String INTRO = "intro";
	public static final String SEX = "sex";
	public static final String INDUSTRY = "industry";
	public static final String SKILL = "skill";
	public static final String IMAGEWALL = "imagewall";
	public static final String CITY = "city";
	public static final String STATES = "states";
	public static final String STARSIGN = "starsign";
	public static final String YEARSIGN = "yearsign";

	/**
	 * The id column, so a stored row is found by mobile, and two profiles with the same mobile
	 * address the same row.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = MOBILE)
	private String mobile;

	/**
	 * nick and uid are declared NOT NULL, so storing a profile with either one unset fails at the
	 * database.
	 */
	@DatabaseField(canBeNull = false, columnName = NICK)
	private String nick;

	@DatabaseField(canBeNull = false, columnName = UID)
	private String uid;

	/**
	 * The remaining columns allow null, so a profile missing any of them still stores.
	 */
	@DatabaseField(canBeNull = true, columnName = BIRTHDAY)
	private String birthday;

	@DatabaseField(canBeNull = true, columnName = AVATAR)
	private String avatar;

	@DatabaseField(canBeNull = true, columnName = INTRO)
	private String intro;

	@DatabaseField(canBeNull = true, columnName = SEX)
	private String sex;

	@DatabaseField(canBeNull = true, columnName = INDUSTRY)
	private String industry;

	@DatabaseField(canBeNull = true, columnName = SKILL)
	private String skill;

	@DatabaseField(canBeNull = true, columnName = IMAGEWALL)
	private String imagewall;

	@DatabaseField(canBeNull = true, columnName = CITY)
	private String city;

	@DatabaseField(canBeNull = true, columnName = STATES)
	private String states;

	@DatabaseField(canBeNull = true, columnName = STARSIGN)
	private String starsign;

	@DatabaseField(canBeNull = true, columnName = YEARSIGN)
	private String yearsign;

	private String slient;

	/**
	 * The chat account's password. Only the owner's own profile carries it, and like slient it is
	 * never stored in tb_user_info.
	 */
	private String hxpwd;

	/**
	 * Overrides ChatPerson, so callers holding the ChatPerson type get this class's own avatar
	 * field.
	 */
	@Override
	public String getAvatar() {
		return avatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getImagewall() {
		return imagewall;
	}

	public String getIndustry() {
		return industry;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * Returns the id column's value, the key under which this profile is stored.
	 */
	@Override
	public String getMobile() {
		return mobile;
	}

	@Override
	public String getNick() {
		return nick;
	}

	@Override
	public String getSex() {
		return sex;
	}

	public String getSkill() {
		return skill;
	}

	public String getSlient() {
		return slient;
	}

	public String getStarsign() {
		return starsign;
	}

	public String getStates() {
		return states;
	}

	public String getUid() {
		return uid;
	}

	public String getYearsign() {
		return yearsign;
	}

	@Override
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setImagewall(String imagewall) {
		this.imagewall = imagewall;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	@Override
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public void setNick(String nick) {
		this.nick = nick;
	}

	@Override
	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setSlient(String slient) {
		this.slient = slient;
	}

	public void setStarsign(String starsign) {
		this.starsign = starsign;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setYearsign(String yearsign) {
		this.yearsign = yearsign;
	}

	public String getHxpwd() {
		return hxpwd;
	}

	public void setHxpwd(String hxpwd) {
		this.hxpwd = hxpwd;
	}

}
