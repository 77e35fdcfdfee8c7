/*
 * Loads one order's details and changes its status, reporting to an OrderDetailView. The user id
 * for status changes is chosen once in the constructor from the app mode. A presenter built in one
 * mode keeps that id even if the mode or the selected shop changes later.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderDetail;
import com.valbevik.zaoedian.market.view.OrderDetailView;

public class OrderDetailPresenter extends FxtxPresenter {

    private OrderDetailView view;
    private String userId;

    public OrderDetailPresenter(OnBaseView baseView,OrderDetailView detailView) {
        super(baseView);
        this.view=detailView;
        // When AppInfo.isGeren is set, the signed-in user's id is used. Otherwise the id comes
        // from AppInfo.getSelShopUserId for the selected shop.
        if (AppInfo.isGeren) {
            userId=UserInfo.getInstance().getUserId();
        } else {
            userId=AppInfo.getSelShopUserId();
        }
    }

    public void getOrderDetail(String orderId) {
        baseView.showfxDialog();
        // Only the order id is sent here; the stored userId is used only by updateOrderStatus.
        addSubscription(apiService.getOrderDetail(orderId), new FxSubscriber<BaseEntity<BeOrderDetail>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeOrderDetail> model) {
                view.getOrderInfo(model.entity);
            }

        });
    }

    public void updateOrderStatus(String orderId, int status) {
        baseView.showfxDialog();
        addSubscription(apiService.updateOrderStatus(userId, orderId, status), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                view.updateOrderStatus(model.msg);
            }
        });
    }

}
