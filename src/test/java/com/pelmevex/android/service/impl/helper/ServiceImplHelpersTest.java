/*
 * Checks the static helpers that turn server replies into models for announcements, forum boards,
 * goods, encyclopedia entries, music, personal lists and weather. Each reply is written with
 * single quotes and turned into JSON by j before parsing. Many replies give a base url that the
 * helpers put in front of relative picture paths, while entries without a path keep null.
 * failedRepliesGiveNull collects the common rule that a reply with rs 0, or text that is not JSON,
 * yields null, plus the few helpers that answer with 0 or an empty list instead.
 */
package com.pelmevex.android.service.impl.helper;

import static org.junit.Assert.*;

import com.brasanix.forum.android.model.BoardCategoryModel;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.model.ForumModel;
import com.pelmevex.android.announce.model.AnnounceDetailModel;
import com.pelmevex.android.announce.model.AnnounceListModel;
import com.pelmevex.android.ebusiness.model.GoodsDetailModel;
import com.pelmevex.android.ebusiness.model.GoodsModel;
import com.pelmevex.android.encycl.model.EncyclCategoryModel;
import com.pelmevex.android.encycl.model.EncyclDetailModel;
import com.pelmevex.android.encycl.model.EncyclListModel;
import com.pelmevex.android.encycl.model.FilterItemModel;
import com.pelmevex.android.encycl.model.FilterModel;
import com.pelmevex.android.info.model.InfoTopicModel;
import com.pelmevex.android.music.model.MusicDownModel;
import com.pelmevex.android.music.model.MusicModel;
import com.pelmevex.android.weather.model.CityModel;
import com.pelmevex.android.weather.model.WeatherModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The JSON helpers of the services, on Android's org.json. */
@RunWith(RobolectricTestRunner.class)
public class ServiceImplHelpersTest {

	/** Test replies are written with ' for ". */
	private static String j(String s) {
		// Every single quote becomes a double quote, so the test strings can't hold a literal
		// apostrophe.
		return s.replace('\'', '"');
	}

	@Test
	public void announceListAndDetail() {
		// The empty second object still yields a model, with its ids left at defaults.
		List<AnnounceListModel> list = AnnounceServiceImplHelper.parseAnnounceList(j(
				"{'rs':1,'list':[{'board_id':2,'announce_id':9,'author':'ann','start_date':77,'title':'Hi'},{}]}"));
		assertEquals(2, list.size());
		AnnounceListModel a = list.get(0);
		assertEquals(2, a.getBoardId());
		assertEquals(9, a.getAnnounceId());
		assertEquals("ann", a.getAuthor());
		assertEquals(77, a.getStartDate());
		// The reply's title field is read into the subject.
		assertEquals("Hi", a.getSubject());
		// A missing announce_id comes out as -1, not 0.
		assertEquals(-1, list.get(1).getAnnounceId());
		AnnounceDetailModel d = AnnounceServiceImplHelper.parseAnnounceDetail(j("{'rs':1,'img_url':'http://i/',"
				+ "'announce_detail':{'title':'T','announce_id':9,'announce_content':[{'type':1,'infor':'a.png'},{'type':0,'infor':'text'}]}}"));
		assertEquals("T", d.getTitle());
		// Image blocks (type 1) get img_url put in front, while text blocks (type 0) are kept as
		// written.
		assertEquals("http://i/a.png", d.getInfoModels().get(0).getInfor());
		assertEquals("text", d.getInfoModels().get(1).getInfor());
	}

	@Test
	public void forumBoards() {
		String reply = j("{'img_url':'http://i/','online_user_num':5,'list':["
				+ "{'board_category_type':1,'board_category_name':'One','board_list':[{'board_id':1,'board_name':'b1','pic_path':'p.png'}]},"
				+ "{'board_category_type':2,'board_list':[{'board_id':2},{'board_id':3},{'board_id':4}]}]}");
		// A type 1 category gets one BoardModel per board, and a type 2 category packs boards two
		// to a BoardModel.
		ForumModel forum = AutogenBoardServiceImplHelper.getForumInfo(reply);
		assertEquals(5, forum.getOnlineUserNum());
		// The reply has no update time, so it reads as 0.
		assertEquals(0, forum.getLastUpdateTime());
		BoardCategoryModel one = forum.getBoardCategoryList().get(0);
		assertEquals("One", one.getBoardCategoryName());
		assertEquals(1, one.getBoardList().size());
		assertEquals("b1", one.getBoardList().get(0).getBoardName());
		assertEquals("http://i/", one.getBoardList().get(0).getBaseUrl());
		// Three boards in the type 2 category make two pairs: {2, 3} and {4, null}.
		List<BoardModel> pairs = forum.getBoardCategoryList().get(1).getBoardList();
		assertEquals(2, pairs.size());
		assertEquals(3, pairs.get(0).getBoards().get(1).getBoardId());
		assertEquals(4, pairs.get(1).getBoards().get(0).getBoardId());
		assertNull(pairs.get(1).getBoards().get(1));
		// The helper returns the reply text with the time added, and getForumInfo reads it back.
		String stamped = AutogenBoardServiceImplHelper.getForumInfoStrWithLastUpdateTime(reply, 1234L);
		assertEquals(1234L, AutogenBoardServiceImplHelper.getForumInfo(stamped).getLastUpdateTime());
		// getForumBoardInfo flattens every category into one list: 1 + 3 = 4 boards, ending with
		// board 4.
		List<BoardModel> flat = AutogenBoardServiceImplHelper.getForumBoardInfo(reply);
		assertEquals(4, flat.size());
		assertEquals(4, flat.get(3).getBoardId());
	}

