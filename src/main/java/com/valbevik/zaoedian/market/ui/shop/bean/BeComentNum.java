/*
 * Extends BaseList with BeComment as its element type and adds three score strings alongside it.
 */
package com.valbevik.zaoedian.market.ui.shop.bean;

import com.valbevik.zaoedian.market.base.bean.BaseList;

public class BeComentNum extends BaseList<BeComment> {
    public String descScore;
    public String logScore;
    public String serviceScore;
}
