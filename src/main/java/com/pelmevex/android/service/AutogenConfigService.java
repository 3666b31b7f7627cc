package com.pelmevex.android.service;

import com.pelmevex.android.base.model.AutogenBoardModel;
import com.pelmevex.android.base.model.AutogenConfigModel;

/**
 * Loads the module and board config, from the local cache or the server.
 */
public interface AutogenConfigService {

	AutogenConfigModel getConfigModel();

	AutogenBoardModel getBoardModel();

	/**
	 * Unlike the getters above, these two return a String rather than a model.
	 */
	String getModuleModelByNet();

	String getBoardModelByNet();

	AutogenConfigModel getLocalConfigModel();
}
