/*
 * One region entry, a province, city or district, with its id and display name. There are no
 * setters, so both values come from deserialized data.
 */
package com.valbevik.zaoedian.market.ui.address.bean;

import java.io.Serializable;

/**
 * 省/市/区
 */
public class BeCity implements Serializable {
    private String id;
    private String keyName;

    public String getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }
}
