/*
 * Holds a shop's name, picture, grade, local text and scores; the scores sit in a nested ShopScore
 * that is null until set, so readers of getShopScore must handle null.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;

/**
 * The shop that sells a goods item.
 */
public class GoodsShopModel implements Serializable {

	private String shopName;
	private String shopPic;
	/**
	 * An int starting at 0, so an unset grade looks the same as a grade of 0.
	 */
	private int grade;
	private String local;
	private ShopScore shopScore;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopPic() {
		return shopPic;
	}

	public void setShopPic(String shopPic) {
		this.shopPic = shopPic;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public ShopScore getShopScore() {
		return shopScore;
	}

	public void setShopScore(ShopScore shopScore) {
		this.shopScore = shopScore;
	}
}
