/*
 * Sends the four supplier requests (list, add, details, delete) through apiService and reports
 * each success to the view with a numeric code. The list uses code 205, add uses 201, details use
 * 10 and delete uses 203. Add, details and delete open the view's dialog before they subscribe;
 * the list request does not. Every request except add also uses the company id stored when the
 * presenter was built.
 */
package com.valbevik.zaoedian.market.ui.supplier.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.supplier.bean.BeSupplier;

public class SupplierPresenter extends FxtxPresenter {

    /**
     * Both ids are read once in the constructor from the signed-in user, so this presenter keeps
     * those values even if the user changes later.
     */
    private String companyId;
    private String userId;

    public SupplierPresenter(OnBaseView baseView) {
        super(baseView);
        companyId = UserInfo.getInstance().getUser().getCompanyId();
        userId = UserInfo.getInstance().getUserId();
    }

    /**
     * 1获取供货商列表
     */
    public void httpGetSupplier(String companyName, int pageNumber, int pageSize) {
        addSubscription(apiService.httpGetSupplier(companyId, companyName, pageNumber, pageSize), new FxSubscriber<BaseList<BeSupplier>>(baseView) {
            @Override
            public void onSuccess(BaseList<BeSupplier> be) {
                // Forwards the page's items together with be.isLastPage, so the view can tell
                // whether to ask for pageNumber + 1.
                baseView.httpSucceedList(205, be.list, be.isLastPage);
            }
        });
    }

    /**
     * 2添加供货商
     */
    public void httpAddSupplier(String mobile, String remark) {
        baseView.showfxDialog();
        // The new supplier is identified only by mobile number; the current user id goes with it
        // as the third argument.
        addSubscription(apiService.httpAddSupplier(mobile, remark, userId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.httpSucceed(201, "添加成功");
            }
        });
    }

    /**
     * 3获取供货商信息
     */
    public void httpGetSupplierMessage(String companyId1) {
        baseView.showfxDialog();
        // The supplier's company id goes first and this user's company id second; the single
        // entity is reported under code 10.
        addSubscription(apiService.httpGetSupplierMessage(companyId1, companyId), new FxSubscriber<BaseEntity<BeSupplier>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<BeSupplier> mBeCustomMessage) {
                baseView.httpSucceed(10, mBeCustomMessage.entity);
            }
        });
    }

    /**
     * 4删除供货商
     */
    public void httpDeleteSupplier(String companyId1, String relationId) {
        baseView.showfxDialog();
        // Deletion needs both the supplier's company id and its relation id, plus the current user
        // id.
        addSubscription(apiService.httpDeleteSupplier(companyId1, relationId, userId), new FxSubscriber<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.httpSucceed(203, "删除成功");
            }
        });
    }
}
