// Stand-in for Umeng U-Share's ShareAction (com.umeng.socialize, not obtainable here): open() shows
// a share board (a list dialog of the display platforms) and hands the tapped one to the board
// callback; share() sends nothing anywhere and reports onStart then onResult (success) to the
// callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Chained setters store the share settings; share() copies the platform and callback when it is
 * called, so setters used afterwards do not change a posted result, and without a callback it
 * posts nothing.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) labels[i] = label(displayList[i]);
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(labels[which], displayList[which]), displayList[which]);
                } else {
                    setPlatform(displayList[which]).share();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        final UMShareListener listener = callback;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                listener.onResult(media);
            }
        });
    }

    /**
     * SINA takes the default branch.
     */
    private static String label(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return "新浪微博";
        }
    }
}
