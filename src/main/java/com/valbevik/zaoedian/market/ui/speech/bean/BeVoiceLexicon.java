package com.valbevik.zaoedian.market.ui.speech.bean;

import org.litepal.crud.DataSupport;

/**
 * 语音词库: recognised text oldStr is replaced by newStr. Saved locally with LitePal.
 */
public class BeVoiceLexicon extends DataSupport {
    private String oldStr;
    private String newStr;

    public String getOldStr() {
        return oldStr;
    }

    public String getNewStr() {
        return newStr;
    }
}
