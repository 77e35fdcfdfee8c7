/*
 * Runs voice dictation through the speech SDK in two modes. startSpeech builds a RecognizerDialog
 * once and shows it, then delivers text to OnSpeechStr. startNoDialogSpeech builds a
 * SpeechRecognizer once and toggles between starting and cancelling a session, reporting progress
 * to OnSpeechInfo. In both modes toSpeech collects each partial JSON result into mIatResults. On
 * the last result the segments are joined, passed with every BeVoiceLexicon row to
 * ParseUtil.getStrChinese and handed back. The constructor used decides which callback is set; the
 * other stays null and its events are skipped.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.valbevik.zaoedian.market.ui.speech.bean.BeVoiceLexicon;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 语音听写
 */
public class SpeechUtil {
    private Context context;
    //语音听写动画
    private RecognizerDialog iatDialog;
    private OnSpeechStr onSpeechStr;
    /**
     * Maps each segment's sn to its text. LinkedHashMap keeps insertion order, so the joined text
     * follows arrival order, and a repeated sn replaces the earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private OnSpeechInfo onSpeechInfo;

    /**
     * No-dialog mode: onSpeechStr stays null, so text from the dialog listener is dropped.
     */
    public SpeechUtil(Context context, OnSpeechInfo onSpeechInfo) {
        this.context = context;
        this.onSpeechInfo = onSpeechInfo;
    }

    /**
     * Dialog mode: onSpeechInfo stays null, so the no-dialog callbacks report nothing.
     */
    public SpeechUtil(Context context, OnSpeechStr onSpeechStr) {
        this.context = context;
        this.onSpeechStr = onSpeechStr;
    }

    public void startSpeech() {
        //1.创建RecognizerDialog对象
        if (iatDialog == null) {
            // The dialog is created only on the first call. Later calls reuse it with the
            // parameters set here.
            iatDialog = new RecognizerDialog(context, mInitListener);
            //2.设置accent、language等参数
            iatDialog.setParameter(SpeechConstant.DOMAIN, "iat");
            //语言 iat_language 中文：zh_cn  英语：en_us
            iatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            //mandarin 普通话 cantonese 粤语
            iatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
            //设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
            iatDialog.setParameter(SpeechConstant.VAD_BOS, "4000");
            //设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
            //自动停止录音
            iatDialog.setParameter(SpeechConstant.VAD_EOS, "2000");
            //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            iatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
            //设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            iatDialog.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            iatDialog.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
            //3.设置回调接口
            iatDialog.setListener(mRecognizerDialogListener);
        }
        //弹出对话框
        iatDialog.show();
    }

    // 听写 SpeechRecognizer 对象
    private SpeechRecognizer mIat;

    /**
     * 没有对话框
     */
    public void startNoDialogSpeech() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        if (mIat == null) {
            //1.创建SpeechRecognizer对象
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
            // 清空参数
            mIat.setParameter(SpeechConstant.PARAMS, null);
            //2.设置听写参数
            // 设置听写引擎 iat_domain　短信和日常用语：iat  视频：video　地图：poi 音乐：music
            mIat.setParameter(SpeechConstant.DOMAIN, "iat");
            //引擎类型
            mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            //返回结果格式
            mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

            // 设置语言 iat_language 中文：zh_cn  英语：en_us
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            //mandarin 普通话 cantonese 粤语
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
            //设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
            mIat.setParameter(SpeechConstant.VAD_BOS, "3000");
            //设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
            //自动停止录音
            mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
            //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            mIat.setParameter(SpeechConstant.ASR_PTT, "0");
            //设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }

        // isRecoginzer becomes true only in onBeginOfSpeech. A call made while listening cancels
        // the session and reports the retry text as an error. A call made before onBeginOfSpeech
        // arrives takes the start branch again.
        if (isRecoginzer) {
            mIat.cancel();
            isRecoginzer = false;
            if (onSpeechInfo != null) {
                onSpeechInfo.errorSpeech("点击重试");
            }
        } else {
            //3.开始听写
            int ret = mIat.startListening(mRecognizerListener);
            // A failed start is reported only when onSpeechInfo is set. Otherwise the failure is
            // silent.
            if (ret != ErrorCode.SUCCESS && onSpeechInfo != null) {
                isRecoginzer = false;
                onSpeechInfo.errorSpeech("听写失败");
            }
        }
    }

    /**
     * Tracks whether a no-dialog session is active. It is set in onBeginOfSpeech and cleared on
     * error, on the last result, on cancel and on a failed start.
     */
    boolean isRecoginzer = false;
    /**
     * 没有dialog的回调接口
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // This mode clears old segments when a session begins, because its final-result path
            // below does not clear them.
            mIatResults.clear();
            if (onSpeechInfo != null) {
                onSpeechInfo.startSpeech();
            }
            isRecoginzer = true;
        }

        @Override
        public void onError(SpeechError error) {
            isRecoginzer = false;
            if (onSpeechInfo != null) {
                onSpeechInfo.errorSpeech(error.getPlainDescription(false));
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (onSpeechInfo != null) {
                onSpeechInfo.stopSpeech();
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each partial result is stored before the isLast check, so the final segment is part
            // of the joined text.
            toSpeech(results.getResultString());
            if (isLast) {
                isRecoginzer = false;
                StringBuilder resultBuffer = new StringBuilder();
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String s = resultBuffer.toString();
                // The whole lexicon table is loaded from the LitePal database on every final
                // result.
                List<BeVoiceLexicon> enToCnList = DataSupport.findAll(BeVoiceLexicon.class);
                s = ParseUtil.getStrChinese(enToCnList, s);
                if (onSpeechInfo != null) {
                    onSpeechInfo.getSpeechText(s);
                }
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public interface OnSpeechStr {
        void getSpeechText(String str);
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // 初始化成功，之后可以调用startSpeech方法
            if (code != ErrorCode.SUCCESS) {
                // Init errors go to OnSpeechInfo when it is set; otherwise they are shown as a
                // toast.
                if (onSpeechInfo != null) {
                    onSpeechInfo.errorSpeech("初始化失败，错误码：" + code);
                } else {
                    ToastUtil.showToast(context, "初始化失败，错误码：" + code);
                }
            }
        }
    };
    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            toSpeech(results.getResultString());
            if (isLast) { // 最后的结果
                StringBuilder resultBuffer = new StringBuilder();
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                String s = resultBuffer.toString();
                List<BeVoiceLexicon> enToCnList = DataSupport.findAll(BeVoiceLexicon.class);
                s = ParseUtil.getStrChinese(enToCnList, s);

                if (onSpeechStr != null) {
                    onSpeechStr.getSpeechText(s);
                }
                // The dialog mode clears its segments after delivering text, so the next session
                // starts empty.
                mIatResults.clear();
            }
        }
        //识别回调错误.
        public void onError(SpeechError error) {
            // Partial segments from the failed session are dropped so they do not mix into the
            // next one.
            mIatResults.clear();
            ToastUtil.showToast(context, error.getPlainDescription(false));
        }

    };


    /**
     * 添加到缓存集合
     */
    private void toSpeech(String s) {
        String text = JsonParser.parseIatResult(s);
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(s);
            // optString returns "" when sn is absent, and sn stays null if parsing fails.
            // LinkedHashMap accepts both as keys, so such segments overwrite each other.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
    }



    /**
     * 释放资源 Activity onDestroy
     */
    public void onDestroy() {
        // Does nothing if the no-dialog mode was never started. cancel stops any session in
        // progress before destroy releases the recognizer.
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
    }

}
