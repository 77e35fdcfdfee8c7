/*
 * Public fields for a WeChat Pay request, holding its ids, nonce, timestamp, sign and package.
 */
package com.valbevik.zaoedian.market.ui.pay.bean;

public class BeWxInfo  {
    public String appId;
    public String nonceStr;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;
    public String retcode;
    public String packageValue;//weChatPay
}
