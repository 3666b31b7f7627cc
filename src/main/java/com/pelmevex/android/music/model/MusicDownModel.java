/*
 * Plain bean of a song's ids, counters, urls and names. MusicModel extends it, so a MusicModel can
 * be passed wherever this type is expected and keeps these fields. No field is checked or derived;
 * each getter returns what its setter last stored.
 */
package com.pelmevex.android.music.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * The values of a song that are kept when it is downloaded.
 */
public class MusicDownModel extends BaseModel {

	/**
	 * Together with topicId, this is the same board and topic id pair that the other services in
	 * this code take.
	 */
	private long boardId;
	private long topicId;
	/**
	 * The counters are plain ints that start at 0 and are stored as given, with no range check.
	 */
	private int favorNum;
	private int replyNum;
	private int downNum;
	private int shareNum;
	private int listenNum;
	private String lrcUrl;
	private String imageUrl;
	private String playUrl;
	private String singer;
	private String song;
	/**
	 * An int, not a boolean, so any value can be stored; this class gives it no meaning.
	 */
	private int favorsSign;

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public int getFavorNum() {
		return favorNum;
	}

	public void setFavorNum(int favorNum) {
		this.favorNum = favorNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getDownNum() {
		return downNum;
	}

	public void setDownNum(int downNum) {
		this.downNum = downNum;
	}

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public int getListenNum() {
		return listenNum;
	}

	public void setListenNum(int listenNum) {
		this.listenNum = listenNum;
	}

	public String getLrcUrl() {
		return lrcUrl;
	}

	public void setLrcUrl(String lrcUrl) {
		this.lrcUrl = lrcUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getSong() {
		return song;
	}

	public void setSong(String song) {
		this.song = song;
	}

	public int getFavorsSign() {
		return favorsSign;
	}

	public void setFavorsSign(int favorsSign) {
		this.favorsSign = favorsSign;
	}
}
