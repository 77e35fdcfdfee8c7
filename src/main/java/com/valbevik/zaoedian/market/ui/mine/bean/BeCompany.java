/*
 * Company record with id, logo, name and address, read through getters only; there are no setters
 * or constructor arguments to supply the values.
 */
package com.valbevik.zaoedian.market.ui.mine.bean;

import java.io.Serializable;

/**
 * 企业
 */
public class BeCompany implements Serializable {
    private String id;
    private String logo;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
