package com.valbevik.zaoedian.market.hx.easeui.domain;

import com.hyphenate.chat.EMContact;

/**
 * 聊天联系人：username 为环信 id，nick、avatar 用于显示
 */
public class EaseUser extends EMContact {
    private String avatar;

    public EaseUser(String username) {
        super(username);
    }

    public void setUserName(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
