/*
 * Review screen callbacks: the photo upload result or its failure message, the submit message, and
 * the goods to review.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.ui.evaluation.bean.BeEvaGoods;
import java.util.List;

/**
 * 评价回调
 */
public interface EvaluationView {
    void updateSuccess(BeUploadImg img);

    void updateFail(String msg);

    void commitSuccess(String msg);

    void getEvaGoodsList(List<BeEvaGoods> list);
}
