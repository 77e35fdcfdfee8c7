package com.valbevik.zaoedian.market.ui.login.bean;

public class BeAuthInfo {
    public String imageUrl;
    public String auth;
    public String openid;
    public String userName;

    public BeAuthInfo(String imageUrl, String auth, String openid, String userName) {
        this.imageUrl = imageUrl;
        this.auth = auth;
        this.openid = openid;
        this.userName = userName;
    }

}