	@Test
	public void shopGoods() {
		List<GoodsModel> goods = EBusinessServiceImplHelper.parseGoodsList(j("{'rs':1,'tbk_items_total':40,'base_url':'http://i/',"
				+ "'tbk_items':[{'pic_path':'g.png','title':'G','ratio':1.5,'isFavors':true},{'title':'H'}]}"));
		// The picture path gets base_url put in front, and the item without pic_path stays null
		// instead of getting the bare base.
		assertEquals("http://i/g.png", goods.get(0).getPicPath());
		assertNull(goods.get(1).getPicPath());
		// tbk_items_total is copied onto every item, the second one included.
		assertEquals(40, goods.get(1).getTbkItemsTotal());
		assertEquals(1.5f, goods.get(0).getRatio(), 0f);
		assertTrue(goods.get(0).isFavor());
		// The collect result is the reply's rs value, 1 here and 0 on failure.
		assertEquals(1, EBusinessServiceImplHelper.parseGoodsCollect("{\"rs\":1}"));
		GoodsDetailModel d = EBusinessServiceImplHelper.parseGoodsDetail(j("{'rs':1,'tbk_item_attr':{'isFavors':true},"
				+ "'tbk_item':{'title':'G','sellerCreditScore':4,'mainPicture':{'networkAccessUrl':'http://m/','suffixPath':'x.jpg'},"
				+ "'itemImgs':[{'url':'u1','position':1},5]},"
				+ "'tbk_shop':{'nick':'Shop','shopScore':{'itemScore':'4.8'}},"
				+ "'tbk_comments':{'total':2,'items':[{'buyer':'b','text':'ok'}]}}"));
		// The favor flag comes from tbk_item_attr, not from tbk_item.
		assertTrue(d.isFavors());
		// The thumbnail joins mainPicture's networkAccessUrl and suffixPath.
		assertEquals("http://m/x.jpg", d.getGoodsThumb());
		assertEquals("Shop", d.getGoodsShopModel().getShopName());
		// The shop grade comes from the item's sellerCreditScore.
		assertEquals(4, d.getGoodsShopModel().getGrade());
		assertEquals("4.8", d.getGoodsShopModel().getShopScore().getItemScore());
		// Both itemImgs entries yield a model, including the bare number 5.
		assertEquals(2, d.getGoodsImgDetailModelList().size());
		assertEquals("u1", d.getGoodsImgDetailModelList().get(0).getUrl());
		assertEquals(2, d.getGoodsCommentsModel().getTotal());
		assertEquals("ok", d.getGoodsCommentsModel().getGoodsCommentDetaiList().get(0).getText());
	}

