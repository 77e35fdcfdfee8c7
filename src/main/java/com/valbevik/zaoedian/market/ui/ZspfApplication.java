/*
 * Sets up the app process. onCreate starts the speech, ImHelper, map, share and LitePal libraries
 * with this application, then publishes itself through the static instance and picks a working
 * directory path. The path is the external storage root plus ZSPF when storage is mounted, and the
 * cache directory plus ZSPF otherwise. Only the string is built, and setDirPath can replace it.
 */
package com.valbevik.zaoedian.market.ui;

import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.platforms.umeng.UmengShare;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.socialize.utils.ContextUtil;

import org.litepal.LitePalApplication;

/**
 * MultiApplication分包
 *
 */

public class ZspfApplication extends MultiDexApplication {

    public static ZspfApplication instance;

    public static ZspfApplication getInstance() {
        //实例化项目application
        if (instance == null) {
            synchronized (ZspfApplication.class) {
                if (instance == null) {
                    instance = new ZspfApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Both this public field and setDirPath can change it; readers see whatever was set last, or
     * null before onCreate.
     */
    public String dirPath;

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化语音SDK
        SpeechUtility.createUtility(this, getString(R.string.api_Speech));

        // 关闭语音云SDK日志打印
        Setting.setShowLog(false);

        // 关闭定位
        Setting.setLocationEnable(false);

        // 初始化环信
        ImHelper.getInstance().init(this);
        //初始化百度地图
        SDKInitializer.initialize(this);
        // 初始化分享
        ContextUtil.setContext(this);
        UmengShare.initSharePlat(this);
        //LitePal数据库
        LitePalApplication.initialize(this);
        // Assigned after all SDK setup, so from here on getInstance returns this running object.
        instance = this;

        if (StringUtil.sameStr(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            // sdcard存在
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZSPF/";
        } else {
            // sdcard不存在
            dirPath = getCacheDir().getAbsolutePath() + "/ZSPF/";
        }
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }
}
