/*
 * Presenter for a company's sub-shops: adding one, listing with paging, deleting, and loading
 * dictionary entries for form choices. userId and companyId are captured in the constructor and
 * used by the requests. Results go to baseView with codes 10 for add, 11 for dictionary, 205 for
 * list and 203 for delete.
 */
package com.valbevik.zaoedian.market.presenter.shop;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BeContent;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;

public class SubShopPresenter extends FxtxPresenter {
    private String userId, companyId;

    public SubShopPresenter(OnBaseView baseView) {
        super(baseView);
        userId = UserInfo.getInstance().getUserId();
        companyId = UserInfo.getInstance().getUser().getCompanyId();
    }

    /**
     * The request takes qualification, shopAttr and qualificationUrl in that order, which differs
     * from this method's parameters, so keep the mapping when editing either side.
     */
    public void httpAddSubShop(String shopName, String contact, String phone, String address, String provinceCode, String cityCode, String districtCode, String longitude, String latitude, boolean isStart, String businessTime, String introduction, String logo, String qualification, String qualificationUrl, String shopAttr) {
        baseView.showfxDialog();
        // businessFlag "1" = 营业 (as BeSubShop.getBusinessFlag reads it). Success reports code 10 with no message.
        addSubscription(apiService.httpAddSubShop(shopName, contact, phone, address, userId, companyId, provinceCode, cityCode, districtCode, longitude, latitude, isStart?"1":"0", businessTime, introduction, logo, qualification, shopAttr, qualificationUrl), new FxSubscriber<Object>(baseView) {
            @Override
            public void onSuccess(Object entity) {
                baseView.httpSucceed(10, null);
            }
        });

    }

    public void httpGetDiaList(int type) {
        baseView.showfxDialog();
        // type 1 asks for "COMPANY_TYPE" entries, and any other value asks for "SHOP_ATTR".
        addSubscription(apiService.httpGetDicList(type == 1 ? "COMPANY_TYPE" : "SHOP_ATTR"), new FxSubscriber<BaseList<BeContent>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeContent> entity) {
                baseView.httpSucceedList(11, entity.list, 0);
            }
        });
    }

    public void httpGetSubShopList(String searchKey, int page, String distanceSortOrder, String screenValue) {
        // No dialog is shown for list pages. isLastPage is passed as the third argument to mark
        // the end of paging.
        addSubscription(apiService.httpGetSubShopList(companyId, searchKey, page, distanceSortOrder, screenValue), new FxSubscriber<BaseList<BeSubShop>>(baseView) {

            @Override
            public void onSuccess(BaseList<BeSubShop> entity) {
                baseView.httpSucceedList(205, entity.list, entity.isLastPage);
            }
        });
    }

    public void httpDeleteSubShop(String shopId) {
        baseView.showfxDialog();
        // The delete request carries the current userId along with the shop id.
        addSubscription(apiService.httpDeleteSubShop(userId, shopId), new FxSubscriber<Object>(baseView) {

            @Override
            public void onSuccess(Object entity) {
                baseView.httpSucceed(203, "删除成功");
            }
        });
    }
}
