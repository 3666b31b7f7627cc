/*
 * Song model that adds playUrlNew and coverList to MusicDownModel; playUrlNew is stored apart from
 * the inherited playUrl, and neither is derived from the other.
 */
package com.pelmevex.android.music.model;

/**
 * A song of a music list or detail.
 */
public class MusicModel extends MusicDownModel {

	private String playUrlNew;
	private String coverList;

	public String getPlayUrlNew() {
		return playUrlNew;
	}

	public void setPlayUrlNew(String playUrlNew) {
		this.playUrlNew = playUrlNew;
	}

	public String getCoverList() {
		return coverList;
	}

	public void setCoverList(String coverList) {
		this.coverList = coverList;
	}
}
