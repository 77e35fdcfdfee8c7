/*
 * Serializable holder of a code, a URL and a message, readable only through getters since it has
 * no setters.
 */
package com.valbevik.zaoedian.market.ui.mine.bean;

import java.io.Serializable;

public class BaInStore implements Serializable {
    private String code;

    private String url;

    private String msg;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
