/*
 * Checks InfoServiceImpl against the local server, whose board 11 holds topics 101 to 105, and
 * checks that the AutogenInfoListDBUtil list cache and the RefreshCacheDB time stay in line with
 * it. Each getter reads the board, page size and flags that the last initCacheDB call set, so
 * initCacheDB comes first. When the last flag is false, cached pages are used before the net, and
 * when it is true the net is used and the cache rewritten. setUp calls Singletons.reset() before
 * building a fresh service and cache handle.
 */
package com.pelmevex.android.service.impl;

import static org.junit.Assert.*;

import android.content.Context;

import com.brasanix.forum.android.model.ForumModel;
import com.brasanix.forum.android.util.DateUtil;
import com.pelmevex.android.Singletons;
import com.pelmevex.android.base.db.RefreshCacheDB;
import com.pelmevex.android.info.db.AutogenInfoListDBUtil;
import com.pelmevex.android.info.model.InfoPostContentModel;
import com.pelmevex.android.info.model.InfoPostModel;
import com.pelmevex.android.info.model.InfoSpecialModel;
import com.pelmevex.android.info.model.InfoTopicModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stand-in board 11 holds topics 101..105; pages of 2 are used. */
@RunWith(RobolectricTestRunner.class)
public class InfoServiceImplTest {

