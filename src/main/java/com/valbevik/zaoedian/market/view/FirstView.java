package com.valbevik.zaoedian.market.view;

/**
 * 启动页跳转: 0 欢迎页, 1 登录, 2 首页
 */
public interface FirstView {
    void toActivity(int type);
}
