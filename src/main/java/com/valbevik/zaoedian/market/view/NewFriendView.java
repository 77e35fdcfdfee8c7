/*
 * Delivers one page of new-friend entries with an int last-page flag.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import java.util.List;

/**
 * 新朋友列表回调
 */
public interface NewFriendView {
    void newFriendList(List<BeFriend> list, int isLastPage);
}
