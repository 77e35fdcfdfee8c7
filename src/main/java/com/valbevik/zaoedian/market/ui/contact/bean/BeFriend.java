package com.valbevik.zaoedian.market.ui.contact.bean;

import com.valbevik.zaoedian.market.util.StringUtil;

import java.io.Serializable;

/**
 * Friend or friend-request record read by the contact adapters. The two name getters each fall
 * back to the other field, so a record with only one of name and nickName still shows a name.
 */
public class BeFriend implements Serializable {
    private String nickName;
    private String id;
    private String consumerId;
    private String firstLetter;
    private String flag;
    private String phone;
    private String headPic;
    private String applyId;
    private String friendId;
    private String hxId;
    private String name;

    public String getHeadPic() {
        return headPic;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Prefers name and returns nickName when name is empty; for example, name "" and nickName "Li"
     * gives "Li".
     */
    public String getName() {
        return StringUtil.isEmpty(name) ? nickName : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String select;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getHxId() {
        return hxId;
    }

    public String getId() {
        return id;
    }

    /**
     * Prefers nickName, treating null and "" as missing, and otherwise returns name, which may
     * itself be null.
     */
    public String getNickName() {
        return (nickName != null && !"".equals(nickName)) ? nickName : name;
    }

    public String getApplyId() {
        return applyId;
    }

    /**
     * ApNewFriend treats "1" as agreed and "2" as pending.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
