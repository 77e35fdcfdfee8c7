/*
 * Serializable record of the signed-in user's account, company, profile and third-party identity,
 * with getters for every field and setters for all of them except phone and openId.
 */
package com.valbevik.zaoedian.market.contants;

import java.io.Serializable;

/**
 * 登录用户（由 SpUtil 以 json 保存）
 */
public class BeUser implements Serializable {
    /**
     * UserInfo.isUser treats an empty id as not signed in.
     */
    private String id;// 用户id
    private String userId;
    private String userName;// 登录名
    /**
     * UserInfo.loginUser sets this to an empty string before saving when the account is not
     * remembered.
     */
    private String password;
    private String hxId;// 环信账号
    /**
     * UserInfo.setCompany writes this together with companyName and saves the user again.
     */
    private String companyId;
    private String companyName;
    private String nickName;
    /**
     * UserInfo.setUserInfo updates this together with nickName and saves the user again.
     */
    private String avatore;// 头像
    private String phone;
    /**
     * This class has no setter for phone or openId.
     */
    private String openId;// 第三方登录的 openId

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatore() {
        return avatore;
    }

    public void setAvatore(String avatore) {
        this.avatore = avatore;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpenId() {
        return openId;
    }
}
