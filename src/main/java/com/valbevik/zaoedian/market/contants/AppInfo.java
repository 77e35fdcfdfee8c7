/*
 * Keeps process-wide selection state in static fields: the chosen shop and market, the shop list,
 * payment and address flags, location and WeChat availability. It also holds a fixed list of
 * half-hour time options, built once when the class loads.
 */
package com.valbevik.zaoedian.market.contants;

import com.valbevik.zaoedian.market.base.bean.BeContent;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 全局选择状态
 */
public class AppInfo {
    /**
     * 个人模式。登录总是以企业账号（vipType 1）进行，所以为 false：用户 id 取选中门店的用户
     */
    public static boolean isGeren = false;
    public static String selShopId = "";// 选中的门店id
    public static String selShopName = "";
    public static int selShopIndex = 0;// 选中的门店在 shopList 中的位置
    public static List<BeSubShop> shopList = new ArrayList<>();// 门店列表
    public static BeMarkets selMarkets;// 选中的市场
    public static boolean isPay;// 是否支持在线支付
    public static boolean needInputAddress;// 是否需要填写地址
    public static double lat;
    public static double lng;
    public static boolean isWxApp;// 是否安装微信
    public static int wxAppApi;// 微信支持的 api 版本
    /**
     * 营业时间选项：00:00:00 到 23:30:00，每半小时一项，index 递增
     */
    public static List<BeContent> listTime = new ArrayList<>();

    static {
        // 48 half-hour slots. For example, i = 13 gives 13 / 2 = 6 hours and 13 % 2 * 30 = 30
        // minutes, so the text is "06:30:00" with index 13.
        for (int i = 0; i < 48; i++) {
            listTime.add(new BeContent(i, String.format(Locale.CHINA, "%02d:%02d:00", i / 2, (i % 2) * 30)));
        }
    }

    /**
     * 选中门店的用户id，没有选中门店时为 ""
     */
    public static String getSelShopUserId() {
        // An index outside shopList, as with an empty list, returns "" instead of throwing.
        if (selShopIndex >= 0 && selShopIndex < shopList.size()) {
            return shopList.get(selShopIndex).getUserId();
        }
        return "";
    }
}
