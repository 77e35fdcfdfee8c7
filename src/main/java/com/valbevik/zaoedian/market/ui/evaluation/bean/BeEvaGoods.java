/*
 * Carries one product's evaluation for display or submission: its ids and add time, image and
 * name, rating level, text, photo URL and a list of user evaluations. Fields are read through
 * getters, and only some of them have setters.
 */
package com.valbevik.zaoedian.market.ui.evaluation.bean;

import com.valbevik.zaoedian.market.base.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class BeEvaGoods extends BaseModel {

    private String id;
    private String goodsId;
    private String addTime;
    /***商品图片*/
    private String goodsImg;
    /***商品名称*/
    private String goodsName;

    /***评价等级*/
    private String goodsLv;
    /***评价内容*/
    private String content;

    /***照片的url*/
    private String photoUrl;

    /***评价列表(用户评价)*/
    private List<BeUserEva> simpleEva;

    /**
     * Creates and stores an empty list when the field is null, so callers can iterate or add
     * without a null check, and later calls return that same list. After setSimpleEva(null), the
     * next call creates a fresh empty list.
     */
    public List<BeUserEva> getSimpleEva() {
        if (simpleEva == null) {
            simpleEva = new ArrayList<>();
        }
        return simpleEva;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getGoodsLv() {
        return goodsLv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsLv(String goodsLv) {
        this.goodsLv = goodsLv;
    }

    public void setSimpleEva(List<BeUserEva> simpleEva) {
        this.simpleEva = simpleEva;
    }
}
