/*
 * Group of followed shops or markets under a shared key; the list getter never returns null.
 */
package com.valbevik.zaoedian.market.ui.contact.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class BeOffcalGroup implements Serializable {
    private String key;
    private List<BeOffical> list;

    public String getKey() {
        return key;
    }

    public List<BeOffical> getList() {
        // When no list is set, a fresh empty list is returned, and changes to it are not stored.
        return list == null ? new ArrayList<BeOffical>() : list;
    }
}
