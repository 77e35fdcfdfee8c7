/*
 * Returns the absolute form of the application's working directory path.
 */
package com.valbevik.zaoedian.market.util.file;

import android.content.Context;

import com.valbevik.zaoedian.market.ui.ZspfApplication;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtil {

    /**
     * 应用的文件根目录（ZspfApplication.dirPath：外部存储或缓存下的 ZSPF），不带结尾的分隔符
     */
    public String dirFile(Context context) {
        // The path comes from the ZspfApplication instance, not from the context that is passed
        // in.
        return new File(ZspfApplication.getInstance().getDirPath()).getAbsolutePath();
    }
}
