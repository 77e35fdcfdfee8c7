package com.valbevik.zaoedian.market.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 版本更新弹窗
 * 显示版本号、大小和更新内容；右键“更新”，左键强制更新时“退出应用”，否则“取消更新”。
 * 点击按钮不自动关闭，由调用方决定（UpdateManager 下载时调用 showProgress/setProgress）。
 * 不能点外部或返回键取消：每个结果都要经过按钮回调（FirstPersenter 靠它继续跳转）。
 */
public abstract class FxUpdateDialog extends FxDialog {
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView tvProgress;

    public FxUpdateDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle("软件更新");
        setRightBtnText("更新");

        progressLayout = new LinearLayout(activity);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        progressLayout.setVisibility(View.GONE);
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        progressLayout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressLayout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvProgress = new TextView(activity);
        progressLayout.addView(tvProgress);
        addView(progressLayout);
    }

    /**
     * @param forceFlag 1=强制更新
     */
    public void setUpdate_Info(String versionCode, String fileSize, String content, int forceFlag) {
        setMessage("最新版本：" + versionCode + "\n新版本大小：" + fileSize + "\n\n更新内容：\n" + content);
        setLeftBtnText(forceFlag == 1 ? "退出应用" : "取消更新");
    }

    /**
     * 切换到下载进度，隐藏按钮
     */
    public void showProgress() {
        setTitle("正在更新");
        setLeftBtnHide(View.GONE);
        setRightBtnHide(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        setProgress(0);
    }

    /**
     * @param progress 百分比
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    @Override
    public boolean isOnClickDismiss() {
        return false;
    }

    @Override
    public void onLeftBtn(int flag) {
        onLeftBtn();
    }

    @Override
    public void onRightBtn(int flag) {
        onRightBtn();
    }

    public abstract void onRightBtn();

    public abstract void onLeftBtn();
}
