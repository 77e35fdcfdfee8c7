/*
 * Holds app-wide constants: the rounded-image corner radius, and the identifiers, secrets and URL
 * used by third-party share and login.
 */
package com.valbevik.zaoedian.market.contants;

/**
 * 常量
 */
public class FxtxConstant {
    /**
     * In dp, so it must be converted to pixels before drawing.
     */
    public static final int IMAGE_DEFAULT_RATION = 5;// 圆角图片的圆角半径 dp

    // 第三方分享/登录的 key（真实值不在代码中）
    public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
    public static final String SINA = "YOUR_SINA_APPKEY";
    public static final String SINA_APPSECRET = "YOUR_SINA_APPSECRET";
    public static final String SINA_URL = "http://sns.whalecloud.com";
}
