/*
 * Serializable holder for a job post's id, name and icon path, which exposes only getters.
 */
package com.valbevik.zaoedian.market.ui.admin.bean;

import java.io.Serializable;

/**
 * 作用：岗位
 */
public class BePost implements Serializable {
    private String id;//String	岗位ID
    private String jobName;//String	岗位名称
    private String iconUrl;//String	岗位图标路径

    public String getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
