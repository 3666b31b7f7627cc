/*
 * Holds the config's version and module list, which stay 0 and null until their setters run;
 * nothing in this class reads or checks them.
 */
package com.pelmevex.android.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The module config: its version and its modules.
 */
public class AutogenConfigModel implements Serializable {

	private int version;
	private ArrayList<AutogenModuleModel> moduleList;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ArrayList<AutogenModuleModel> getModuleList() {
		return moduleList;
	}

	public void setModuleList(ArrayList<AutogenModuleModel> moduleList) {
		this.moduleList = moduleList;
	}
}
