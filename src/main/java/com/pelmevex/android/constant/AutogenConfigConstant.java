package com.pelmevex.android.constant;

/**
 * Where the module and board config files are cached, under the app's files directory. Both end
 * with a separator, and both name the folder AutogenConfigServiceImpl creates, so board.json lands
 * in a folder that exists.
 */
public interface AutogenConfigConstant {
	/**
	 * Both values start and end with a separator, so a file name can be appended directly after
	 * the files directory path.
	 */
	String MODULE_CONFIG_PATH = "/autogen_module/";
	String BOARD_CONFIG_PATH = "/autogen_module/";
}
