/*
 * Builds a title-less dialog in code: a white rounded card with a spinner above a message line,
 * shown over a transparent window. setTextMsg changes the message.
 */
package com.valbevik.zaoedian.market.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.util.BaseUtil;

/**
 * 加载中对话框：转圈 + 一行文字；返回键由调用者的 OnKeyListener 处理
 */
public class FxProgressDialog extends Dialog {
    private TextView tvMsg;

    public FxProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = BaseUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // With pad = 16dp this gives 32dp of padding at the sides and 16dp at top and bottom, and
        // below it an 8dp corner radius.
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.DKGRAY);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setPadding(0, pad / 2, 0, 0);
        layout.addView(tvMsg);
        setContentView(layout);
        // Clears the default window background so only the rounded card shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
    }

    public void setTextMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setTextMsg(int resId) {
        tvMsg.setText(resId);
    }
}
