/*
 * Fetches the city list for a given id and passes the list to SelectAddView; the last-page flag in
 * the response is ignored.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.ui.address.bean.BeCity;
import com.valbevik.zaoedian.market.view.SelectAddView;

public class SelectAddPerenter extends FxtxPresenter {

    SelectAddView view;

    public SelectAddPerenter(OnBaseView baseView, SelectAddView view) {
        super(baseView);
        this.view = view;
    }

    public void getAdd(String id) {
        baseView.showfxDialog();
        // The id is sent unchanged; failures fall to FxSubscriber's default handling.
        addSubscription(apiService.selectCity(id), new FxSubscriber<BaseList<BeCity>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeCity> model) {
                view.success(model.list);
            }
        });
    }
}
