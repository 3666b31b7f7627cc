/*
 * Gathers a goods item's own fields with three nested holders: the shop (GoodsShopModel, which
 * carries a ShopScore), its image list (GoodsImgDetailModel) and its comments
 * (GoodsCommentsModel). Each field has a getter and setter that store and return it as given, with
 * no checks.
 */
package com.pelmevex.android.ebusiness.model;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one goods item with its shop, images and comments.
 */
public class GoodsDetailModel implements Serializable {

	private long boardId;
	/**
	 * isFavors is this flag's getter; the flag is false until set.
	 */
	private boolean favors;
	private String clickUrl;
	private int favorsNum;
	private int saleNum;
	private String goodsTitle;
	/**
	 * The price is kept as the text given, not as a number, so no sum or comparison is made here.
	 */
	private String price;
	private long numIid;
	private String tbDetailUrl;
	private String goodsThumb;
	/**
	 * The nested models are null until set, so a reader of the shop, images or comments has to
	 * handle null.
	 */
	private GoodsShopModel goodsShopModel;
	/**
	 * The setter keeps the list it is passed, so later changes to the caller's list show through
	 * the getter.
	 */
	private List<GoodsImgDetailModel> goodsImgDetailModelList;
	private GoodsCommentsModel goodsCommentsModel;

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public boolean isFavors() {
		return favors;
	}

	public void setFavors(boolean favors) {
		this.favors = favors;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public int getFavorsNum() {
		return favorsNum;
	}

	public void setFavorsNum(int favorsNum) {
		this.favorsNum = favorsNum;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public long getNumIid() {
		return numIid;
	}

	public void setNumIid(long numIid) {
		this.numIid = numIid;
	}

	public String getTbDetailUrl() {
		return tbDetailUrl;
	}

	public void setTbDetailUrl(String tbDetailUrl) {
		this.tbDetailUrl = tbDetailUrl;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	public GoodsShopModel getGoodsShopModel() {
		return goodsShopModel;
	}

	public void setGoodsShopModel(GoodsShopModel goodsShopModel) {
		this.goodsShopModel = goodsShopModel;
	}

	public List<GoodsImgDetailModel> getGoodsImgDetailModelList() {
		return goodsImgDetailModelList;
	}

	public void setGoodsImgDetailModelList(List<GoodsImgDetailModel> goodsImgDetailModelList) {
		this.goodsImgDetailModelList = goodsImgDetailModelList;
	}

	public GoodsCommentsModel getGoodsCommentsModel() {
		return goodsCommentsModel;
	}

	public void setGoodsCommentsModel(GoodsCommentsModel goodsCommentsModel) {
		this.goodsCommentsModel = goodsCommentsModel;
	}
}
