/*
 * Holds a shared helper that shows or hides a price view according to a server flag.
 */
package com.valbevik.zaoedian.market.contants;

import android.view.View;

import com.valbevik.zaoedian.market.util.StringUtil;

/**
 * 公共方法
 */
public class ConstantMethad {

    /**
     * 是否显示价格：showMoneyFlag 为 "0" 时隐藏（INVISIBLE），其它（包括 null）显示
     */
    public static void isShowPrice(String showMoneyFlag, View v) {
        isShowPrice(showMoneyFlag, v, View.INVISIBLE);
    }

    /**
     * hiddenVisibility lets callers choose GONE instead of INVISIBLE when the hidden view should
     * give up its space.
     */
    public static void isShowPrice(String showMoneyFlag, View v, int hiddenVisibility) {
        v.setVisibility(StringUtil.sameStr("0", showMoneyFlag) ? hiddenVisibility : View.VISIBLE);
    }
}
