/*
 * Holds the title, text, link and image (as a URL or a bitmap) for one share, which callers fill
 * in and which is read when the share is sent. The title, content and URL getters return an empty
 * string instead of null, but the picture URL and bitmap getters can return null.
 */
package com.valbevik.zaoedian.market.platforms.umeng;

import android.graphics.Bitmap;

/**
 * 分享实体bean
 */
public class BeShareContent {
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private Bitmap shareBitmap;
	private String sharePictureUrl;

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareUrl(String shareUrl) {
		if (!shareUrl.startsWith("http")
				&& !shareUrl.startsWith("https")) {
			shareUrl = "http://" + shareUrl;
		}
		this.shareUrl = shareUrl;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public String getShareTitle() {
		return shareTitle == null ? "" : shareTitle;
	}

	public String getShareContent() {
		return shareContent == null ? "" : shareContent;
	}

	public String getShareUrl() {
		return shareUrl == null ? "" : shareUrl;
	}

	public String getSharePictureUrl() {
		return sharePictureUrl;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}
}
