/*
 * Turns JSON response strings from the goods service into model objects: a page of goods, a
 * collect result code, and one goods detail with its shop, images and comments. Each parser reads
 * the integer "rs" first, and the list and detail parsers return null when it is 0 or absent.
 * Fields are read with opt* getters, so missing keys fall back to 0, false or an empty string
 * instead of throwing. parseGoodsDetail hands the "tbk_comments" object to parserCommentCore,
 * which fills the comment counts and the comment list.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.ebusiness.constant.EBusinessApiConstant;
import com.pelmevex.android.ebusiness.model.GoodsCommentDetail;
import com.pelmevex.android.ebusiness.model.GoodsCommentsModel;
import com.pelmevex.android.ebusiness.model.GoodsDetailModel;
import com.pelmevex.android.ebusiness.model.GoodsImgDetailModel;
import com.pelmevex.android.ebusiness.model.GoodsModel;
import com.pelmevex.android.ebusiness.model.GoodsShopModel;
import com.pelmevex.android.ebusiness.model.ShopScore;
import com.brasanix.forum.android.constant.PostsApiConstant;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so nothing needs to be created or called before parsing.
 */
public class EBusinessServiceImplHelper implements EBusinessApiConstant, PostsApiConstant{
	/**
	 * Returns null when "rs" is 0 or the text is not valid JSON. Otherwise it returns one
	 * GoodsModel per entry of "tbk_items", in array order, and an empty array gives an empty list,
	 * so a caller can tell a failed call from an empty page.
	 */
	public static List<GoodsModel> parseGoodsList(String jsonStr) {
		List<GoodsModel> goodsList = new ArrayList<GoodsModel>();
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			int rs = jsonRoot.optInt("rs");
			if (rs == 0) {
				return null;
			} 
			// The page-wide total is copied into every item, so any single item can report it.
			long tbkItemsTotal = jsonRoot.optLong("tbk_items_total");
			String baseUrl = jsonRoot.optString("base_url");
			JSONArray jsonArr = jsonRoot.optJSONArray("tbk_items");
			int len = jsonArr.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArr.optJSONObject(i);
				GoodsModel goodsModel = new GoodsModel();
				goodsModel.setBoardId(jsonObject.optLong("board_id"));
				goodsModel.setBoardName(jsonObject.optString("board_name"));
				goodsModel.setEssence(jsonObject.optInt("essence"));
				goodsModel.setForumId(jsonObject.optInt("forumId"));
				goodsModel.setHits(jsonObject.optInt("hits"));
				goodsModel.setHot(jsonObject.optInt("hot"));
				goodsModel.setLastReplyDate(jsonObject.optLong("last_reply_date"));
				// A relative path is joined to "base_url" only when it is non-empty; e.g. base
				// "img/" and path "a.jpg" give "img/a.jpg". An empty path leaves picPath at
				// whatever GoodsModel starts with, instead of storing the bare base url.
				if(!StringUtil.isEmpty(jsonObject.optString("pic_path"))){
					goodsModel.setPicPath(baseUrl+jsonObject.optString("pic_path"));
				}
				goodsModel.setReplies(jsonObject.optInt("replies"));
				goodsModel.setStatus(jsonObject.optInt("status"));
				goodsModel.setTitle(jsonObject.optString("title"));
				goodsModel.setTop(jsonObject.optInt("top"));
				goodsModel.setTopicId(jsonObject.optLong("topic_id"));
				goodsModel.setType(jsonObject.optInt("type"));
				goodsModel.setUploadType(jsonObject.optInt("upload_type"));
				goodsModel.setUserId(jsonObject.optLong("user_id"));
				goodsModel.setUserNickName(jsonObject.optString("user_nick_name"));
				// optDouble gives NaN for a missing or non-numeric "ratio", and the cast keeps it
				// as Float.NaN.
				goodsModel.setRatio((float) jsonObject.optDouble("ratio"));
				goodsModel.setPrice(jsonObject.optString("price"));
				goodsModel.setTbkItemsTotal(tbkItemsTotal);
				goodsModel.setClickUrl(jsonObject.optString("clickUrl"));
				goodsModel.setNumIid(jsonObject.optLong("numIid"));
				goodsModel.setFavor(jsonObject.optBoolean("isFavors"));
				goodsList.add(goodsModel);
			}
			return goodsList;	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the "rs" code unchanged; a missing "rs" and unparsable text both give 0, so 0 does
	 * not tell the two apart.
	 */
	public static int parseGoodsCollect(String jsonStr) {
		int res = 0;
		try {
			JSONObject jsonRoot = new JSONObject(jsonStr);
			res = jsonRoot.optInt("rs");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return res;
	}
	
	/**
	 * Returns null only when "rs" is 0 or missing. If parsing the text throws a JSONException, the
	 * catch lets the method return the model as filled so far rather than null, so a caller can
	 * receive a partly set or empty model.
	 */
	public static GoodsDetailModel parseGoodsDetail(String jsonStr) {
		GoodsDetailModel goodsDetailModel = new GoodsDetailModel();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if (obj.optInt("rs") == 0) {
				return null;
			}
			long boardId = obj.optLong("boardId");
			goodsDetailModel.setBoardId(boardId);
			JSONObject collectObj = obj.optJSONObject("tbk_item_attr");
			boolean isFavors = collectObj.optBoolean("isFavors", false);
			goodsDetailModel.setFavors(isFavors);
			JSONObject tbkObject = obj.optJSONObject("tbk_item");
			String clickUrl = tbkObject.optString("clickUrl");
			goodsDetailModel.setClickUrl(clickUrl);
			int favorsNum = tbkObject.optInt("favorsNum");
			goodsDetailModel.setFavorsNum(favorsNum);
			int volume = tbkObject.optInt("volume");
			goodsDetailModel.setSaleNum(volume);
			String goodsTitle = tbkObject.optString("title");
			goodsDetailModel.setGoodsTitle(goodsTitle);
			String goodsPrice = tbkObject.optString("price");
			goodsDetailModel.setPrice(goodsPrice);
			long numIid = tbkObject.optLong("numIid");
			goodsDetailModel.setNumIid(numIid);
			String tbDetailUrl = tbkObject.optString("detailUrl");
			goodsDetailModel.setTbDetailUrl(tbDetailUrl);
			JSONObject mainPic = tbkObject.optJSONObject("mainPicture");
			String mainStr = mainPic.optString("networkAccessUrl");
			String suffixPaht = mainPic.optString("suffixPath");
			// The thumbnail is the access url and the suffix joined with nothing between them;
			// e.g. "pics/" and "b.jpg" give "pics/b.jpg".
			goodsDetailModel.setGoodsThumb(mainStr+suffixPaht);
			// The shop model is attached even when "tbk_shop" is absent, so a parse that reaches
			// the end always sets a shop model, empty in that case.
			GoodsShopModel goodsShopModel = new GoodsShopModel();
			JSONObject shopObj = obj.optJSONObject("tbk_shop");
			if (shopObj != null) {
				String nick = shopObj.optString("nick");
				goodsShopModel.setShopName(nick);
				String shopPic = shopObj.optString("picPath");
				// The shop picture is the fixed logo prefix followed by "picPath" as given, with
				// no separator added.
				goodsShopModel.setShopPic("http://logo.taobao.com/shop-logo"+shopPic);
				// Seller grade and location are read from the item object, not the shop object,
				// yet they are stored only when a shop object exists.
				int grade = tbkObject.optInt("sellerCreditScore");
				goodsShopModel.setGrade(grade);
				String localtion = tbkObject.optString("itemLocation");
				goodsShopModel.setLocal(localtion);
				JSONObject shopScoreObj = shopObj.optJSONObject("shopScore");
				ShopScore shopScore = new ShopScore();
				String deliveryScore = shopScoreObj.optString("deliveryScore");
				shopScore.setDeliveryScore(deliveryScore);
				String itemScore = shopScoreObj.optString("itemScore");
				shopScore.setItemScore(itemScore);
				String serviceScore = shopScoreObj.optString("serviceScore");
				shopScore.setServiceScore(serviceScore);
				goodsShopModel.setShopScore(shopScore);
			}
			goodsDetailModel.setGoodsShopModel(goodsShopModel);
			JSONArray itemImgsArr = tbkObject.optJSONArray("itemImgs");
			int len = itemImgsArr.length();
			List<GoodsImgDetailModel> goodsImgDetailModelList = new ArrayList<GoodsImgDetailModel>();
			// A null entry still adds an empty GoodsImgDetailModel, so the list length always
			// equals the array length.
			for (int i = 0; i < len; i++) {
				GoodsImgDetailModel goodsImgDetailModel = new GoodsImgDetailModel();
				JSONObject itemImgsObj = itemImgsArr.optJSONObject(i);
				if (itemImgsObj != null) {
					String created = itemImgsObj.optString("created");
					goodsImgDetailModel.setCreated(created);
					long id = itemImgsObj.optLong("id");
					goodsImgDetailModel.setId(id);
					int position = itemImgsObj.optInt("position");
					goodsImgDetailModel.setPosition(position);
					String url = itemImgsObj.optString("url");
					goodsImgDetailModel.setUrl(url);
				}
				goodsImgDetailModelList.add(goodsImgDetailModel);
			}
			goodsDetailModel.setGoodsImgDetailModelList(goodsImgDetailModelList);
			JSONObject tbkComments = obj.optJSONObject("tbk_comments");
			// Starts as an empty comments model and is replaced when "tbk_comments" is present, so
			// a parse that reaches the end always sets a non-null comments model.
			GoodsCommentsModel goodsCommentsModel = new GoodsCommentsModel();
			if (tbkComments != null) {
				goodsCommentsModel = parserCommentCore(tbkComments);
			}
			goodsDetailModel.setGoodsCommentsModel(goodsCommentsModel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsDetailModel;
	}
	
	/**
	 * Copies the comment counters and the "items" array of one comments object. When "items" is
	 * absent the comment list is not set and stays at whatever GoodsCommentsModel starts with,
	 * while an empty array sets an empty list.
	 */
	private static GoodsCommentsModel parserCommentCore(JSONObject obj) {
		GoodsCommentsModel goodsCommentsModel = new GoodsCommentsModel();
		int allAppendCount = obj.optInt("allAppendCount");
		goodsCommentsModel.setAllAppendCount(allAppendCount);
		int allBadCount = obj.optInt("allBadCount");
		goodsCommentsModel.setAllBadCount(allBadCount);
		int allNormalCount = obj.optInt("allNormalCount");
		goodsCommentsModel.setAllNormalCount(allNormalCount);
		int feedGoodCount = obj.optInt("feedGoodCount");
		goodsCommentsModel.setFeedGoodCount(feedGoodCount);
		int index = obj.optInt("index");
		goodsCommentsModel.setIndex(index);
		int total = obj.optInt("total");
		goodsCommentsModel.setTotal(total);
		JSONArray commentArr = obj.optJSONArray("items");
		if (commentArr != null) {
			int len = commentArr.length();
			List<GoodsCommentDetail> goodsCommentDetaiList = new ArrayList<GoodsCommentDetail>();
			for (int i = 0; i < len; i++) {
				GoodsCommentDetail goodsCommentDetaiModel = new GoodsCommentDetail();
				JSONObject goodsCommentDetail = commentArr.optJSONObject(i);
				int annoy = goodsCommentDetail.optInt("annoy");
				goodsCommentDetaiModel.setAnnoy(annoy);
				String buyer = goodsCommentDetail.optString("buyer");
				goodsCommentDetaiModel.setBuyer(buyer);
				int credit = goodsCommentDetail.optInt("credit");
				goodsCommentDetaiModel.setCredit(credit);
				String deal = goodsCommentDetail.optString("deal");
				goodsCommentDetaiModel.setDeal(deal);
				int rateId = goodsCommentDetail.optInt("rateId");
				goodsCommentDetaiModel.setRateId(rateId);
				String text = goodsCommentDetail.optString("text");
				goodsCommentDetaiModel.setText(text);
				int type = goodsCommentDetail.optInt("type");
				goodsCommentDetaiModel.setType(type);
				goodsCommentDetaiList.add(goodsCommentDetaiModel);
			}
			goodsCommentsModel.setGoodsCommentDetaiList(goodsCommentDetaiList);
		}
		return goodsCommentsModel;
	}
}
