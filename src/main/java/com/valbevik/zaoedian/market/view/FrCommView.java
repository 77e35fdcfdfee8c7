/*
 * Contacts callbacks: a page of friend groups with an int last-page flag, and a delete message.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.ui.contact.bean.BeFriendGroup;
import java.util.List;

/**
 * 通讯录回调
 */
public interface FrCommView {
    void getContant(List<BeFriendGroup> list, int isLastPage);

    void deteleContant(String msg);
}
