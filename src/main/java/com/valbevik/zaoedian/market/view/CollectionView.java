/*
 * Callbacks for a page of followed accounts with an int last-page flag, and for a success at a
 * list position.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import java.util.List;

/**
 * 收藏店铺列表回调
 */
public interface CollectionView {
    void getDataSuccess(List<BeOffical> list, int isLastPage);

    void getSuccess(int position);
}
