/*
 * Plain bean for one encyclopedia entry's detail page: ids and title, three counters, the user's
 * favourite flag, and two lists. EncyclService.getEncyclDetailModel returns it for a topic id. It
 * inherits from BaseModel, which elsewhere in this code carries the reply's rs and paging values.
 */
package com.pelmevex.android.encycl.model;

import com.brasanix.forum.android.model.BaseModel;
import com.brasanix.forum.android.model.TopicContentModel;

import java.util.List;

/**
 * One encyclopedia entry with its attributes and content blocks.
 */
public class EncyclDetailModel extends BaseModel {

	/**
	 * The same id that is passed to EncyclService.getEncyclDetailModel to load this entry.
	 */
	private long topicId;
	private String title;
	private String picPath;
	private int favorNum;
	private int replyNum;
	private int shareNum;
	/**
	 * Stored apart from favorNum, and this class does not keep the two in step, so setting one
	 * leaves the other as it was.
	 */
	private boolean favors;
	private List<AttributeModel> attrList;
	private List<TopicContentModel> contentList;

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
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

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public boolean isFavors() {
		return favors;
	}

	public void setFavors(boolean favors) {
		this.favors = favors;
	}

	public List<AttributeModel> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<AttributeModel> attrList) {
		this.attrList = attrList;
	}

	public List<TopicContentModel> getContentList() {
		return contentList;
	}

	public void setContentList(List<TopicContentModel> contentList) {
		this.contentList = contentList;
	}
}
