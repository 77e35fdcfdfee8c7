package com.valbevik.zaoedian.market.contants;

import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.util.SpUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

/**
 * 当前登录用户，内存中保存一份，并通过 SpUtil 持久化
 */
public class UserInfo {
    private static UserInfo instance;
    private BeUser user;
    private boolean isRemember = true;// 是否记住账号

    private UserInfo() {
    }

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Never null: before any login it is the user saved by SpUtil (an empty BeUser if none).
     */
    public BeUser getUser() {
        if (user == null) {
            user = new SpUtil().getUser();
        }
        return user;
    }

    public String getUserId() {
        return getUser().getUserId();
    }

    /**
     * 是否登录：与 FirstPersenter 一致，id 为空视为未登录
     */
    public boolean isUser() {
        return !StringUtil.isEmpty(getUser().getId());
    }

    /**
     * 登录成功后保存用户；不记住密码时不保存密码
     */
    public void loginUser(BeUser user, boolean isRemember) {
        this.isRemember = isRemember;
        if (!isRemember) {
            user.setPassword("");
        }
        this.user = user;
        new SpUtil().setUser(user);
    }

    /**
     * 退出登录：清除保存的账号信息（记住账号时保留登录名）和内存中的用户
     */
    public void exitLogin() {
        // SpUtil.cleanUser(true) clears the user name, so the name is kept only when remembered.
        new SpUtil().cleanUser(!isRemember);
        user = null;
        ImHelper.getInstance().logout(true, null);// 结束环信会话, 下个账号以自己的身份登录
    }

    /**
     * 修改头像和昵称
     */
    public void setUserInfo(String avatore, String nickName) {
        BeUser u = getUser();
        u.setAvatore(avatore);
        u.setNickName(nickName);
        new SpUtil().setUser(u);
    }

    /**
     * 关联企业
     */
    public void setCompany(String companyId, String companyName) {
        BeUser u = getUser();
        u.setCompanyId(companyId);
        u.setCompanyName(companyName);
        new SpUtil().setUser(u);
    }
}
