/*
 * Delivers a page of official accounts with an int last-page flag, plus a message through
 * canlenFoucs.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import java.util.List;

/**
 * 公众号列表回调
 */
public interface OfficalAccountView {
    void getOffListSuccess(List<BeOffical> list, int isLastPage);

    void canlenFoucs(String msg);
}
