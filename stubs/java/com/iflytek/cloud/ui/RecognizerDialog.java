// Stand-in for the iFlytek MSC SDK's RecognizerDialog (not obtainable here): a small "请说话" dialog. show() posts the
// heard text (com.iflytek.cloud.Microphone) to the listener as one iat JSON result with isLast=true, or onError with
// ErrorCode.MSP_ERROR_NO_DATA when nothing is heard, then dismisses itself. Callbacks run on the main thread.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Microphone;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv = new TextView(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText("请说话…");
        setContentView(tv);
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing()) return;
                String text = Microphone.heard();
                if (listener != null) {
                    if (text == null) listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA));
                    else listener.onResult(Microphone.result(text), true);
                }
                dismiss();
            }
        });
    }
}
