/*
 * Models one product as Gson reads it from JSON, and LitePal's DataSupport can save it locally.
 * Price, quantity, stock and sales are kept as strings and parsed when needed. Two quantity fields
 * exist side by side: goodsNumber feeds getPirce and BeStore's totals, while goodsNum is what
 * addGoodsNumber and reduceGoodsNumber change and what getGoodsNum prefers. Identity is the server
 * objectId, used by equals and hashCode and relied on by BeStore.setGoods through indexOf. The
 * edit-mode selection flag and the temporary edit number live only on this object.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BeGoods extends DataSupport implements Cloneable, Serializable {
	/** id。 */
	@SerializedName("mid")
	private long id;
	/**
	 * The JSON key "mid" fills the numeric id above, while the JSON key "id" fills this string
	 * objectId, which is the value equals and hashCode compare.
	 */
	@SerializedName("id")
	private String objectId;

	/** 用户id。 */
	private String userId;

	/** 店铺id。 */
	private String shopId;

	/** 品牌名称。 */
	private String brandName;

	/** 图片集合。 */
	private List<BeGallery> album;

	/** 商品编号。 */
	private String goodsId;
	
    /**
     * Stored as an int rather than a boolean, so it holds whatever number the server sends.
     */
    private int isCollect;

	/** 商品名称。 */
	private String goodsName;

	/** 商品单位价格。 */
	private String shopPrice;

	/** 商品促销标识。 */
	private String saleFlag;

	private String searchCode;

	/** 商品规格描述。 */
	private String spec;

	/** 商品计量单位。 */
	private String unit;

	/** 商品数量。 */
	private String goodsNumber;

	/** 商品数量,会跟 goodsNumber 不一样，要判断 */
	private String goodsNum;

	/** 商品库存。 */
	private String stock;

	/** 商品图片。 */
	private String photoUrl;
	
	/** 商品销售数量。 */
	private String sales;

	/** 商品类别。 */
	private String category;
	/**商铺星级 */
	private String starLv;
	
	/** 是否显示单价标记。 */
	private String showMoneyFlag;
	
	/**押金*/
	private String depositAmount;
	
	/**
	 * Must hold numeric text, because getCartNum and getCartNumDou call Double.parseDouble on it
	 * directly, and that throws on null or non-numeric input.
	 */
	private String cartNum;

	/**
	 * Plain flag with a getter and setter; nothing else in this class reads it.
	 */
	private boolean isEdit;

	/**编辑模式，选中状态*/
	private boolean isSelect;


	public String getDepositAmount(){
		return depositAmount;
	}

	/**
	 * Turns the count into badge text: "120" returns "99+", "0" or "-2" returns an empty string,
	 * and "7" returns "7" unchanged.
	 */
	public String getCartNum() {
		double dou = Double.parseDouble(cartNum);
		if(dou>99){
			return "99+";
		}else if(dou<=0){
			return "";
		}else{
			return cartNum;
		}
	}

	/**
	 * Returns the raw cart count without the badge capping, with the same numeric-text
	 * precondition as getCartNum.
	 */
	public double getCartNumDou(){
		return Double.parseDouble(cartNum);
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setAlbum(List<BeGallery> album) {
		this.album = album;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public void setSaleFlag(String saleFlag) {
		this.saleFlag = saleFlag;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setShowMoneyFlag(String showMoneyFlag) {
		this.showMoneyFlag = showMoneyFlag;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setStarLv(String starLv) {
		this.starLv = starLv;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	//goodsNum 无效时退回 goodsNumber
	public String getGoodsNum() {
		// The fallback returns the raw goodsNumber field, not getGoodsNumber(), so the "1.0"
		// default does not apply. With goodsNum "0" and goodsNumber "3" the result is "3".
		return ParseUtil.parseDouble(goodsNum)>0?goodsNum:goodsNumber;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public String getBrandName() {
		return brandName;
	}

	public long getId() {
		return id;
	}
	
	/**
	 * objectId is passed to String.valueOf(Object), so a null objectId yields the text "null"
	 * instead of throwing.
	 */
	public String getIdStr() {
		return String.valueOf(objectId);
	}

	public String getCategory() {
		return category;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getSales() {
		// Writes the "0" default back into the field, so this getter changes the object when sales
		// is empty.
		if(StringUtil.isEmpty(sales)) sales = "0";
		return sales;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getUserId() {
		return userId;
	}

	public String getShopId() {
		return shopId;
	}

	public List<BeGallery> getAlbum() {
		return album;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public double getPirce(){
		// Multiplies shopPrice by the raw goodsNumber field through PriceUtil, skipping the "1.0"
		// default. For example, "2.5" times "4" gives 10.0. BeStore.calcGoodsPrice sums this
		// value.
		return PriceUtil.amountMultiply(ParseUtil.parseDouble(shopPrice),ParseUtil.parseDouble(goodsNumber)).doubleValue();
	}

	public String getSaleFlag() {
		return saleFlag;
	}

	public String getSearchCode() {
		return searchCode;
	}

	public String getSpec() {
		return spec;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit2() {
		return unit;
	}

	public String getGoodsNumber() {
		//没有有效数量时默认为 1
		return ParseUtil.parseDouble(goodsNumber)>0?goodsNumber:"1.0";
	}

	public String getStock() {
		return stock;
	}
	
	/**
	 * Adds one to goodsNum while it parses below 99.9 and stores the double's text. "5" becomes
	 * "6.0" and "99" becomes "100.0", after which further calls leave the value unchanged.
	 */
	public String addGoodsNumber(){
		if(ParseUtil.parseDouble(goodsNum)<99.9){
			goodsNum = String.valueOf(ParseUtil.parseDouble(goodsNum)+1D);
		}
		return goodsNum;
	}

	/**
	 * Subtracts one while goodsNum parses above zero. "1" becomes "0.0", and a value already at
	 * zero is returned unchanged.
	 */
	public String reduceGoodsNumber(){
		if(ParseUtil.parseDouble(goodsNum)>0D){
			goodsNum = String.valueOf(ParseUtil.parseDouble(goodsNum)-1D);
		}
		return goodsNum;
	}
	
	/**
	 * Object.clone copies fields shallowly, so the clone shares the same album list. Returns null
	 * if super.clone throws.
	 */
	@Override
	public BeGoods clone(){
		BeGoods goods = null;
		try {
			goods = (BeGoods)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return goods;
	}
	
	/**
	 * Two goods are equal when their objectIds match, whatever their quantities or prices. The
	 * objectId of the goods it is called on must be non-null, since equals is invoked on it.
	 */
	@Override
	public boolean equals(Object obj){
		if(this == obj) return true;
		if(obj == null || getClass() != obj.getClass()) return false;
		BeGoods good = (BeGoods)obj;
		return objectId.equals(good.objectId);
	}

	/**
	 * Matches equals by hashing objectId alone, so a goods with a null objectId cannot go into a
	 * hash-based collection.
	 */
	@Override
	public int hashCode() {
		return objectId.hashCode();
	}

	public String getShowMoneyFlag(){
		return showMoneyFlag;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Returns an empty string in place of an empty or null temporary number, so callers can
	 * display it directly.
	 */
	public String getEditTempNum(){
		return (StringUtil.isEmpty(editTempNum)?"":editTempNum);
	}

	/**
	 * Scratch quantity entered during editing, kept apart from goodsNum and goodsNumber.
	 */
	private String editTempNum;

	public void setEditTempNum(String editTempNum) {
		this.editTempNum = editTempNum;
	}


	/**编辑模式，切换选中状态*/
	public void setIsSelect(){
		// Toggles instead of setting, so two calls restore the original state. setSelect is the
		// call for assigning a value outright.
		isSelect = !isSelect;
	}

	/**
	 * Parses the star-level text to a float through ParseUtil each time it is read.
	 */
	public float getStarLv() {//评价星星
		return ParseUtil.parseFloat(starLv);
	}
}
