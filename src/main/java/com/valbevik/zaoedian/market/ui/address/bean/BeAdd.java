/*
 * Holds one delivery address, read from the server or filled through setters for saving. id has no
 * setter here, so it comes only from deserialized data, and setAddressid copies whatever it holds
 * into addressId.
 */
package com.valbevik.zaoedian.market.ui.address.bean;

import java.io.Serializable;

/**
 * 收货地址。Also the JSON body of saveAddress, so field names are the server's keys.
 */
public class BeAdd implements Serializable {
    private String id;
    private String addressId;//保存时的地址id, set by setAddressid()
    private String userId;
    private String consignee;//收货人
    private String tel;
    private String address;//详细地址
    private String defaultFlag;//"1" 默认地址, "0" 否
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    public String getId() {
        return id;
    }

    /**
     * The saved address id is this address's own id (empty for a new address).
     */
    public void setAddressid() {
        // Call this once the object holds its final id, because it copies the current value and is
        // not updated later.
        this.addressId = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Only the string "1" reads as true; "0", null or any other value gives false.
     */
    public boolean getDefaultFlag() {
        return "1".equals(defaultFlag);
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
