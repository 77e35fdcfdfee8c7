/*
 * Callbacks for speech start, stop, recognised text and error, with getSpeechText redeclared from
 * SpeechUtil.OnSpeechStr.
 */
package com.valbevik.zaoedian.market.util;

/**
 * 语音回调处理
 */
public interface OnSpeechInfo extends SpeechUtil.OnSpeechStr {
    void startSpeech();
    void stopSpeech();
    @Override
    void getSpeechText(String info);
    void errorSpeech(String error);

}