	private Context context;
	private InfoServiceImpl service;
	private AutogenInfoListDBUtil cache;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		context = RuntimeEnvironment.getApplication();
		service = new InfoServiceImpl(context);
		cache = AutogenInfoListDBUtil.getInstance(context);
	}

	private static List<Long> ids(List<InfoTopicModel> list) {
		List<Long> ids = new ArrayList<Long>();
		for (InfoTopicModel topic : list) {
			ids.add(topic.getTopicId());
		}
		return ids;
	}

	@Test
	public void news() throws Exception {
		// The cache starts empty, so both pages come from the net and each page is stored: two
		// calls of two topics leave four rows for board 11.
		service.initCacheDB(11, 2, 1, false);
		assertEquals(Arrays.asList(101L, 102L), ids(service.getInfoTopicList()));
		assertEquals(Arrays.asList(103L, 104L), ids(service.getInfoTopicList()));
		assertEquals(4, cache.getInfoListCount(11));
		service.saveCacheDB(5);
		assertEquals(5, service.getCacheDB());
		// The net fetch records its time under the "info" key and board 11, and getRefreshDate
		// gives that same time through DateUtil.getFormatTime.
		long refreshed = RefreshCacheDB.getInstance(context).getRefreshTime("info", 11);
		assertTrue(refreshed > 0);
		assertEquals(DateUtil.getFormatTime(refreshed), service.getRefreshDate());

		// A new service on the same context starts from the cache: its first call returns all four
		// stored topics in one list, and the next goes on to topic 105.
		InfoServiceImpl back = new InfoServiceImpl(context);
		back.initCacheDB(11, 2, 1, false);
		assertEquals(Arrays.asList(101L, 102L, 103L, 104L), ids(back.getInfoTopicList()));
		assertEquals(Arrays.asList(105L), ids(back.getInfoTopicList()));

		InfoServiceImpl other = new InfoServiceImpl(context);
		other.initCacheDB(0, 10, 1, false);
		assertEquals(Arrays.asList(101L, 103L, 106L), ids(other.getInfoRecommendList()));
		other.initCacheDB(0, 10, 0, false);
		assertEquals(Arrays.asList(101L, 103L), ids(other.getInfoFavorList(7)));
		other.initCacheDB(0, 10, 0, false);
		assertEquals(1700000900000L, other.getInfoCommentList(7).get(0).getReplyTime());

		InfoPostModel post = service.getInfoPostList(11, 101);
		assertEquals("http://localhost:8765/images/", post.getBaseUrl());
		List<InfoPostContentModel> blocks = post.getContentList();
		// Article 101 comes back as eight blocks in this type order: text, image, gallery, three
		// links, then two video blocks.
		int[] types = { 0, 1, 2, 3, 3, 3, 4, 4 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], blocks.get(i).getType());
		}
		assertTrue(blocks.get(0).getInfor().contains("http://localhost:8765/x"));
		assertEquals("article.png", blocks.get(1).getInfor());
		assertEquals("http://localhost:8765/images/gallery.png", blocks.get(2).getWeiboModel().getOriginalPic());
		// The phone link block keeps only the number as its url, with no scheme.
		assertEquals("5550100", blocks.get(3).getInfoSpecialModel().getUrl());
		assertEquals(3, blocks.get(5).getInfoSpecialModel().getType());
		InfoSpecialModel video = blocks.get(6).getInfoSpecialModel();
		assertTrue(video.isM3u8Valid());
		assertEquals("http://localhost:8765/video/boats.m3u8", video.getM3u8Url());
		assertEquals("http://localhost:8765/images/article.png", video.getImgUrl());
		// Only the first of the two video blocks carries a playable m3u8 stream.
		assertFalse(blocks.get(7).getInfoSpecialModel().isM3u8Valid());
		// An unknown topic gives a model carrying an error code instead of content.
		assertEquals("topic_not_found", service.getInfoPostList(11, 999).getErrorCode());

		ForumModel boards = service.getInfoBoardByNet(1);
		ForumModel local = null;
		// The local board copy appears some time after the net call, so this polls up to 100 times
		// at 20 ms, 2 s in all.
		for (int i = 0; i < 100 && local == null; i++) {
			Thread.sleep(20);
			local = service.getInfoBoardByLocal();
		}
		assertEquals(boards.getLastUpdateTime(), local.getLastUpdateTime());
		assertEquals("Headlines", local.getBoardCategoryList().get(0).getBoardList().get(0).getBoardName());
		assertEquals("board_not_found", service.getInfoBoardByNet(9).getErrorCode());

		// Only topic 101 has a long share picture; for 102 the result is null.
		assertEquals("http://localhost:8765/images/article.png", service.getShareLongPicUrl(101, true));
		assertNull(service.getShareLongPicUrl(102, true));
	}

	@Test
	public void pagingAndHasNext() {
		service.initCacheDB(11, 2, 1, true);
		// Page 1 of size 2: its first item says more pages follow and that the board has 5 topics.
		InfoTopicModel first = service.getInfoTopicListByNet(11, 1, 2, 1).get(0);
		assertTrue(first.isHasNext());
		assertEquals(5, first.getTotalNum());
		// Five topics in pages of two split 2, 2, 1, so page 3 holds only 105 and page 4 is an
		// empty list, not null.
		List<InfoTopicModel> last = service.getInfoTopicListByNet(11, 3, 2, 1);
		assertEquals(Arrays.asList(105L), ids(last));
		assertFalse(last.get(0).isHasNext());
		assertTrue(service.getInfoTopicListByNet(11, 4, 2, 1).isEmpty());

		// With a page size of 1, the favorites of 7 take two calls: the first call's item says
		// more follow, and the second call moves on to 103, the last.
		service.initCacheDB(0, 1, 0, false);
		assertTrue(service.getInfoFavorList(7).get(0).isHasNext());
		List<InfoTopicModel> second = service.getInfoFavorList(7);
		assertEquals(Arrays.asList(103L), ids(second));
		assertFalse(second.get(0).isHasNext());
	}

	@Test
	public void topicListCacheVersusNet() {
		// Seeds page 1 of board 11 with a one-topic reply so that the cached path can be told
		// apart from the net path.
		cache.saveInfoList(11, 1, 1, "{\"rs\":1,\"list\":[{\"topic_id\":900}]}");
		service.initCacheDB(11, 2, 1, false);
		List<InfoTopicModel> local = service.getInfoTopicList();
		assertEquals(Arrays.asList(900L), ids(local));
		assertEquals(1, local.get(0).getTotalNum());
		// The cache has no page 2, and with the flag false the service gives an empty list rather
		// than going to the net.
		assertTrue(service.getInfoTopicList().isEmpty());
		service.saveCacheDB(0);

		InfoServiceImpl back = new InfoServiceImpl(context);
		back.initCacheDB(11, 2, 1, false);
		assertEquals(Arrays.asList(900L), ids(back.getInfoTopicList()));
		assertTrue(back.getInfoTopicList().isEmpty());

		// With the flag true, the net result replaces the seeded page 1, and getInfoByLocal
		// reports false afterwards.
		back.initCacheDB(11, 2, 1, true);
		assertEquals(Arrays.asList(101L, 102L), ids(back.getInfoTopicList()));
		assertFalse(cache.getInfoList(11, 1).contains("900"));
		assertFalse(back.getInfoByLocal());
		assertEquals(Arrays.asList(103L, 104L), ids(back.getInfoTopicList()));

		back.initCacheDB(99, 2, 1, true);
		// Board 99 is unknown, so the list holds one model that carries the error code.
		assertEquals("board_not_found", back.getInfoTopicList().get(0).getErrorCode());
		assertEquals(3, back.page);

		// After this call for board 12, board 11's page 1 is gone from the cache and board 12's
		// page 1 is stored.
		back.getInfoTopicListByNet(12, 1, 2, 1, true);
		assertNull(cache.getInfoList(11, 1));
		assertNotNull(cache.getInfoList(12, 1));
	}
}
