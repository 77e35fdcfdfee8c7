/*
 * Update info from the server: codeNumber decides whether to update, while versionCode is only the
 * text shown to the user.
 */
package com.valbevik.zaoedian.market.updata;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class BeUpdate implements Serializable {
    public String downloadUrl;// apk 下载地址
    public String versionCode;// 显示的版本号
    public String fileSize;
    public String content;// 更新说明
    private int codeNumber;// 版本code，大于本地 versionCode 时更新
    private int isForceUpdateFlag;// 1=强制更新

    /**
     * Despite the "is" prefix this returns the raw int, so compare it with 1 instead of treating
     * it as a boolean.
     */
    public int isForceUpdateFlag() {
        return isForceUpdateFlag;
    }

    public int getCodeNumber() {
        return codeNumber;
    }

    public String getContent() {
        return content;
    }
}
