/*
 * Loads the user's collected shops and a searched list of shops into the CollectionView, and
 * removes a collected shop by id. Both lists arrive through the same getDataSuccess call with the
 * page's items and the last-page flag, and load failures go to the base view as error code 1. The
 * collection calls use the selected shop's user id captured at construction, while the search uses
 * the logged-in user's id.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.view.CollectionView;

/*
 * 收藏
 */
public class CollectionPresenter extends FxtxPresenter {
	CollectionView view;
	String shopUserId;

	public CollectionPresenter(OnBaseView baseView, CollectionView view) {
		super(baseView);
		this.view = view;
		// Read once from AppInfo, so a later change of selected shop is not picked up by this
		// instance.
		shopUserId = AppInfo.getSelShopUserId();
	}

	/**
	 * 获取收藏列表
	 * 
	 * @param currentPage
	 */
	public void getCollcetList(int currentPage) {
		baseView.showfxDialog();
		addSubscription(apiService.getCollcet(currentPage, shopUserId),
				new FxSubscriber<BaseList<BeOffical>>(baseView) {

					@Override
					public void onSuccess(BaseList<BeOffical> baseBeList) {
						view.getDataSuccess(baseBeList.list,
								baseBeList.isLastPage);
					}

					@Override
					public void onFailure(String msg) {
						baseView.requestError(1,
								msg);
					}
				});
	}

	/**
	 * 取消收藏
	 * 
	 * @param objectId
	 * @param position
	 */
	public void collcetShop(String objectId, final int position) {
		addSubscription(apiService.collcetShopUpdate(shopUserId, objectId),
				new FxSubscriber<BaseDefault>(baseView) {

					@Override
					public void onSuccess(BaseDefault baseDefault) {
						// Returns the row position the caller gave so the view can update that
						// row. This request shows no progress dialog.
						view.getSuccess(position);
					}
				});
	}

	/**
	 * 查询分割店铺
	 */
	public void getOffList(String str, int currentPage) {
		baseView.showfxDialog();
		addSubscription(apiService.getOffList(str, currentPage,
				UserInfo.getInstance().getUserId(), "0","0"),
				new FxSubscriber<BaseList<BeOffical>>(baseView) {

					@Override
					public void onSuccess(BaseList<BeOffical> baseBeList) {
						view.getDataSuccess(baseBeList.list,
								baseBeList.isLastPage);
					}

					@Override
					public void onFailure(String msg) {
						baseView.requestError(1,
								msg);
					}
				});
	}

}
