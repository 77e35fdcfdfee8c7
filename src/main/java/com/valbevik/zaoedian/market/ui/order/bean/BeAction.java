/*
 * Serializable holder for one order action entry: its status text, time and current-step marker.
 */
package com.valbevik.zaoedian.market.ui.order.bean;

import java.io.Serializable;

public class BeAction implements Serializable {
    public String action;//状态
    public String addTime;//添加时间
    public String actionStatus;//是否当前状态
}
