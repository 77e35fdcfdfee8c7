/*
 * Immutable event sent through EventBus; the meaning of num depends on type.
 */
package com.valbevik.zaoedian.market.base.bean;

/**
 * EventBus 事件：type 1=选中的店铺改变（num 为店铺id） 2=选中的市场改变
 */
public class BeEventDefault {
    private int type;
    private String num;

    public BeEventDefault(int type, String num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
