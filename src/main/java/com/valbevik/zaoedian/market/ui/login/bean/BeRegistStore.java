/*
 * Collects the merchant sign-up form through setters only. Nothing is read back in this class, so
 * the object exists to be serialized whole as the request body. The fields cover the account
 * (userName, password, smsCode), the shop and its contact, and three region ids, with countyId as
 * the third level.
 */
package com.valbevik.zaoedian.market.ui.login.bean;

import java.io.Serializable;

/**
 * 商户入驻申请, sent whole as the JSON body of companyApply/saveEnter.
 */
public class BeRegistStore implements Serializable {
    private String companyStart;
    private String userId;
    private String userName;
    private String password;
    private String name;//店铺名称
    private String address;
    private String contactPerson;
    private String contactPhone;
    private String smsCode;
    private String saleNum;//推荐码
    private String provinceId;
    private String cityId;
    private String countyId;

    public void setCompanyStart(String companyStart) {
        this.companyStart = companyStart;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}
