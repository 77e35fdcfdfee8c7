/*
 * Loads pages of companies that match a keyword and binds the current user to a chosen company,
 * passing results to a CompanyListView. Both methods register their request through
 * addSubscription with an FxSubscriber tied to the base view, and success is routed to listView.
 * Only the search overrides failure handling.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.mine.bean.BeCompany;
import com.valbevik.zaoedian.market.view.CompanyListView;

/**
 * 公司list
 */

public class CompanyListPresenter extends FxtxPresenter {

    /**
     * Set once in the constructor and used by both success callbacks.
     */
    private CompanyListView listView;

    public CompanyListPresenter(OnBaseView baseView, CompanyListView listView) {
        super(baseView);
        this.listView = listView;
    }

    /**
     * 搜索公司所有key
     */
    public void findCompanyList(int current, String keyword) {
        addSubscription(apiService.findCompanyList(current, keyword), new FxSubscriber<BaseList<BeCompany>>
                (baseView) {
            @Override
            public void onSuccess(BaseList<BeCompany> bc) {
                // Passes the page items together with isLastPage so the view can tell whether more
                // pages can be requested.
                listView.findCompanyList(bc.list, bc.isLastPage);
            }
            @Override
            public void onFailure(String msg) {
                // Replaces the subscriber's own failure handling by reporting the message to the
                // base view with code 1, without calling super.
                baseView.requestError(1, msg);
            }
        });
    }

    /**
     * 绑定公司
     */
    public void relevancyCompany(Context context, String companyId, String code) {
        // Binding shows the loading dialog first; the search never does.
        baseView.showfxDialog();
        // The user id is read from UserInfo when the call is made, not when the presenter is
        // built.
        addSubscription(apiService.relevancyCompany(UserInfo.getInstance().getUserId(), companyId, code),
                new FxSubscriber<BaseDefault>(baseView) {
                    @Override
                    public void onSuccess(BaseDefault bd) {
                        // Returns the server message with the bound company's id and name, so the
                        // view can record the binding without another request.
                        listView.commitSuccess(bd.msg, bd.companyId, bd.companyName);
                    }
                });
    }
}
