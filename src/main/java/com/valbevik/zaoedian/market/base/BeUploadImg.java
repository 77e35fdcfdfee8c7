/*
 * Holds the id and URL returned after an image upload; neither field has a setter here.
 */
package com.valbevik.zaoedian.market.base;

import java.io.Serializable;

/**
 * 图片上传结果
 */
public class BeUploadImg implements Serializable {
    private String id;// 图片id
    private String fileUrl;// 图片地址

    public String getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
