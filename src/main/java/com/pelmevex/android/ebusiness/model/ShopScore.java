/*
 * Holds three scores, each kept as the text given rather than as a number, so any comparison or
 * sum needs parsing by the caller; each is null until set.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;

/**
 * The scores of a shop.
 */
public class ShopScore implements Serializable {

	private String deliveryScore;
	private String itemScore;
	private String serviceScore;

	public String getDeliveryScore() {
		return deliveryScore;
	}

	public void setDeliveryScore(String deliveryScore) {
		this.deliveryScore = deliveryScore;
	}

	public String getItemScore() {
		return itemScore;
	}

	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
}
