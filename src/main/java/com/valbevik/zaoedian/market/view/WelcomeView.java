/*
 * Welcome screen callbacks: pager setup with drawable ids, and a click on the screen.
 */
package com.valbevik.zaoedian.market.view;

/**
 * 欢迎页
 */
public interface WelcomeView {
    void setPageAdapter(Integer[] drawableIds);

    void welcomeClick();
}
