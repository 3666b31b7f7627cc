/*
 * Holds one comment's fields, each with a getter and setter and no checks; int fields start at 0
 * and String fields at null until set.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;

/**
 * One buyer comment on a goods item.
 */
public class GoodsCommentDetail implements Serializable {

	/**
	 * An int field that was never set reads as 0, so a reader can't tell an unset value from a
	 * real 0.
	 */
	private int annoy;
	private String buyer;
	private int credit;
	private String deal;
	private int rateId;
	private String text;
	private int type;

	public int getAnnoy() {
		return annoy;
	}

	public void setAnnoy(int annoy) {
		this.annoy = annoy;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public String getDeal() {
		return deal;
	}

	public void setDeal(String deal) {
		this.deal = deal;
	}

	public int getRateId() {
		return rateId;
	}

	public void setRateId(int rateId) {
		this.rateId = rateId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