	@Test
	public void encyclopedia() throws Exception {
		// Nested children become a tree with parent links; findTreeNodeByKey finds id 4 two levels
		// down and returns null for an id that is absent.
		EncyclCategoryModel root = EncyclServiceImplHelper.parseJsonStrs(j("{'rs':1,'data':{'category_id':1,'children':["
				+ "{'category_id':2,'children':[{'category_id':4,'category_name':'deep'}]},{'category_id':3}]}}"));
		EncyclCategoryModel deep = root.findTreeNodeByKey(4);
		assertEquals("deep", deep.getCategoryName());
		assertSame(root, deep.getParent().getParent());
		// A node with no children array keeps a null child list, not an empty one.
		assertNull(deep.getChildList());
		assertSame(root.getChildList().get(1), root.findTreeNodeByKey(3));
		assertNull(root.findTreeNodeByKey(5));

		// has_next, img_url and the filter attribs are set on the first item only, so the second
		// item reports false and null.
		List<EncyclListModel> list = EncyclServiceImplHelper.parseEncyclListModels(j("{'rs':1,'has_next':1,'img_url':'http://i/',"
				+ "'data':{'attribs':[{'attrib_id':8,'values':[{'item_id':3,'key':'a'},{'item_id':7,'key':'b'}]}],"
				+ "'items':[{'title':'E1','pic_path':'e.png'},{'title':'E2'}]}}"));
		assertEquals("http://i/", list.get(0).getBaseUrl());
		assertTrue(list.get(0).isHasNext());
		assertFalse(list.get(1).isHasNext());
		assertNull(list.get(1).getFilterModels());
		FilterModel filter = list.get(0).getFilterModels().get(0);
		assertEquals(2, filter.getItems().size());
		// Later pages carry no attribs; their has_next still reaches the first item.
		assertTrue(EncyclServiceImplHelper.parseEncyclListModels(j("{'rs':1,'has_next':1,'data':{'items':[{'title':'E3'}]}}"))
				.get(0).isHasNext());

		// is_favor 1 reads as true, and type 1 content gets img_url put in front.
		EncyclDetailModel d = EncyclServiceImplHelper.parseEncyclDetailModel(j("{'rs':1,'img_url':'http://i/','data':{'is_favor':1,"
				+ "'attribs':[{'attrib_name':'n','attrib_value':'v'}],'content':[{'type':0,'infor':'t'},{'type':1,'infor':'p.png'}]}}"));
		assertTrue(d.isFavors());
		assertEquals("v", d.getAttrList().get(0).getValue());
		assertEquals("t", d.getContentList().get(0).getInfor());
		assertEquals("http://i/p.png", d.getContentList().get(1).getInfor());

		ArrayList<FilterModel> filters = new ArrayList<FilterModel>();
		filters.add(filter);
		// No item is selected yet, so there is nothing to send and the result is null.
		assertNull(EncyclServiceImplHelper.createQueryJson(filters));
		filter.getItems().get(0).setSelect(true);
		filter.getItems().get(1).setSelect(true);
		FilterModel unselected = new FilterModel();
		unselected.setItems(new ArrayList<FilterItemModel>());
		filters.add(unselected);
		// After both items of attrib 8 are selected, only that filter is sent, and the empty
		// filter is left out; ids and keys are joined with a '|' after each, giving "3|7|" and
		// "a|b|".
		JSONObject attribs = new JSONObject(EncyclServiceImplHelper.createQueryJson(filters));
		assertEquals(1, attribs.getJSONArray("attribs").length());
		JSONObject sent = attribs.getJSONArray("attribs").getJSONObject(0);
		assertEquals(8, sent.getLong("attribId"));
		assertEquals("3|7|", sent.getString("itemIds"));
		assertEquals("a|b|", sent.getString("itemKeys"));
	}

	@Test
	public void music() {
		// The second argument becomes every model's board id, and the play url is music_url
		// followed by play_url_param.
		List<MusicModel> list = MusicServiceImplHelper.getMusicList(j("{'rs':1,'has_next':1,'total_num':9,'music_url':'http://m/?',"
				+ "'img_url':'http://i/','list':[{'song':'S','image_url':'c.png','play_url_param':'id=1'},{'song':'T'}]}"), 6);
		assertEquals(6, list.get(0).getBoardId());
		assertEquals("http://i/c.png", list.get(0).getImageUrl());
		assertNull(list.get(1).getImageUrl());
		assertEquals("http://m/?id=1", list.get(0).getPlayUrl());
		// has_next and total_num reach every item; they are checked here on the second one.
		assertTrue(list.get(1).isHasNext());
		assertEquals(9, list.get(1).getTotalNum());
		MusicModel m = MusicServiceImplHelper.getMusicDetail(j("{'rs':1,'music_url':'http://m/?','img_url':'http://i/',"
				+ "'music':{'topic_id':4,'singer':'A','song':'S','listen_num':3,'favor':1,'image_url':'c.png','play_url_param':'id=4'}}"), 6);
		assertEquals("A", m.getSinger());
		assertEquals("http://m/?id=4", m.getPlayUrl());
		// createMusicJson writes the detail model out, and getMusicModel reads it back with the
		// board, topic, counts, song and both urls intact.
		MusicDownModel back = MusicServiceImplHelper.getMusicModel(MusicServiceImplHelper.createMusicJson(m));
		assertEquals(6, back.getBoardId());
		assertEquals(4, back.getTopicId());
		assertEquals(3, back.getListenNum());
		assertEquals(1, back.getFavorsSign());
		assertEquals("S", back.getSong());
		assertEquals("http://i/c.png", back.getImageUrl());
		assertEquals("http://m/?id=4", back.getPlayUrl());
	}

