/*
 * Holds one goods image's id, position, url and created value, with created kept as text; nothing
 * here parses or checks them, and position is 0 and url null until set.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;

/**
 * One image of a goods item.
 */
public class GoodsImgDetailModel implements Serializable {

	private String created;
	private long id;
	private int position;
	private String url;

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
