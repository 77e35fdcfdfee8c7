/*
 * A CountDownTimer for a verification-code button. While counting, the TextView cannot be clicked
 * and shows whole seconds left. On finish it shows the retry label and becomes clickable again.
 * The countdown runs only after the caller calls start().
 */
package com.valbevik.zaoedian.market.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时，计时过程中按钮不可点击，每次回调显示剩余秒数
 */
public class TimeCount extends CountDownTimer {

    private TextView mTv_code;

    public TimeCount(TextView mTv_code, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTv_code = mTv_code;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        mTv_code.setText("再次获取");
        mTv_code.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        mTv_code.setClickable(false);
        // Integer division floors the value: 59,400 ms left shows 59 followed by the seconds
        // suffix.
        mTv_code.setText(millisUntilFinished / 1000 + "秒");
    }
}
