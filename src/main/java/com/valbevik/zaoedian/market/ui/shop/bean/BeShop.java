/*
 * Carries a shop's public profile as returned by the server: address, audit and business status
 * codes, contact details, several counts kept as strings, coordinates, share text, and lists of
 * categories and notices. Only id, logo and name have setters. Most getters return fields as they
 * are, and two substitute defaults for missing values.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.custom.textview.BeNotice;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so its category and notice lists must hold serializable elements when the object
 * is serialized.
 */
public class BeShop implements Serializable {
	/*地址*/
	private String address;
	
	/*审核状态 1-待审核 2-审核通过 3不通过*/
	private String auditStatus;
	
	/*用户头像*/
	private String avator;
	
	/*背景图片*/
	private String bgUrl;
	
	/*营业信息描述*/
	private String businessContent;
	
	/*经营状态 1-营业 0-停业*/
	private String businessFlag;
	
	/*分类列表*/
	private List<BeCate> category;
	
	/*收藏数*/
	private String collectNum;

	/**
	 * Read through getNoticeList, which returns an empty list in place of null.
	 */
	private List<BeNotice> noticeList;
	
	/*联系人数*/
	private String contactNum;
	
	/*联系人*/
	private String contactPerson;
	
	/*联系方式*/
	private String contactPhone;
	
	/*评论数*/
	private String evaluationNum;
	
	/*环信id*/
	private String hxId;
	
	/*店铺id*/
	private String id;
	
	// 0未收藏，1已收藏
	private int isCollect;
	
	/*纬度*/
	private String lat;
	
	/*经度*/
	private String lng;
	
	/*logo*/
	private String logoUrl;
	
	/*昵称*/
	private String nickName;
	
	/*订单数量*/
	private String orderInfoNum;
	
	/**注册时间*/
	private String registerTime;
	
	/*销量*/
	private String salesNum;
	
	/*服务评分*/
	private String serviceScore;
	
	/*分享描述*/
	private String shareMsg;
	
	/*分享地址*/
	private String shareUrl;
	
	/*店铺名称*/
	private String shopName;
	
	/*浏览次数*/
	private String viewNum;
	
	/**
	 * One of only three setters; every other field is filled from outside, for example by
	 * deserialization.
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	public String getBusinessContent() {
		// An empty or null description reads as the placeholder "暂无", so callers cannot tell a
		// missing value from one stored with that text.
		return StringUtil.isEmpty(businessContent)?"暂无":businessContent;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public List<BeCate> getCategory() {
		return category;
	}

	public String getAddress() {
		return address;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getAvator() {
		return avator;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public String getContactNum() {
		return contactNum;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getEvaluationNum() {
		return evaluationNum;
	}

	public String getHxId() {
		return hxId;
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

	public String getNickName() {
		return nickName;
	}

	public String getOrderInfoNum() {
		return orderInfoNum;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public String getViewNum() {
		return viewNum;
	}

	/**
	 * Follows the 0/1 convention noted on the field.
	 */
	public int getIsCollect() {
		return isCollect;
	}

	public List<BeNotice> getNoticeList() {
		// When the field is null, each call returns a new empty list that is not stored, so items
		// added to that list are lost.
		return noticeList==null?new ArrayList<BeNotice>():noticeList;
	}
}
