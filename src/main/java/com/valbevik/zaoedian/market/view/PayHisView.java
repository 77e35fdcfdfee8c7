/*
 * Delivers one page of payment records with an int last-page flag.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.pay.bean.BePayHis;
import java.util.List;

/**
 * 支付记录回调
 */
public interface PayHisView {
    void payHisList(List<BePayHis> list, int isLastPage);
}
