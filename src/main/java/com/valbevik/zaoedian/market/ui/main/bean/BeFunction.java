/*
 * Describes one function entry: an image and a title given as ints, and the Class to open on
 * click; all three are fixed at construction.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

public class BeFunction {
    /* 图片 */
    private int img;
    /* 文字标题 */
    private int title;
    /* 点击跳转类 */
    private Class className;


    public BeFunction(int img, int title, Class className) {
        this.img = img;
        this.title = title;
        this.className = className;
    }

    public int getImg() {
        return img;
    }

    public int getTitle() {
        return title;
    }

    public Class getClassName() {
        return className;
    }
}
