/*
 * Holds the boards as a map from key to board list; no key is checked here, and the map is null
 * until setBoardMaps is called.
 */
package com.pelmevex.android.base.model;

import com.brasanix.forum.android.model.BoardModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The boards of the config, by key.
 */
public class AutogenBoardModel implements Serializable {

	private Map<String, ArrayList<BoardModel>> boardMaps;

	public Map<String, ArrayList<BoardModel>> getBoardMaps() {
		return boardMaps;
	}

	public void setBoardMaps(Map<String, ArrayList<BoardModel>> boardMaps) {
		this.boardMaps = boardMaps;
	}
}
