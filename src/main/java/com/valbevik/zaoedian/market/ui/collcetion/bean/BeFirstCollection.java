/*
 * A Serializable holder that pairs a key string with a list of BeCollection entries, both readable
 * only through getters.
 */
package com.valbevik.zaoedian.market.ui.collcetion.bean;

import java.io.Serializable;
import java.util.List;

public class BeFirstCollection implements Serializable {
    private String key;
    private List<BeCollection> list;

    public String getKey() {
        return key;
    }

    public List<BeCollection> getList() {
        return list;
    }
}
