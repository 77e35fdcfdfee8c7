/*
 * Runs a started, unbindable service that downloads an app package from the URL in the "_url"
 * extra, shows byte progress in one notification, and checks the file's signature before opening
 * the system installer. onStartCommand calls start, which builds the notification and then
 * subscribes to an RxDownload stream on the IO scheduler. The stream's callbacks arrive on the
 * main thread and pass finish and error events to mHandler as what codes. A receiver registered in
 * onCreate drops the subscription and stops the service on the cancel action. The builder,
 * subscription and progress counters are instance state shared by these paths, while the static
 * saveFileName links the download target to installApk.
 */
package com.valbevik.zaoedian.market.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.util.ToastUtil;

import java.io.File;
import java.util.Arrays;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.DownloadStatus;
import zlc.season.rxdownload.RxDownload;

public class DownloadApkService extends Service {
    /**
     * Full path of the package file, set in downloadApk and read by installApk. It is built from
     * the same directory and name that are passed to the download call, so the two stay in step.
     */
    private static String saveFileName = "";
    /**
     * Every post and cancel uses this id, so each notify replaces the single download
     * notification.
     */
    private static final int NOTIFY_ID = 0;
    /**
     * These are the what codes that mHandler switches on; the receiver and the download subscriber
     * send them.
     */
    private final int SUCCESS_DOWN_LOAD = 12;
    private final int CANCEL_DOWNLOAD = 11;
    private final int DOWNLOAD_ERROR = 14;
    private final int SET_PROGRESS = 13;
    private int lastRate;
    private Context mContext;
    Notification mNotification;
    private NotificationManager mNotificationManager;
    /**
     * Byte count from the latest download status, reset to zero by start.
     */
    private int progress;
    private boolean canceled;
    private Handler mHandler;
    private RxDownload instance;
    private Subscription subscription;

    /**
     * A single builder, created in setUpNotification and changed by onNext, so each notify shows
     * its latest progress.
     */
    NotificationCompat.Builder builder;
    private String apkUrl = "";
    private String ACTION_CANCEL_DOWNLOAD_APK = "action_cancel_download_apk";

    private String ACTION_PAUSE_DOWNLOAD_APK = "action_pause_download_apk";

