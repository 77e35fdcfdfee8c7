/*
 * Drives the shipping-address screen: it loads pages of the current user's addresses into the
 * AddressView and sends delete and set-default requests. Every request carries the user id read
 * from UserInfo at call time. Only the list load shows the progress dialog, while delete and
 * default results go straight to the subscriber the caller passes, so the caller decides what to
 * show.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.view.AddressView;

/*
 * 收货地址
 */
public class AddressPresenter extends FxtxPresenter {

	private Context context;
	private AddressView view;

	public AddressPresenter(OnBaseView baseView, Context context,
			AddressView view) {
		super(baseView);
		this.context = context;
		this.view = view;
	}

	/**
	 * 获取收货地址列表
	 * 
	 * @param currentPage
	 */
	public void getAddList(int currentPage) {
		baseView.showfxDialog();
		addSubscription(apiService.getAddressList(UserInfo.getInstance()
				.getUserId(), currentPage), new FxSubscriber<BaseList<BeAdd>>(
				baseView) {
			public void onSuccess(BaseList<BeAdd> baseBeList) {
				// Passes the page's items and the last-page flag so the view can decide whether to
				// load more.
				view.getAddressList(baseBeList.list, baseBeList.isLastPage);
			};
		});
	}

	/**
	 * 删除收货地址
	 * 
	 * @param addId
	 * @param subscriber
	 */
	public void deleteAdd(String addId, FxSubscriber subscriber) {
		addSubscription(
				apiService.deteleAdd(UserInfo.getInstance().getUserId(), addId),
				subscriber);
	}

	/**
	 * 设置默认收货地址
	 * 
	 * @param addId
	 * @param subscriber
	 */
	public void defaultAdd(String addId, FxSubscriber subscriber) {
		addSubscription(
				apiService.defaultAdd(UserInfo.getInstance().getUserId(), addId),
				subscriber);
	}

}
