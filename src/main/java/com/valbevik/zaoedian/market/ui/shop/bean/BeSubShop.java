/*
 * Describes one branch shop: its address split into province, city and county names and ids,
 * business hours as HH:mm:ss text, contact details, manager ids, coordinates and a list-selection
 * flag. Besides plain accessors, a few getters build display text: labelled contact strings, a
 * joined area name and a count of comma-separated manager ids. getBusinessFlag turns the status
 * code into a boolean. Only the region ids, business hours and selection flag have setters.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;

/**
 * 店铺实体类
 */
public class BeSubShop implements Serializable {
	/** 分店经营地址。 */
	private String address;

	/**
	 * Unlike BeShop, no placeholder text is substituted here, so an empty value is returned as it
	 * is.
	 */
	private String businessContent;

	/** 分店经营状态 1-营业 */
	private String businessFlag;

	/** 期望 开始营业时间 HH:mm:ss */
	private String businessStartTime;

	/** 期望 结束营业时间 HH:mm:ss */
	private String businessEndTime;

	private String marketName;

	/** 经营类目名称 */
	private String shopAttrName;

	/** 联系人。 */
	private String contactPerson;

	/** 联系电话。 */
	private String contactPhone;

	/**
	 * Branch id, distinct from the owning userId.
	 */
	private String id;

	private String shopName;

	/**
	 * Returned as raw text by getRelationNum with no parsing.
	 */
	private String relationNum;

	/** 用户id */
	private String userId;

	private String userIds; //管理人员 id，多个以英文逗号”,”分隔

	/** 是否选中 */
	private boolean isSel;

	private String countyName;	//区县镇名称
	private String countyId;
	private String provinceId;
	private String cityId;

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getShopAttrId() {
		return shopAttrId;
	}

	private String shopAttrId;

	private String provinceName;	//省名称
	private String cityName;	//地市名称

	private String logoUrl;    //店铺头像

	private String lng;	//经度

	private String lat;	//纬度

	public String getBusinessStartTime() {
		return businessStartTime;
	}

	public void setBusinessStartTime(String businessStartTime) {
		this.businessStartTime = businessStartTime;
	}

	public String getBusinessEndTime() {
		return businessEndTime;
	}

	public void setBusinessEndTime(String businessEndTime) {
		this.businessEndTime = businessEndTime;
	}



	public boolean isSel() {
		return isSel;
	}

	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}

	/**
	 * Returns an empty string for a null or empty address so it can be concatenated safely;
	 * getArea does not use this guard.
	 */
	public String getAddress() {
		return StringUtil.isEmpty(address) ? "" : address; 
	}

	/**
	 * Despite its name, this returns the phone label "联系电话：" followed by contactPhone. String
	 * concatenation turns a null phone into the text "null".
	 */
	public String getAddressName() {
		return "联系电话：" + getContactPhone();
	}

	public String getBusinessContent() {
		return businessContent;
	}

	public String getCityName() {
		return cityName;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getId() {
		return id;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getMarketName() {
		return marketName;
	}

	/**
	 * Defaults only this getter; getArea reads the raw field and does not benefit.
	 */
	public String getProvinceName() {
		return StringUtil.isEmpty(provinceName) ? "" : provinceName;
	}

	public String getRelationNum() {
		return relationNum;
	}

	public String getShopAttrName() {
		return shopAttrName;
	}

	public String getShopName() {
		return shopName;
	}

	/**
	 * Prefixes the label "联系人：". A null contact person appears as the text "null".
	 */
	public String getContacts() {
		return "联系人：" + getContactPerson();
	}

	/**
	 * Joins the raw province, city and county names with no separator. Any null part appears as
	 * "null", for example "nullcityCounty" when provinceName is missing.
	 */
	public String getArea() {
		return provinceName + cityName + countyName;
	}

	public int getUserNum(){
		// A null or empty userIds counts 0. Java's split drops trailing empty entries, so "a,b,"
		// counts 2.
		if (StringUtil.isEmpty(userIds)) {
			return 0;
		}
		// Leading empty entries are kept, so ",a" counts 2, while "a,b,c" counts 3.
		String [] ids = userIds.split(",");
		return ids.length;
	}

	public String getUserIds(){
		return userIds;
	}

	/**
	 * True only for exactly "1". businessFlag must be non-null, because equals is called on the
	 * field itself.
	 */
	public boolean getBusinessFlag(){
		return businessFlag.equals("1");
	}

	public String getUserId() {
		return userId;
	}
}
