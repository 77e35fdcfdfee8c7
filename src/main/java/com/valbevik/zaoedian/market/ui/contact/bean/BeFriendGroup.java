/*
 * One group of friends under a shared key; the list getter never returns null.
 */
package com.valbevik.zaoedian.market.ui.contact.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友列表（按字母分组）
 */
public class BeFriendGroup implements Serializable {
    private String key;
    private List<BeFriend> list;


    public String getKey() {
        return key;
    }

    public List<BeFriend> getList() {
        // When no list is set, a new empty list is returned each time, so additions to it are not
        // kept.
        return list == null ? new ArrayList<BeFriend>() : list;
    }
}
