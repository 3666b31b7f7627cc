package com.pelmevex.android.encycl.model;

import java.io.Serializable;

/**
 * A name and value shown on an encyclopedia entry.
 */
public class AttributeModel implements Serializable {

	private String name;
	/**
	 * Kept as text, whatever the kind of value.
	 */
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
