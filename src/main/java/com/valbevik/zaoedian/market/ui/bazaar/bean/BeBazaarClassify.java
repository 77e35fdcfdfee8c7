package com.valbevik.zaoedian.market.ui.bazaar.bean;

import java.io.Serializable;

/**
 * 市场分类
 */
public class BeBazaarClassify implements Serializable {
    private String id;
    private String name;
    private String photoUrl;

    public BeBazaarClassify() {
    }

    /**
     * "全部" entry: its id is empty, which the receivers read as all categories.
     */
    public BeBazaarClassify(boolean isAll) {
        if (isAll) {
            id = "";
            name = "全部";
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
