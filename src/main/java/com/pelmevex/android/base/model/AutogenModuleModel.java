/*
 * Holds a module's id, type and name, and toString prints all three: id 3, type 1 and name News
 * give "AutogenModuleModel [id=3, type=1, name=News]".
 */
package com.pelmevex.android.base.model;

import java.io.Serializable;

/**
 * One module of the config.
 */
public class AutogenModuleModel implements Serializable {

	private int id;
	private int type;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "AutogenModuleModel [id=" + id + ", type=" + type + ", name=" + name + "]";
	}
}
