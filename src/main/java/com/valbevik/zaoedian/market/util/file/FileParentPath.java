/*
 * Keeps one shared directory path under the folder returned by FileUtil.dirFile, and makes sure
 * that directory exists whenever the path is set or read. The constructor stores its Context in a
 * static field. getInstance and every path build then reuse that field, so a constructor call has
 * to come before the first getInstance for a Context to be there. The default subfolder is "ata",
 * and setPath swaps in another subfolder under the same base.
 */
package com.valbevik.zaoedian.market.util.file;

import android.content.Context;

import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;

import java.io.File;

/**
 * 设置单例模式
 * 管理file的父路径
 */
public class FileParentPath {

    private static Context context;
    // 初始化时使用的是此前保存的静态 context
    private String path = new FileUtil().dirFile(context) + File.separator + "ata";

    public FileParentPath(Context context) {
        // This writes the static field, so it replaces the Context for every instance, the
        // singleton included.
        this.context = context;
    }

    public static FileParentPath fileParentPath;

    /**
     * 设置路径
     */
    public void setPath(String path) {
        this.path = new FileUtil().dirFile(context) + File.separator + path;
        creatFile(this.path);
    }

    /**
     * 返回父路径路径
     *
     * @return
     */
    public String getPath() {
        creatFile(path);
        return path;
    }

    /**
     * 创建单例对象
     *
     * @return
     */
    public static FileParentPath getInstance() {
        if (fileParentPath == null) {
            synchronized (FileParentPath.class) {
                if (fileParentPath == null) {
                    fileParentPath = new FileParentPath(context);
                }
            }
        }
        return fileParentPath;
    }

    /**
     * An existing directory is left as is. An empty path only shows a toast and creates nothing.
     */
    private void creatFile(String path) {
        if (!StringUtil.isEmpty(path)) {
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        } else {
            ToastUtil.showToast(context, "路径不存在");
        }
    }
}
