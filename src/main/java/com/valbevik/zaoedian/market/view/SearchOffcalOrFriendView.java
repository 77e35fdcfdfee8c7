/*
 * Search results arrive through two separate callbacks, one for official accounts and one for
 * friends, each with an int last-page flag.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import java.util.List;

/**
 * 搜索公众号/好友回调
 */
public interface SearchOffcalOrFriendView {
    void getOffcalList(List<BeOffical> list, int isLastPage);

    void getFriedList(List<BeFriend> list, int isLastPage);
}
