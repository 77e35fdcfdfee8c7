// Stand-in for the iFlytek MSC SDK's SpeechRecognizer (not obtainable here): dictation without a microphone.
// startListening posts to the main thread onBeginOfSpeech, then either onEndOfSpeech + onResult(iat JSON, isLast=true)
// with the text from Microphone.heard(), or onError(SpeechError(ErrorCode.MSP_ERROR_NO_DATA)) when nothing is heard.
// cancel() drops a session that has not finished; no callback follows it.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private int session;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return new SpeechRecognizer();
    }

    /** PARAMS with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else params.put(key, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final int id = ++session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != session) return;
                listener.onBeginOfSpeech();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id != session) return;
                        session++;
                        String text = Microphone.heard();
                        if (text == null) {
                            listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA));
                        } else {
                            listener.onEndOfSpeech();
                            listener.onResult(Microphone.result(text), true);
                        }
                    }
                });
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        session++;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
