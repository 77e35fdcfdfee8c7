/*
 * Connects the cart screen to the cart API and to the StoreCartInfo singleton that holds the local
 * cart. It refreshes the cart list, changes item counts, clears the goods of the selected stores,
 * and fetches delivery prices before moving to order confirmation. Selected stores are read from
 * StoreCartInfo and turned into comma-separated id strings by getIds and getShopIds. The shop
 * scope comes from the global AppInfo.selShopId. The user id is captured at construction for some
 * calls and read fresh for others.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.main.bean.BeCartShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.view.CartView;

import java.util.List;

/*
 * 购物车
 * 
 */
public class CartPresenter extends FxtxPresenter {
	private Context context;
	private CartView view;
	private String userId;

	public CartPresenter(OnBaseView baseView, CartView view, Context context) {
		super(baseView);
		this.context = context;
		this.view = view;
		// Captured once; refreshCartV2 and editCartNum use this copy, so they do not see a change
		// of user made after construction.
		this.userId = UserInfo.getInstance().getUserId();
	}

	/**
	 * 获取购物车列表网络给,以请求网络
	 */
	public void refreshCartV1() {
		// V1 asks for the user's whole cart, while V2 narrows it to AppInfo.selShopId.
		addSubscription(
				apiService.findCartList(UserInfo.getInstance().getUserId()),
				new FxSubscriber<BaseList<BeStore>>(baseView) {
					public void onSuccess(BaseList<BeStore> baseBeList) {
						view.refreshCart(baseBeList.list);
					}
				});
	}

	/**
	 * 获取购物车列表网络给,以请求网络
	 */
	public void refreshCartV2() {
		addSubscription(
				apiService.httpFindCartList(userId,AppInfo.selShopId),
				new FxSubscriber<BaseList<BeStore>>(baseView) {
					public void onSuccess(BaseList<BeStore> baseBeList) {
						view.refreshCart(baseBeList.list);
					}
				});
	}

	/**
	 * 更改购物车数量
	 * 
	 * @param goodsId
	 * @param shopId
	 * @param count
	 * @param skuId
	 */
	public void editCartNum(String goodsId, String shopId, String count,
			String skuId) {
		baseView.showfxDialog();
		addSubscription(apiService.httpAddInToShoppingCart(AppInfo.selShopId, goodsId,userId, count,skuId),
				new FxSubscriber<BaseList<BeStore>>(baseView) {
					public void onSuccess(BaseList<BeStore> beStore) {
						// The server returns the whole updated cart, which replaces the local copy
						// before listeners are told. The view then gets the store count, or 0 when
						// the list is null.
						StoreCartInfo.getInstance(context).refreshCart(
								beStore.list);
						StoreCartInfo.getInstance(context).onUpdataShopCart();
						//刷新购物车界面
						if (beStore.list != null) {
							view.setSuccess(beStore.list.size());
						} else {
							view.setSuccess(0);
						}
					}
				});
	}

	/**
	 * 清空购物车
	 */
	public void deteleCartGoodsV2() {
		List<BeStore> storeList = StoreCartInfo.getInstance(context)
				.getSelectStore();
		baseView.showfxDialog();
		addSubscription(
				apiService.clearCartV2(UserInfo.getInstance().getUserId(),
						getIds(storeList),AppInfo.selShopId),
				new FxSubscriber<BaseModel>(baseView) {
					public void onSuccess(BaseModel baseModel) {
						view.deleteSuccess();
					}
				});
	}

	/**
	 * 获取商品id
	 * 
	 * @param storeList
	 * @return
	 */
	public String getIds(List<BeStore> storeList) {
		// Joins the goods ids of every store with a leading comma, which substring(1) then drops:
		// ids a and b give ",a,b" and then "a,b". The stores must hold at least one goods item in
		// total.
		String goodsId = "";
		for (BeStore beStore : storeList) {
			for (BeGoods beGoods : beStore.getGoodsList()) {
				goodsId += "," + beGoods.getObjectId();
			}
		}
		goodsId = goodsId.substring(1, goodsId.length());
		return goodsId;
	}

	/**
	 * 获取商店集合
	 * 
	 * @param selectStoreList
	 * @return
	 */
	public String getShopIds(List<BeStore> selectStoreList) {
		String shopIds = "";
		for (BeStore beStore : selectStoreList) {
			shopIds += "," + beStore.getShopId();
		}
		shopIds = shopIds.substring(1, shopIds.length());
		return shopIds;
	}

	/**
	 * 获取配送费与判断是否可以进行订单流程
	 */
	public void getSendPrice() {
		baseView.showfxDialog();
		final String shopIds = getShopIds(StoreCartInfo.getInstance(context)
				.getSelectStore());
		final String userId = UserInfo.getInstance().getUserId();
		addSubscription(apiService.getShopsPrice(shopIds, userId),
				new FxSubscriber<BeCartShop>(baseView) {
					public void onSuccess(BeCartShop beCartShop) {
						// The flags and delivery prices are stored before jumpConfirmOrder, so
						// they are already set when the view moves on. On failure only the dialog
						// is dismissed.
						AppInfo.isPay = ParseUtil.parseInt(beCartShop.isOnlinePay) != 0;
						AppInfo.needInputAddress = beCartShop.needInputAddress!=0;
						StoreCartInfo.getInstance(context).setSendPrice(
								beCartShop.list);
						view.jumpConfirmOrder();
					}

					public void onFailure(String msg) {
						baseView.dismissfxDialog();
					}

				});
	}
}
