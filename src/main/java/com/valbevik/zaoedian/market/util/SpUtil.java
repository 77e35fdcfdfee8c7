/*
 * Keeps app state in one private SharedPreferences file: a welcome counter, a login-agreement
 * flag, a grid column count and the logged-in user stored as a JSON string. Each instance opens
 * that file through the application singleton. getUser never returns null. cleanUser reads the
 * user, blanks its identity fields and writes it back through setUser.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.ui.ZspfApplication;
import com.valbevik.zaoedian.market.util.json.GsonUtil;

/**
 * SharedPreferences工具类
 */
public class SpUtil {
    private final String key_wel = "sp_welcome";
    private final String key_login = "login_user";
    private final String key_LoginAgreementType = "sp_LoginAgreementType";
    private SharedPreferences sp;

    public SpUtil() {
        // ZspfApplication.getInstance() must already be set, so this class can only be built after
        // the application object exists.
        sp = ZspfApplication.getInstance().getApplicationContext().getSharedPreferences("fxtx", Context.MODE_PRIVATE);
    }

    public int getWelcomeNum() {
        return sp.getInt(key_wel, 0);
    }

    public void setWelcomeNum(int welcomeNum) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key_wel, welcomeNum);
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public boolean getLoginAgreementType() {
        return sp.getBoolean(key_LoginAgreementType, false);
    }

    public boolean putLoginAgreementType(boolean typeAgreement) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key_LoginAgreementType, typeAgreement);
        // Returns commit's result, so callers can tell whether the flag was stored.
        return editor.commit();
    }

    /**
     * 保存user对象
     */
    public void setUser(BeUser user) {
        SharedPreferences.Editor editor = sp.edit();
        // The user is saved as the JSON tree from GsonUtil, and getUser reads it back from that
        // string.
        String s = new GsonUtil().getJsonElement(user).toString();
        editor.putString(key_login, s);
        editor.commit();
    }

    /**
     * 获取user
     */
    public BeUser getUser() {
        GsonUtil gu = new GsonUtil();
        // The value is an empty string when no user has been saved. If GsonUtil yields null for
        // it, the code below substitutes an empty BeUser.
        String s = sp.getString(key_login, "");
        BeUser user = gu.getJsonObject(s, BeUser.class);
        if (user == null) {
            user = new BeUser();
        }
        return user;
    }

    /**
     * 保存设置的列数
     */
    public void setGoodsNum(int num) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("numColumns", num);
        editor.commit();
    }

    public int getGoodsNum() {
        // 0 means no column count was ever saved, so callers must choose their own default.
        return sp.getInt("numColumns", 0);
    }

    /**
     * 清除user
     */
    public void cleanUser(boolean isSave) {
        BeUser user = getUser();
        // When isSave is true the user name is also blanked. When it is false the name is kept
        // while the ids, password and company fields are cleared.
        if (isSave) {
            user.setUserName("");
        }
        user.setUserId("");
        user.setHxId("");
        user.setPassword("");
        user.setId("");
        user.setCompanyId("");
        user.setCompanyName("");
        // The whole object is written back, so any field not blanked above stays stored.
        setUser(user);
    }
}
