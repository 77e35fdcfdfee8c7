/*
 * Holds one carousel banner; getFileUrl returns fileUrl, or picUrl when fileUrl is empty.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

import com.valbevik.zaoedian.market.util.StringUtil;

public class BeBanner {

    /* 链接 */
    private String fileUrl;
    /* 轮播图id */
    private String id;
    /* 轮播图地址 */
    private String picUrl;
    /* 轮播标题 */
    private String title;

    public BeBanner(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * StringUtil.isEmpty decides the fallback, so a banner built with an empty fileUrl reports
     * picUrl instead.
     */
    public String getFileUrl() {
        return StringUtil.isEmpty(fileUrl) ? picUrl : fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