	@Test
	public void personalLists() {
		// One reply feeds all four personal parsers; the two favor parsers leave the reply time at
		// 0, and the two comment parsers read last_reply_date.
		String reply = j("{'rs':1,'has_next':1,'page':2,'list':[{'topic_id':5,'title':'P','user_nick_name':'n','last_reply_date':99}]}");
		InfoTopicModel favor = PersonalServiceImplHelper.getFavorList(reply).get(0);
		assertEquals(5, favor.getTopicId());
		assertEquals("n", favor.getNickName());
		assertTrue(favor.isHasNext());
		// The reply's page number is copied onto the item.
		assertEquals(2, favor.getPage());
		assertEquals(0, favor.getReplyTime());
		assertEquals(99, PersonalServiceImplHelper.getCommmentList(reply).get(0).getReplyTime());
		EncyclListModel encyclFavor = PersonalServiceImplHelper.getFavorEncyclList(reply).get(0);
		assertEquals("P", encyclFavor.getTitle());
		// Favorite encyclopedia entries come out marked as shown.
		assertTrue(encyclFavor.isShow());
		assertEquals(0, encyclFavor.getReplyTime());
		assertEquals(99, PersonalServiceImplHelper.getCommentEncyclList(reply).get(0).getReplyTime());
	}

	@Test
	public void weather() {
		List<WeatherModel> days = WeatherServiceImplHelper.getWeatherInfo(j(
				"{'rs':1,'list':[{'city':'Oslo','temperature':'3','pictureInfo':7,'uVIndex':'low'}]}"));
		assertEquals("Oslo", days.get(0).getCity());
		// pictureInfo is read into picInfo.
		assertEquals(7, days.get(0).getPicInfo());
		assertEquals("low", days.get(0).getuVIndex());
		List<CityModel> cities = WeatherServiceImplHelper.parseCityList(j(
				"{'rs':1,'data':[{'place':11,'city':'A'},{'place':12,'city':'B'},'bad',{'place':13}]}"));
		assertEquals(2, cities.size());
		assertEquals(12, cities.get(1).getCityId());
		assertEquals("B", cities.get(1).getCityName());
		// Text that is not JSON gives an empty city list, while rs 0 gives null, so parseCityList
		// is checked outside the loop below.
		assertEquals(0, WeatherServiceImplHelper.parseCityList("not json").size());
	}

	/** rs 0 and text that is not JSON both give null. */
	@Test
	public void failedRepliesGiveNull() {
		// Each helper is run once on a reply with rs 0 and once on text that is not JSON.
		for (String bad : new String[] { j("{'rs':0,'errcode':'x'}"), "not json" }) {
			assertNull(AnnounceServiceImplHelper.parseAnnounceList(bad));
			assertNull(AnnounceServiceImplHelper.parseAnnounceDetail(bad));
			assertNull(AutogenBoardServiceImplHelper.getForumInfo(bad));
			assertNull(AutogenBoardServiceImplHelper.getForumBoardInfo(bad));
			assertNull(EBusinessServiceImplHelper.parseGoodsList(bad));
			// The collect helper reports failure as 0, not null.
			assertEquals(0, EBusinessServiceImplHelper.parseGoodsCollect(bad));
			assertNull(EncyclServiceImplHelper.parseJsonStrs(bad));
			assertNull(EncyclServiceImplHelper.parseEncyclListModels(bad));
			assertNull(EncyclServiceImplHelper.parseEncyclDetailModel(bad));
			assertNull(MusicServiceImplHelper.getMusicList(bad, 1));
			assertNull(MusicServiceImplHelper.getMusicDetail(bad, 1));
			assertNull(PersonalServiceImplHelper.getFavorList(bad));
			assertNull(PersonalServiceImplHelper.getCommmentList(bad));
			assertNull(PersonalServiceImplHelper.getFavorEncyclList(bad));
			assertNull(PersonalServiceImplHelper.getCommentEncyclList(bad));
			assertNull(WeatherServiceImplHelper.getWeatherInfo(bad));
		}
		// These two are checked only with an rs 0 reply.
		assertNull(EBusinessServiceImplHelper.parseGoodsDetail(j("{'rs':0}")));
		assertNull(WeatherServiceImplHelper.parseCityList(j("{'rs':0}")));
		// getMusicModel reads JSON that the app writes itself, so only text that is not JSON is
		// checked here.
		assertNull(MusicServiceImplHelper.getMusicModel("not json"));
	}
}
