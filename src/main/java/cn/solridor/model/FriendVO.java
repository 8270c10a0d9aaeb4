/*
 * Describes a friend's profile: nickname, sex, head image URL, rating, distance, counts,
 * introduction, average price, birthday, job, city, a list of suit strings and a list of TecVo
 * entries. Values are stored exactly as set, with no checks or conversions. toString prints every
 * field, including each TecVo through its own toString.
 */
package cn.solridor.model;

import java.io.Serializable;
import java.util.List;

/**
 * 好友实体
 */
public class FriendVO implements Serializable {
	private String nickName;
	private String sex;
	private String headUrl;
	/**
	 * Rating is a float and priceAvg a double, while distance and birthday are plain strings, so
	 * any units or formats come from whoever fills them.
	 */
	private float ratingLevel;
	private String distance;
	private int taskCount;
	private String dispalyTecPic;
	private int countDevolve;
	private String introduce;
	private double priceAvg;
	private String birthday;
	private String job;
	/**
	 * suits and listTec are stored by reference as passed to their setters, and remain null until
	 * set.
	 */
	private List<String> suits;
	private List<TecVo> listTec;
	private String city;

	public FriendVO() {

	}

	/**
	 * Fills only nickname, sex and head URL; numeric fields keep their zero defaults and
	 * everything else stays null, so readers must expect null lists in suits and listTec.
	 */
	public FriendVO(String nameText, String sex, String header) {
		this.nickName = nameText;
		this.sex = sex;
		this.headUrl = header;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public int getCountDevolve() {
		return countDevolve;
	}

	public String getDispalyTecPic() {
		return dispalyTecPic;
	}

	public String getDistance() {
		return distance;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getJob() {
		return job;
	}

	public List<TecVo> getListTec() {
		return listTec;
	}

	public String getNickName() {
		return nickName;
	}

	public double getPriceAvg() {
		return priceAvg;
	}

	public float getRatingLevel() {
		return ratingLevel;
	}

	public String getSex() {
		return sex;
	}

	public List<String> getSuits() {
		return suits;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setBirthday(final String birthday) {
		this.birthday = birthday;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public void setCountDevolve(final int countDevolve) {
		this.countDevolve = countDevolve;
	}

	public void setDispalyTecPic(final String dispalyTecPic) {
		this.dispalyTecPic = dispalyTecPic;
	}

	public void setDistance(final String distance) {
		this.distance = distance;
	}

	public void setHeadUrl(final String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIntroduce(final String introduce) {
		this.introduce = introduce;
	}

	public void setJob(final String job) {
		this.job = job;
	}

	public void setListTec(final List<TecVo> listTec) {
		this.listTec = listTec;
	}

	public void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public void setPriceAvg(final double priceAvg) {
		this.priceAvg = priceAvg;
	}

	public void setRatingLevel(final float ratingLevel) {
		this.ratingLevel = ratingLevel;
	}

	public void setSex(final String sex) {
		this.sex = sex;
	}

	public void setSuits(final List<String> suits) {
		this.suits = suits;
	}

	public void setTaskCount(final int taskCount) {
		this.taskCount = taskCount;
	}

	@Override
	public String toString() {
		// Lists print through List.toString, so a null list shows as null and each TecVo appears
		// with its name, content and image.
		return "FriendVO{" +
				"nickName='" + nickName + '\'' +
				", sex='" + sex + '\'' +
				", headUrl='" + headUrl + '\'' +
				", ratingLevel=" + ratingLevel +
				", distance='" + distance + '\'' +
				", taskCount=" + taskCount +
				", dispalyTecPic='" + dispalyTecPic + '\'' +
				", countDevolve=" + countDevolve +
				", introduce='" + introduce + '\'' +
				", priceAvg=" + priceAvg +
				", birthday='" + birthday + '\'' +
				", job='" + job + '\'' +
				", suits=" + suits +
				", listTec=" + listTec +
				", city='" + city + '\'' +
				'}';
	}
}