    public DownloadApkService() {
        mContext = this;
        // Built without a looper argument, so it uses the constructing thread's looper; it turns
        // message codes into notification and install actions.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CANCEL_DOWNLOAD:
                        mNotificationManager.cancel(NOTIFY_ID);
                        break;
                    case SET_PROGRESS:
                        int mpacke = msg.arg1;
                        // 百分比
                        if (mpacke < 100) {
                            Log.e("progress====", mpacke + "");
                            builder.setProgress(100, mpacke, false);
                        } else {
                            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                            mNotification.contentView = null;
                            stopSelf();// 停掉服务自身
                        }
                        mNotificationManager.notify(NOTIFY_ID, builder.build());
                        break;

                    // On error the notification is only removed; onError has already shown the
                    // toast.
                    case DOWNLOAD_ERROR:
                        mNotificationManager.cancel(NOTIFY_ID);
                        break;
                    // Sent only from onCompleted: the notification goes away, then the package is
                    // checked and opened.
                    case SUCCESS_DOWN_LOAD:
                        mNotificationManager.cancel(NOTIFY_ID);
                        installApk();
                        break;
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command resets progress and begins a new download. A restart after the
        // process was killed redelivers the intent, so it always carries the "_url" extra.
        apkUrl = intent.getStringExtra("_url");
        start();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before start runs, because setUpNotification posts through it; onCreate
        // runs before onStartCommand.
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CANCEL_DOWNLOAD_APK);
        // Stays registered for the life of the service, with only the cancel action in its filter.
        registerReceiver(onclickCancelListener, filter);
    }

    BroadcastReceiver onclickCancelListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is in the filter; on it the download is dropped, the notification
            // is removed and the service stops itself.
            if (intent.getAction().equals(ACTION_CANCEL_DOWNLOAD_APK)) {
                if (subscription != null) subscription.unsubscribe();
                mNotificationManager.cancel(NOTIFY_ID);
                mHandler.sendEmptyMessage(CANCEL_DOWNLOAD);
                stopSelf();// 停掉服务自身
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service works only through start
        // commands.
        return null;
    }

    /**
     * Byte count at the last notification redraw, which onNext uses to throttle updates.
     */
    int tempProgress;

    /**
     * Builds the notification before subscribing, because the download callbacks write progress
     * into the builder it creates.
     */
    public void start() {
        this.progress = 0;
        // 注册通知
        setUpNotification();
        // 下载APK
        startDownload();
    }

    private void startDownload() {
        this.canceled = false;
        downloadApk();
    }

    private void setUpNotification() {
        long when = System.currentTimeMillis();
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setWhen(when);
        builder.setOngoing(false);
        builder.setContentTitle("开始下载");
        builder.setAutoCancel(false);
        // The bar stays indeterminate until onNext replaces it with byte counts against the total
        // size.
        builder.setProgress(100, 0, true);

        Intent intent = new Intent();
        intent.setClass(mContext, onclickCancelListener.getClass());// 设置点击删除的事件绑定的Action
        intent.setAction("NOTIFICATION_DELETED_ACTION");
        PendingIntent contentItent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        builder.setDeleteIntent(contentItent);

        mNotificationManager.notify(NOTIFY_ID, builder.build());

    }

    private void downloadApk() {
        // 在IO线程下载软件
        String dirPath = "";
        // Uses the external storage root when it is mounted, otherwise the app's cache directory;
        // the file is named after this app's package.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // sdcard存在
            dirPath = Environment.getExternalStorageDirectory() + "/";
        } else {
            // sdcard不存在
            dirPath = mContext.getCacheDir() + "/";
        }
        saveFileName = dirPath + mContext.getPackageName() + ".apk";
        instance = RxDownload.getInstance();
        // Allows up to 10 threads and 10 retries. Work runs on the IO scheduler and callbacks run
        // on the main thread, so they can touch the builder and notification manager directly. The
        // subscription is kept so the cancel receiver can unsubscribe.
        subscription = instance.maxThread(10).maxRetryCount(10).download(apkUrl, mContext.getPackageName() + ".apk", dirPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onCompleted() {

                        // progress holds a byte count, so this check passes whenever the last
                        // status reported at least 100 bytes; the install then runs through
                        // mHandler.
                        if (progress >= 100) {
                            mHandler.sendEmptyMessage(SUCCESS_DOWN_LOAD);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a toast, then lets mHandler remove the notification.
                        ToastUtil.showToast(mContext, "下载保存错误");
                        mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                    }

                    @Override
                    public void onNext(DownloadStatus downloadStatus) {
                        progress = (int) downloadStatus.getDownloadSize();
                        // Redraws only after more than 100 new bytes. For example, with
                        // tempProgress at 0, a count of 150 updates and stores 150, 220 is
                        // skipped, and 251 updates again.
                        if (progress > tempProgress + 100) {
                            // The bar's maximum is the total size cast to int, and its value is
                            // the downloaded byte count.
                            builder.setProgress((int) downloadStatus.getTotalSize(), progress, false);
                            mNotificationManager.notify(NOTIFY_ID, builder.build());
                            tempProgress = progress;
                        }
                    }
                });
    }

    private void installApk() {
        File apkfile = new File(saveFileName);
        // If the file is missing there is nothing to install, and the service keeps running.
        if (!apkfile.exists()) {
            return;
        }
        // A package not signed like this app is deleted and never offered for install.
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Needed because the installer is started from a service context, not from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file URI with the package-archive MIME type lets the system installer take the file.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        stopSelf();// 停掉服务自身
    }

    private boolean isSignedLikeThisApp(File apkfile) {
        PackageManager pm = mContext.getPackageManager();
        // Reads the package name and signatures from the archive without installing it; the result
        // is null if the archive cannot be parsed.
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects archives that cannot be parsed, archives without signatures, and any other
        // package name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order. A missing installed
            // signature list, or an absent installed package, gives false.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
