/*
 * Category node filled from server data: a first-level entry carries its second-level children in
 * list, forming a tree of one type.
 */
package com.valbevik.zaoedian.market.ui.main.bean.classify;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类 (一级/二级): list holds the child categories.
 */
public class BeFirstClassify implements Serializable {
    private String id;
    private String name;
    private String picUrl;
    /**
     * Stays null unless filled in, so check it before iterating.
     */
    private List<BeFirstClassify> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<BeFirstClassify> getList() {
        return list;
    }
}
