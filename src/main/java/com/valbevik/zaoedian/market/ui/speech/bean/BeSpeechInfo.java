/*
 * One line of the voice assistant chat; the fields are public and mutable, and the only
 * constructor sets all three.
 */
package com.valbevik.zaoedian.market.ui.speech.bean;

import java.io.Serializable;

/**
 * 语音助手对话记录: type 1 助手(左), 其他 用户(右)
 */
public class BeSpeechInfo implements Serializable {
    /**
     * Only 1 marks the assistant; 0, 2 and any other value count as the user.
     */
    public int type;
    public String text;
    public long time;

    public BeSpeechInfo(int type, String text, long time) {
        this.type = type;
        this.text = text;
        this.time = time;
    }
}
