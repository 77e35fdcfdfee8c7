/*
 * Staff record from the staff list. Every server field has a getter only; isSel is the one
 * settable field and holds the row's selection state.
 */
package com.valbevik.zaoedian.market.ui.admin.bean;

import java.io.Serializable;

/**
 * 员工
 */
public class BeStaff implements Serializable {
    private String id;
    private String avator;//头像
    private String userNo;//工号
    private String nickName;
    private String telphone;
    private String jobName;//岗位
    private String jobId;
    private String shopNames;//所属门店
    private boolean isSel;//列表选中状态, client only

    public String getId() {
        return id;
    }

    public String getAvator() {
        return avator;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobId() {
        return jobId;
    }

    public String getShopNames() {
        return shopNames;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
