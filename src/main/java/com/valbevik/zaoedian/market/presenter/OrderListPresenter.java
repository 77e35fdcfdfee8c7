/*
 * Loads a paged order list, changes an order's status and deletes orders, each through a server
 * request wrapped in an FxSubscriber that hands the response to OrderListView. The acting user id
 * is fixed once, when the presenter is built: the logged-in user in personal mode, or the selected
 * shop's user otherwise. The status-update and delete requests use that stored id, while the list
 * request reads the logged-in user's id afresh on each call.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.order.bean.BaseOrder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import com.valbevik.zaoedian.market.view.OrderListView;

public class OrderListPresenter extends FxtxPresenter {

    private OrderListView view;
    private String userId;

    public OrderListPresenter(OnBaseView baseView, OrderListView view) {
        super(baseView);
        this.view = view;
        // AppInfo.isGeren is read only here, so a mode switch after construction is not reflected
        // until a new presenter is created.
        if (AppInfo.isGeren)
            userId = UserInfo.getInstance().getUserId();
        else
            userId = AppInfo.getSelShopUserId();
    }

    public void getOrderList(String orderId, String orderStatus, int pageNo) {

        // Shows no dialog and sends the logged-in user's id rather than the userId field. The view
        // receives the page's items together with isLastPage, which tells it whether more pages
        // remain; a failure is reported as error code 1.
        addSubscription(apiService.getOrderListV2(UserInfo.getInstance().getUserId(), orderId, orderStatus, pageNo), new FxSubscriber<BaseList<BeOrderList>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeOrderList> result) {
                view.getOrderList(result.list, result.isLastPage);
            }

            @Override
            public void onFailure(String error) {
                baseView.requestError(1, error);
            }
        });
    }

    public void updateOrderStatus(final BaseOrder item, final int orderStatus) {
        baseView.showfxDialog();
        addSubscription(apiService.updateOrderStatus(userId, item.getId(), orderStatus), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                // The item is changed in place, turning the int into its string form (2 becomes
                // "2"), so the same object the caller holds carries the new status before the view
                // is told.
                item.setOrderStatus(orderStatus + "");
                view.updateOrderStatus(item);
            }
        });
    }


    public void deteleOrder(BaseOrder item) {
        // The item is passed to the subscriber's constructor, and onSuccess reads the subscriber's
        // object back and casts it to BaseOrder, so that value must stay a BaseOrder.
        addSubscription(apiService.deteleOrder(userId, item.getId()), new FxSubscriber<BaseModel>(baseView, item) {
            @Override
            public void onSuccess(BaseModel result) {
                view.deteleOrder((BaseOrder) object);
            }
        });
    }
}
