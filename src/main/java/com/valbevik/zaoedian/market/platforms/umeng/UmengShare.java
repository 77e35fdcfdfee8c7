/*
 * Sets up the Umeng share SDK and its platform keys, then opens a share board listing five
 * platforms and sends a web link to whichever one the user taps. initSharePlat is static and
 * stands apart from the instance work. shartImageShare stores the activity in the context field,
 * which the board click handler and the shared result listener both read later, so it must run
 * before any callback fires. Error and cancel results are shown as toasts that name the platform
 * in Chinese.
 */
package com.valbevik.zaoedian.market.platforms.umeng;

import android.app.Activity;
import android.content.Context;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.contants.FxtxConstant;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 友盟分享
 */
public class UmengShare {
	/**
	 * Set on each shartImageShare call and read by the listener callbacks; it stays null until the
	 * first call.
	 */
	private Context context;
	// 显示的平台的集合
	private final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
			SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
			SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };

	/**
	 * 初始化分享
	 * 
	 * @param context
	 */
	public static void initSharePlat(Context context) {
		// 微信
		UMConfigure.init(context,context.getString(R.string.api_umeng), "umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
		PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", FxtxConstant.WEIXIN_SECRET);
		// QQ
		PlatformConfig.setQQZone(FxtxConstant.QQ_APPID, FxtxConstant.QQ_APPKEY);
		// 微博
		PlatformConfig.setSinaWeibo(FxtxConstant.SINA, FxtxConstant.SINA_APPSECRET,FxtxConstant.SINA_URL);
	}

	/**
	 * Maps the five board platforms to Chinese labels for toasts, and any other platform falls
	 * back to its enum toString() text.
	 */
	private String getShaerMedia(SHARE_MEDIA share_media) {
		String media = share_media.toString();
		switch (share_media) {
		case WEIXIN:
			media = "微信好友";
			break;
		case WEIXIN_CIRCLE:
			media = "朋友圈";
			break;
		case QQ:
			media = "QQ好友";
			break;
		case QZONE:
			media = "QQ空间";
			break;
		case SINA:
			media = "新浪微博";
			break;
		default:
			break;
		}
		return media;
	}

	public void shartImageShare(final Activity activity,
			final BeShareContent beShareContent) {
		context = activity;
		// A null content shows a toast and returns before any board opens.
		if (beShareContent == null) {
			ToastUtil.showToast(activity, "数据不完整，分享失败");
			return;
		}
		ShareAction shareAction = new ShareAction(activity)
				.setDisplayList(displaylist);
		shareAction.setShareboardclickCallback(new ShareBoardlistener() {

			@Override
			public void onclick(SnsPlatform snsPlatform,
					SHARE_MEDIA share_media) {
				// Each tap builds a fresh action for the chosen platform, so the board action
				// itself only handles display.
				ShareAction action = new ShareAction(activity);
				UMWeb web = new UMWeb(beShareContent.getShareUrl());
				web.setTitle(beShareContent.getShareTitle());
				UMImage umImage = null;
				// A non-empty picture URL wins over the bitmap, and with neither the link is sent
				// without a thumbnail.
				if (!StringUtil.isEmpty(beShareContent.getSharePictureUrl())) {
					umImage = new UMImage(context, beShareContent
							.getSharePictureUrl());
				} else if (beShareContent.getShareBitmap() != null) {
					umImage = new UMImage(context, beShareContent
							.getShareBitmap());
				}
				if (umImage != null)
					web.setThumb(umImage);
				web.setDescription(beShareContent.getShareContent());
				action.withMedia(web);
				action.setPlatform(share_media).setCallback(
						umShareListener).share();
			}
		});
		shareAction.open();
	}

	/** share callback interface **/
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform
		 *            平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform
		 *            平台类型
		 * @param t
		 *            错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// Uses the context saved by the last shartImageShare call, not one passed in with the
			// callback.
			ToastUtil.showToast(context, getShaerMedia(platform)
					+ " 分享失败啦", 0);
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform
		 *            平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {

			ToastUtil.showToast(context, getShaerMedia(platform) + " 分享取消了", 0);
		}
	};
}
