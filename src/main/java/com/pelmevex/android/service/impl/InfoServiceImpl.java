/*
 * Loads news topic lists, posts, boards and share images for one board, caches list pages and
 * board JSON locally, and keeps paging state between calls. The instance holds state: initCacheDB
 * must run first to set boardId, pageSize and refresh mode and to reset page to 1. After that,
 * each getInfoTopicList or getInfoRecommendList call chooses between the network and the local
 * cache, and advances page as the next page to load. ContentCacheDB keeps the saved page, scroll
 * position and local flag, and RefreshCacheDB keeps the last refresh time, all keyed by "info" and
 * boardId. Network failures come back as placeholder models that carry the server error code.
 */
package com.pelmevex.android.service.impl;

import android.content.Context;

import com.pelmevex.android.api.InfoRestfulApiRequester;
import com.pelmevex.android.api.PersonalRestfulApiRequester;
import com.pelmevex.android.base.db.ContentCacheDB;
import com.pelmevex.android.base.db.RefreshCacheDB;
import com.pelmevex.android.info.db.AutogenInfoBoardDBUtil;
import com.pelmevex.android.info.db.AutogenInfoListDBUtil;
import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.service.InfoService;
import com.pelmevex.android.service.impl.helper.InfoServiceImplHelper;
import com.brasanix.forum.android.model.ForumModel;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.pelmevex.android.service.impl.helper.AutogenBoardServiceImplHelper;
import com.brasanix.forum.android.util.DateUtil;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class InfoServiceImpl implements InfoService {
	
	protected final String TAG = "InfoServiceImpl";
	
	protected Context context;

	/**
	 * Next page to load. It goes up after each page is stored from the network or read from the
	 * cache, so after pages 1 and 2 are loaded it holds 3.
	 */
	protected int page; 
	/**
	 * Value of page saved by a refresh, so that a failed first-page refresh can go back to where
	 * the list was.
	 */
	protected int lastPage;
	protected int pageSize;
	protected ContentCacheDB contentCacheDB;
	protected RefreshCacheDB refreshCacheDB;
	protected long boardId;
	protected long boardCategoryId;
	/**
	 * Whether scrolling loads further pages from the local cache (true) or the network (false).
	 * initCacheDB sets it to true, and the first successful network page on page 1 sets it to
	 * false.
	 */
	protected boolean isLocal;
	/**
	 * Set by initCacheDB; while page is 1 it forces a network load instead of a cache read.
	 */
	protected boolean isRefresh;

	public InfoServiceImpl(Context context){
		this.context = context;
		contentCacheDB =  ContentCacheDB.getInstance(context);
		refreshCacheDB = RefreshCacheDB.getInstance(context);
	}

	@Override
	public void initCacheDB(long boardId, int pageSize, long boardCategoryId, boolean isRefresh) {
		if(isRefresh){//如果是刷新，先记住上一页是第几页
			lastPage = page;
		}
		page = 1; // 默认访问的每一个不滚动页面，一定是第一页。
		this.pageSize = pageSize;
		this.boardId = boardId; 
		this.boardCategoryId = boardCategoryId;
		this.isRefresh = isRefresh;
		// Each session starts with the local cache; a successful network load of page 1 turns this
		// off.
		isLocal = true;
	}
	
	/**
	 * Stores page, which already points to the next page to load, together with the scroll
	 * position. A later getInfoTopicList without refresh can then resume at that point.
	 */
	@Override
	public void saveCacheDB(int position){
		contentCacheDB.setListPage("info", boardId, page);
		contentCacheDB.setListItem("info", boardId, position);
	}

	/**
	 * Returns the scroll position that saveCacheDB stored for the current board.
	 */
	@Override
	public int getCacheDB(){
		return contentCacheDB.getListPosition("info", boardId);
	}

	/**
	 * Meaningful only after initCacheDB. On page 1, a refresh always uses the network. Without a
	 * refresh, a saved page of zero or less means a first start: the cached page 1 is tried, with
	 * the network as fallback when it is null or empty. A positive saved page is restored instead.
	 * Beyond page 1, isLocal picks the source.
	 */
	@Override
	public List<InfoTopicModel> getInfoTopicList() {
		List<InfoTopicModel> infoTopicList = null;
		if(page == 1){
			if(isRefresh){ // button刷新
				infoTopicList = getInfoTopicListByNet(boardId, page, pageSize, boardCategoryId);
			}else{ // button 返回或 第一次起动
				int tPage = contentCacheDB.getListPage("info", boardId);
				if(tPage <= 0){ //第一次起动
					infoTopicList = getInfoTopicListByLocal(boardId, page);
					if(infoTopicList == null || infoTopicList.isEmpty()){
						infoTopicList = getInfoTopicListByNet(boardId, page, pageSize, boardCategoryId);
					}
				}else{ // button 返回
					// Example: if pages 1 and 2 were loaded and saveCacheDB stored 3, page becomes
					// 3 here and the next scroll asks for page 3. getInfoTopicListsByLocal does
					// not advance page, so this holds.
					page = tPage;
					infoTopicList = getInfoTopicListsByLocal(boardId, page);
					isLocal = contentCacheDB.getListReq("info", boardId);
				}
			}
		}else{ // 滚动
			if(isLocal){ // 滚动本地
				infoTopicList = getInfoTopicListByLocal(boardId, page);
			}else{ //滚动 网络
				infoTopicList = getInfoTopicListByNet(boardId, page, pageSize, boardCategoryId);
			}
		}
		return infoTopicList;
	}
	
	/**
	 * Delegates with isInitData false, so the whole list cache is left in place.
	 */
	@Override
	public List<InfoTopicModel> getInfoTopicListByNet(long boardId, int page, int pageSize, long boardCategoryId) {
		return getInfoTopicListByNet(boardId, page, pageSize, boardCategoryId, false);
	}

	/**
	 * The page argument is what gets requested and stored. The page field decides whether the
	 * board's cache is cleared first and is incremented on success. Callers in this class pass the
	 * field, so the two agree.
	 */
	@Override
	public List<InfoTopicModel> getInfoTopicListByNet(long boardId, int page, int pageSize, long boardCategoryId, boolean isInitData) {
		String jsonStr = InfoRestfulApiRequester.getInfoTopicList(context, boardId, page, pageSize, boardCategoryId, isInitData);
		List<InfoTopicModel> infoTopicList = InfoServiceImplHelper.getInfoTopicList(jsonStr, boardId);
		if (infoTopicList != null && !infoTopicList.isEmpty()) {
			// Only a first-page load replaces the board's cached pages, switches scrolling to the
			// network and records the refresh time.
			if (this.page == 1) {
				//如果第一页清空数据库
				AutogenInfoListDBUtil.getInstance(context).cleanInfoList(boardId);
				contentCacheDB.setListLocal("info", boardId, false);
				isLocal = false;
				setRefreshTime();
			}
			// 数据库存储新闻列表json数据
			if (isInitData) {
				// With init data, every cached list is cleared, not only this board's.
				AutogenInfoListDBUtil.getInstance(context).cleanInfoList();
			}
			// Saving comes after the clears above, so the page just fetched is kept.
			AutogenInfoListDBUtil.getInstance(context).saveInfoList(boardId, page, infoTopicList.size(), jsonStr);
			this.page++;
		} else {
			// An empty or unparsable response does not advance page, so the same page is asked for
			// next time, unless the rule below restores lastPage.
			if (infoTopicList == null) {
				infoTopicList = new ArrayList<InfoTopicModel>();
			}
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if (!StringUtil.isEmpty(errorCode)) {
				InfoTopicModel infoTopic = new InfoTopicModel();
				infoTopic.setErrorCode(errorCode);
				infoTopicList.add(infoTopic);
			}
			// A failed first-page refresh that is not init data restores the page saved by
			// initCacheDB.
			if(this.page == 1 && !isInitData && isRefresh){
				this.page = lastPage;
			}
		}
		return infoTopicList;
	}

	/**
	 * Joins the topics from every JSON string the cache returns for the board and page, and skips
	 * strings that parse to nothing. The result is never null, and page is not advanced.
	 */
	@Override
	public List<InfoTopicModel> getInfoTopicListsByLocal(long boardId, int page) {
		List<InfoTopicModel> infoTopicList = new ArrayList<InfoTopicModel>();
		List<String> jsonStrs = AutogenInfoListDBUtil.getInstance(context).getInfoLists(boardId, page);
		if (jsonStrs != null) {
			int size = jsonStrs.size();
			for (int i = 0; i < size; i++) {
				List<InfoTopicModel> tInfoTopicList = InfoServiceImplHelper.getInfoTopicList(jsonStrs.get(i), boardId);
				if (tInfoTopicList != null && !tInfoTopicList.isEmpty()) {
					infoTopicList.addAll(tInfoTopicList);
				}
			}
		}
		return infoTopicList;
	}

	/**
	 * Reads one cached page. It returns an empty list when nothing is stored. When a string is
	 * stored, it returns whatever the helper parses from it, which may be null.
	 */
	@Override
	public List<InfoTopicModel> getInfoTopicListByLocal(long boardId, int page) {
		List<InfoTopicModel> infoTopicList = new ArrayList<InfoTopicModel>();
		String jsonStr = AutogenInfoListDBUtil.getInstance(context).getInfoList(boardId, page);
		if (jsonStr != null) {
			infoTopicList = InfoServiceImplHelper
					.getInfoTopicList(jsonStr, boardId);
			if (infoTopicList != null && !infoTopicList.isEmpty()) {
				// 第一条记录缓存的总条数
				infoTopicList.get(0).setTotalNum(
						AutogenInfoListDBUtil.getInstance(context)
								.getInfoListCount(boardId));
				// page advances only when the cached page had topics, so an empty page leaves the
				// next scroll on the same number.
				this.page++;
			}
		}
		// The list is marked as local even when nothing was found.
		contentCacheDB.setListLocal("info", boardId, true);
		return infoTopicList;
	}

	@Override
	public InfoPostModel getInfoPostList(long boardId, long topicId) {
		String jsonStr = InfoRestfulApiRequester.getInfoPostList(context, boardId, topicId);
		InfoPostModel infoPostModel = InfoServiceImplHelper.getInfoPostList(jsonStr, boardId);
		// Never returns null: a failed parse gives an empty model, which holds the error code when
		// the response has one.
		if (infoPostModel == null) {
			infoPostModel = new InfoPostModel();
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if (!StringUtil.isEmpty(errorCode)) {
				infoPostModel.setErrorCode(errorCode);
			}
		}
		return infoPostModel;
	}

	@Override
	public ForumModel getInfoBoardByLocal() {
		ForumModel forumModel = null;
		String jsonStr = null;

		// A cache read error is printed and treated as no data, so the method returns null.
		try {
			jsonStr = AutogenInfoBoardDBUtil.getInstance(context)
					.getBoardJsonString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonStr != null && !StringUtil.isEmpty(jsonStr)) {
			forumModel = AutogenBoardServiceImplHelper.getForumInfo(jsonStr);
		}
		return forumModel;
	}

	@Override
	public ForumModel getInfoBoardByNet(int type) {
		String jsonStr = InfoRestfulApiRequester.getBoards(context, type);
		ForumModel forumModel = AutogenBoardServiceImplHelper.getForumInfo(jsonStr);
		if (forumModel == null) {
			forumModel = new ForumModel();
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if (!StringUtil.isEmpty(errorCode)) {
				forumModel.setErrorCode(errorCode);
			}
		} else {
			// The same timestamp goes into the returned model and into the JSON that is cached, so
			// the cached copy also carries the fetch time.
			final long lastUpdateTime = Calendar.getInstance().getTimeInMillis();
			forumModel.setLastUpdateTime(lastUpdateTime);
			final String finalJsonStr = AutogenBoardServiceImplHelper.getForumInfoStrWithLastUpdateTime(jsonStr, lastUpdateTime);
			// The cached board is replaced on a background thread, and the old list is deleted
			// first. The method returns before the write completes.
			new Thread(){
				public void run() {
					AutogenInfoBoardDBUtil.getInstance(context).delteBoardList();
					AutogenInfoBoardDBUtil.getInstance(context).updateBoardJsonString(finalJsonStr);
				};
			}.start();
		}
		return forumModel;
	}

	/**
	 * Follows the same paging and caching rules as getInfoTopicListByNet, but requests the
	 * recommend list with the given category and type. boardId is used only for parsing and as the
	 * cache key.
	 */
	@Override
	public List<InfoTopicModel> getInfoRecommendByNet(long boardCategoryId, long boardId, int page, int pageSize, int type, boolean isInitData) {
		String jsonStr = InfoRestfulApiRequester.getRecommendList(context, boardCategoryId, page, pageSize, type, isInitData);

		List<InfoTopicModel> infoTopicList = InfoServiceImplHelper.getInfoTopicList(jsonStr, boardId);
		if (infoTopicList != null && !infoTopicList.isEmpty()) {
			if (this.page == 1) {
				//如果第一页清空数据库
				AutogenInfoListDBUtil.getInstance(context).cleanInfoList(boardId);
				contentCacheDB.setListLocal("info", boardId, false);
				isLocal = false;
				setRefreshTime();
			}
			// 数据库存储新闻列表json数据
			if (isInitData) {
				AutogenInfoListDBUtil.getInstance(context).cleanInfoList();
			}
			AutogenInfoListDBUtil.getInstance(context).saveInfoList(boardId, page, infoTopicList.size(), jsonStr);
			this.page++;
		} else {
			if (infoTopicList == null) {
				infoTopicList = new ArrayList<InfoTopicModel>();
			}
			String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
			if (!StringUtil.isEmpty(errorCode)) {
				InfoTopicModel infoTopic = new InfoTopicModel();
				infoTopic.setErrorCode(errorCode);
				infoTopicList.add(infoTopic);
			}
			// A failed first-page refresh that is not init data puts page back to the value saved
			// by initCacheDB.
			if(this.page == 1 && !isInitData && isRefresh){
				this.page = lastPage;
			}
		}
		return infoTopicList;
	}

	@Override
	public boolean getInfoByLocal() {
		// Reads the stored flag with getListReq, the same call that restores isLocal when the user
		// returns to a list.
		return contentCacheDB.getListReq("info", boardId);
	}

	@Override
	public String getRefreshDate() {
		// Formats the time last written by setRefreshTime. That is written only when a first
		// network page succeeds.
		long time = refreshCacheDB.getRefreshTime("info", boardId);
		return DateUtil.getFormatTime(time);
	}
	
	protected void setRefreshTime(){
		long time = System.currentTimeMillis();
		refreshCacheDB.setRefreshTime("info", boardId, time);
	}

	/**
	 * Works like getInfoTopicList, but page 1 and later network pages come from the recommend list
	 * with type 3. Cached pages are read the same way, under boardId.
	 */
	@Override
	public List<InfoTopicModel> getInfoRecommendList() {
		List<InfoTopicModel> infoTopicList = null;
		if(page == 1){
			if(isRefresh){ // button刷新
				infoTopicList = getInfoRecommendByNet(boardCategoryId, boardId, page, pageSize, 3, false);
			}else{ // button 返回或 第一次起动
				int tPage = contentCacheDB.getListPage("info", boardId);
				if(tPage <= 0){ //第一次起动
					infoTopicList = getInfoTopicListByLocal(boardId, page);
					if(infoTopicList == null || infoTopicList.isEmpty()){
						infoTopicList = getInfoRecommendByNet(boardCategoryId, boardId, page, pageSize, 3, false);
					}
				}else{ // button 返回
					page = tPage;
					infoTopicList = getInfoTopicListsByLocal(boardId, page);
					isLocal = contentCacheDB.getListReq("info", boardId);
				}
			}
		}else{ // 滚动
			if(isLocal){ // 滚动本地
				infoTopicList = getInfoTopicListByLocal(boardId, page);
			}else{ //滚动 网络
				infoTopicList = getInfoRecommendByNet(boardCategoryId, boardId, page, pageSize, 3, false);
			}
		}
		return infoTopicList;
	}

	@Override
	public List<InfoTopicModel> getInfoFavorList(long userId) {
		// page advances on every call, whether or not the response parsed, and the list is marked
		// as not local. The raw parse result, which may be null, is returned without an error
		// entry.
		String jsonStr = PersonalRestfulApiRequester.getPersonalFavorList(context, 3, page, pageSize, userId);
		List<InfoTopicModel> infoTopicList = InfoServiceImplHelper.getInfoTopicList(jsonStr, boardId);
		page++;
		contentCacheDB.setListLocal("info", boardId, false);
		return infoTopicList;
	}

	@Override
	public List<InfoTopicModel> getInfoCommentList(long userId) {
		// Same as getInfoFavorList, but for the user's comment list.
		String jsonStr = PersonalRestfulApiRequester.getPersonalCommentList(context, 3, page, pageSize, userId);
		List<InfoTopicModel> infoTopicList = InfoServiceImplHelper.getInfoTopicList(jsonStr, boardId);
		page++;
		contentCacheDB.setListLocal("info", boardId, false);
		return infoTopicList;
	}

	@Override
	public String getShareLongPicUrl(long topicId, boolean isTopic) {
		String jsonStr = InfoRestfulApiRequester.getShareLongPic(context, topicId, isTopic);
		String url = null;
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			// An rs of 0 ends the method with null; a missing rs also reads as 0 through optInt.
			int rs = jsonRoot.optInt("rs");
			if(rs == 0){
				return url;
			}
			String base_url = jsonRoot.optString("base_url", "");
			// A missing pic_path gives null, so no URL is built from base_url alone. A missing
			// base_url counts as empty, and a JSON parse error also leaves the result null.
			url = jsonRoot.optString("pic_path", null);
			if(url != null){
				url = base_url + url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
}
