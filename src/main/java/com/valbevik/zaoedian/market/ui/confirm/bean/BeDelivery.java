/*
 * Serializable holder for one delivery option: its id, names and phones, address, province and
 * district ids and names, and a remark. It offers getters only, with no setters or constructor.
 */
package com.valbevik.zaoedian.market.ui.confirm.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance be written as one object, for example into a Bundle.
 */
public class BeDelivery implements Serializable {

    /**
     * ApDeLivery compares this value with its stored id to decide which row carries the chosen
     * icon.
     */
    private String id;
    private String phone;
    private String deliveryName;
    private String cityName;
    private String contactsPhone;
    private String contactsUserName;
    private String deliveryAddress;
    private String districtId;
    private String districtName;
    private String provinceId;
    private String provinceName;
    private String remark;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsUserName() {
        return contactsUserName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemark() {
        return remark;
    }

}
