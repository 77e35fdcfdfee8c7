/*
 * Delivers a page of shop reviews, and separately the three shop scores together with an int
 * last-page flag.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.shop.bean.BeComment;
import java.util.List;

/**
 * 店铺评价回调
 */
public interface CommentView {
    void getListComment(List<BeComment> data);

    void getServerComment(float descScore, float serviceScore, float logScore, int isLastPage);
}
