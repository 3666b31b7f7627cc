/*
 * Contract for news: topic lists by page from the server or the local store, one article's
 * content, the board list, recommendations, a user's favourite and comment lists, and a share
 * picture url.
 */
package com.pelmevex.android.service;

import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.brasanix.forum.android.model.ForumModel;

import java.util.List;

/**
 * The info service: article lists with their paging cache, articles and boards.
 */
public interface InfoService {

	void initCacheDB(long boardId, int pageSize, long boardCategoryId, boolean isRefresh);

	void saveCacheDB(int position);

	int getCacheDB();

	List<InfoTopicModel> getInfoTopicList();

	List<InfoTopicModel> getInfoTopicListByNet(long boardId, int page, int pageSize, long boardCategoryId);

	/**
	 * The five-argument form adds isInitData to the four-argument form; the other parameters are
	 * the same.
	 */
	List<InfoTopicModel> getInfoTopicListByNet(long boardId, int page, int pageSize, long boardCategoryId, boolean isInitData);

	/**
	 * These two methods share one signature and differ only by Lists versus List in the name, so
	 * check the implementation before swapping one for the other.
	 */
	List<InfoTopicModel> getInfoTopicListsByLocal(long boardId, int page);

	List<InfoTopicModel> getInfoTopicListByLocal(long boardId, int page);

	InfoPostModel getInfoPostList(long boardId, long topicId);

	ForumModel getInfoBoardByLocal();

	ForumModel getInfoBoardByNet(int type);

	List<InfoTopicModel> getInfoRecommendByNet(long boardCategoryId, long boardId, int page, int pageSize, int type, boolean isInitData);

	boolean getInfoByLocal();

	String getRefreshDate();

	List<InfoTopicModel> getInfoRecommendList();

	List<InfoTopicModel> getInfoFavorList(long userId);

	List<InfoTopicModel> getInfoCommentList(long userId);

	String getShareLongPicUrl(long topicId, boolean isTopic);
}
