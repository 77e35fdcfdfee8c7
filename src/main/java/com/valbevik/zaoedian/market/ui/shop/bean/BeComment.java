/*
 * One shop review: score, delivery hours, posting time, text, and the reviewer's avatar and
 * nickname, all kept as strings.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import java.io.Serializable;

/**
 * 店铺评价
 */
public class BeComment implements Serializable {
    /**
     * goodsLv and sendTime are strings, so turning them into numbers is left to the caller and can
     * fail on blank text.
     */
    private String goodsLv;//评分
    private String sendTime;//送达用时(小时)
    private String addTime;
    private String content;
    private String headPic;
    private String nickName;

    public String getGoodsLv() {
        return goodsLv;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }
}
