/*
 * One settings row: an int logo and title, and the Class it opens.
 */
package com.valbevik.zaoedian.market.ui.main.bean;

public class BeSetting {

    public int logo;
    public int title;
    public Class classs;

    public BeSetting(int logo, int title, Class classs) {
        this.logo = logo;
        this.title = title;
        this.classs = classs;
    }
}
