/*
 * Bundles what a cart list click needs: the group and child positions that locate the item, the
 * goods bean, and the quantity and price views of that row.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import android.view.View;
import android.widget.TextView;

import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;

import java.io.Serializable;

/**
 * 购物车适配器的值点击
 */

public class BeClickHolder implements Serializable {

    // 组/祖 ---- 数组
    public int groupPosition;
    // 购物车商品item ---- 数组
    public int childPosition;
    // 商品数量TextView
    public TextView numView;
    // 勾选购物车商品、全选
    public View priceView;
    // 购物车商品信息
    public BeGoods bean;

    /**
     * The argument order puts the bean first, unlike the field order, and the positions follow as
     * group then child.
     */
    public BeClickHolder(BeGoods bean, int groupPosition, int childPosition, TextView numView, View priceView) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.numView = numView;
        this.priceView = priceView;
        this.bean = bean;
    }
}
