package com.valbevik.zaoedian.market.ui.evaluation.bean;

import java.io.Serializable;

/**
 * 评价照片: uploaded file url and its id, sent inside BeEvaGoods.simpleEva.
 */
public class BeUserEva implements Serializable {
    private String imgUrl;
    private String id;

    public BeUserEva(String imgUrl, String id) {
        this.imgUrl = imgUrl;
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
