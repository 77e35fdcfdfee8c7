/*
 * Runs an in-app update. doUpdate records the download URL and file name and posts DO_UPDATE to
 * updateHandler, which shows the update dialog. Confirming starts a background thread that saves
 * the apk and posts progress, finish or error messages back to the handler. On finish the handler
 * opens the installer, tells the listener and ends the process. Declining reports cancel code 1 if
 * the update is mandatory, otherwise 2.
 */
package com.valbevik.zaoedian.market.updata;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.valbevik.zaoedian.market.dialog.FxUpdateDialog;
import com.valbevik.zaoedian.market.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {

    /**
     * Holds the apk name under "Name" and the URL under "Url". The download thread and installApk
     * read it, so doUpdate must run first.
     */
    protected HashMap<String, String> mHashMap;
    /* 下载保存路径 */
    private String mSavePath;
    private ProgressBar mProgress;
    /* 是否取消更新 下载 */
    private boolean cancelUpdate = false;
    /**
     * Written by the download thread and read by the handler on each DOWNLOAD message.
     */
    private int progress;
    protected Activity mContext;
    private FxUpdateDialog alert;
    protected ProgressDialog progressDialog;
    private BeUpdate updateData;

    /**
     * length is the server's content length and count the bytes read so far; both are shared with
     * the progress calculation.
     */
    private int length, count;
    public int flieSize = 0;
    protected String message;
    public boolean isMustUpdate;

    protected OnUpdateListener onUpdate;

    protected Handler updateHandler;

    public UpdateManager(boolean isMustUpdate, String message, Activity mContext,
                         OnUpdateListener onUpdate) {
        super();
        this.isMustUpdate = isMustUpdate;
        this.message = message;
        this.mContext = mContext;
        this.onUpdate = onUpdate;
        // The no-argument Handler binds to the Looper of the thread that runs this constructor.
        // Build the manager on the main thread so the dialog, toast and install steps run there.
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DO_UPDATE:
                        showNoticeDialog();
                        break;
                    case DO_NOTHING:
                        if (!mContext.isFinishing()) {
                            ToastUtil.showToast(mContext, soft_update_no);
                        }
                        break;
                    case DOWNLOAD:
                        // Reads progress when the message is handled, so it can show a newer value
                        // than when the message was sent.
                        alert.setProgress(progress);
                        break;
                    case DOWNLOAD_FINISH:
                        installApk();
                        break;
                    case DO_ERROR:
                        // msg.obj is the text passed to heandError.
                        onUpdate.onUpdateError(msg.obj.toString());
                        break;
                }
            }
        };
    }


    /**
     * For package a.b the file is named a.b.apk. Posting DO_UPDATE makes the dialog open on the
     * handler's thread.
     */
    public void doUpdate(BeUpdate updateData) {
        this.updateData = updateData;
        mHashMap = new HashMap<String, String>();
        mHashMap.put("Name", mContext.getPackageName() + ".apk");
        mHashMap.put("Url", this.updateData.downloadUrl);
        updateHandler.sendEmptyMessage(DO_UPDATE);
    }

    /**
     * Routes the error text through the handler so onUpdateError runs on its thread.
     */
    private void heandError(String msg) {
        Message Msg = updateHandler.obtainMessage();
        Msg.what = DO_ERROR;
        Msg.obj = msg;
        updateHandler.sendMessage(Msg);
    }

    /***
     * 更新提示框
     */
    private void showNoticeDialog() {
        // Dismisses any earlier dialog so repeated doUpdate calls leave only one open.
        if (alert != null) {
            alert.dismiss();
        }
        alert = new FxUpdateDialog(mContext) {
            @Override
            public void onRightBtn() {
                // Each press starts a new download thread, then switches the dialog to its
                // progress display.
                new showDownloadDialog().start();
                alert.showProgress();
            }

            @Override
            public void onLeftBtn() {
                alert.dismiss();
                if (isMustUpdate) {
                    onUpdate.onUpdateCancel(1);// 1、直接退出
                } else {
                    onUpdate.onUpdateCancel(2);// 2、继续使用
                }
            }
        };
        alert.setUpdate_Info(updateData.versionCode, updateData.fileSize, updateData.content, updateData.isForceUpdateFlag());
        alert.show();
    }

    /* 下载文件线程 */
    private class showDownloadDialog extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 判断SD卡是否存在
                String path = null;
                // Uses external storage when it is mounted, otherwise the app cache directory,
                // under a "download" subfolder.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory() + "/";
                } else {
                    path = mContext.getCacheDir() + "/";// 获取缓存目录
                }

                // installApk rebuilds the path from this field after DOWNLOAD_FINISH arrives.
                mSavePath = path + "download";
                URL url = new URL(mHashMap.get("Url"));

                conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                length = conn.getContentLength();
                is = conn.getInputStream();

                File file = new File(mSavePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(mSavePath, mHashMap.get("Name"));
                // Overwrites any earlier file with the same name.
                fos = new FileOutputStream(apkFile);
                count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    // For a 2048-byte file, two reads give counts of 1024 and 2048 (progress 50,
                    // then 100). The final read returns -1, so the last DOWNLOAD reports 99 before
                    // the finish message.
                    count += numread;
                    progress = (int) (((float) count / length) * 100);
                    updateHandler.sendEmptyMessage(DOWNLOAD);
                    // A read of -1 or 0 ends the loop without writing and triggers the install.
                    if (numread <= 0) {
                        updateHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        cancelUpdate = true;
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!cancelUpdate);
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                heandError("存储路径错误");
            } catch (Exception e) {
                e.printStackTrace();
                heandError("下载保存错误");
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
        }
    }

    /**
     * These are final with constant initializers, which makes them compile-time constants and lets
     * them serve as switch case labels.
     */
    protected final int DOWNLOAD = 1;
    protected final int DOWNLOAD_FINISH = 2;
    protected final int DO_UPDATE = 3;
    protected final int DO_NOTHING = 4;
    protected final int DO_ERROR = 5;

    /***
     * 安装Apk
     */
    private void installApk() {
        // Relies on mSavePath and mHashMap from the download run.
        File apkfile = new File(mSavePath, mHashMap.get("Name"));
        if (!apkfile.exists()) {
            onUpdate.onUpdateError("安装文件不存在");
            return;
        }
        // 安装的intent
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from this non-activity context call.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);// 安装
        // The listener hears success once the installer is launched. Then the process is killed,
        // so nothing after this line runs.
        onUpdate.onUpdateSuccess();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /***
     * 卸载Apk
     */
    public void uninstall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        // The package here is fixed in the URI rather than taken from getPackageName().
        intent.setData(Uri.parse("package:cn.tianbaoyg.client"));
        mContext.startActivity(intent);// 卸载
    }

    private String soft_update_no = "已经是最新版本";
    private String soft_update_title = "软件更新";
    private String soft_updating = "正在更新";
    private String soft_update_update_now = "更新";
    private String soft_update_finish = "退出应用";
    private String soft_update_cancel = "取消更新";
}
