/*
 * Describes one product image: a server URL, a local path for uploads, server-side ids and a
 * commit flag. Both constructors require the photo URL.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;

/**
 * 商品图片实体类
 */
public class BeGallery extends BaseModel {
	private String id;
	/**
	 * New images start as committed; callers clear this flag explicitly.
	 */
	private boolean isCommit = true;
	
	/** 手机端上传用的图片路径 */
	private String localUrl;

	private String photoUrl;

	/** 接口获取后的图片id*/
	private String photoId;

	private String picId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isCommit() {
		return isCommit;
	}

	public void setCommit(boolean isCommit) {
		this.isCommit = isCommit;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhotoId() {
		return photoId;
	}

	/**
	 * Moves the current id into photoId and sets id to an empty string. Call it only after id
	 * holds the server value, because a second call copies the blank id over photoId.
	 */
	public void setPhotoId() {
		this.photoId = id;
		this.id="";
	}

	public BeGallery(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public BeGallery(String photoUrl, String picId) {
		this.photoUrl = photoUrl;
		this.picId = picId;
	}
}
