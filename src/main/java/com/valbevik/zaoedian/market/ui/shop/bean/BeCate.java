/*
 * Shop goods category holding only an id and a name, read through getters.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import java.io.Serializable;

/**
 * 店铺商品分类
 */
public class BeCate implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
