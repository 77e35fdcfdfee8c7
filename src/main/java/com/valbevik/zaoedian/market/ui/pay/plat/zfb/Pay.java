/*
 * Runs an Alipay payment on a worker thread and reports it through OnPayStatus. pay stores the
 * order string and starts a thread for payRunnable, which calls PayTask.payV2 and posts the result
 * map to mHandler. The handler runs on the thread that built Pay and turns the map into status
 * callbacks.
 */
package com.valbevik.zaoedian.market.ui.pay.plat.zfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valbevik.zaoedian.market.ui.pay.interfaces.OnPayStatus;

import java.util.Map;

public class Pay {

    private Activity mContext;
    private OnPayStatus onPayStatus;
    private String orderInfo;

    public Pay(Activity mContext, OnPayStatus onPayStatus) {
        this.mContext = mContext;
        this.onPayStatus = onPayStatus;
    }

    /**
     * orderInfo goes into a field because payRunnable reads it there, and each call starts a new
     * thread.
     */
    public void pay(String orderInfo) {
        this.orderInfo = orderInfo;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * A Handler built without a Looper binds to the constructing thread's looper and throws if
     * that thread has none, so Pay must be created on a looper thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                // Any unrecognised what shares this branch and is handled as a payment result.
                default: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // Two callbacks always arrive: first status 3 with the memo, then the final
                    // one. For example, a resultStatus of "9000" gives onStatus(3, memo) and then
                    // onStatus(0, "9000").
                    onPayStatus.onStatus(3, payResult.getMemo());
                    if (TextUtils.equals(resultInfo, "9000")) {
                        onPayStatus.onStatus(0, resultInfo);
                    } else {
                        onPayStatus.onStatus(-1, resultInfo);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        // 其他状态值则为授权失败
                        onPayStatus.onStatus(3, resultStatus);
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(mContext);
            // payV2 blocks until the Alipay flow returns, which is why it runs on this worker
            // thread rather than the handler's thread.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // obtainMessage takes a pooled Message already targeted at mHandler.
            Message msg = mHandler.obtainMessage();
            msg.obj = result;
            msg.what = SDK_PAY_FLAG;
            mHandler.sendMessage(msg);
        }
    };
}
