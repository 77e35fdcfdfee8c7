/*
 * Settings callbacks: the contact phone, and an update check result passed along with the listener
 * to notify.
 */
package com.valbevik.zaoedian.market.view;

import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.updata.BeUpdate;
import com.valbevik.zaoedian.market.updata.OnUpdateListener;

/**
 * 设置页回调
 */
public interface SettingView {
    void getSettingInfo(String contactPhone);

    void checkUpdateOrNotAuto(BaseEntity<BeUpdate> entity, OnUpdateListener listener);
}
