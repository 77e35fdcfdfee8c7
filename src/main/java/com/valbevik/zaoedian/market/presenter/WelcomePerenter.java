/*
 * Provides the welcome guide: init hands the drawable ids from initWelcome to the view's page
 * adapter.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.view.WelcomeView;

public class WelcomePerenter extends FxtxPresenter {
    WelcomeView welcomeView;

    public WelcomePerenter(OnBaseView baseView, WelcomeView welcomeView) {
        super(baseView);
        this.welcomeView = welcomeView;
    }

    public void init() {
        welcomeView.setPageAdapter(initWelcome());
    }


    /**
     * 初始化欢迎程序的导向页面
     */
    protected Integer[] initWelcome() {
        // The array order is the page order, and a subclass can override this protected method to
        // supply other pages.
        return new Integer[]{R.drawable.ico_wel1, R.drawable.ico_wel2, R.drawable.ico_wel3
                , R.drawable.ico_wel4, R.drawable.ico_wel5};
    }

}
