/*
 * Loads goods for the voice-search screen and fetches delivery prices for a shop, forwarding both
 * results to the AiGoodsView. Goods are requested with a JSON POST body. The price call also
 * writes AppInfo.isPay and AppInfo.needInputAddress, global flags that CartPresenter.getSendPrice
 * writes too.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.main.bean.BeCartShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.view.AiGoodsView;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 商品
 */
public class AiGoodsPresenter extends FxtxPresenter {

	AiGoodsView goodsView;

	public AiGoodsPresenter(OnBaseView baseView,AiGoodsView goodsView) {
		super(baseView);
		this.goodsView = goodsView;
	}

	public void httpGoods(String AiShopId, String addUserId, String search,
						  int currentPage) {
		// addUserId fills both addUserId and customerUserId. saleFlag, goodsType and
		// customerUserType are fixed strings, while pageNum stays a number in the JSON.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("shopId", AiShopId);
		jsonObject.addProperty("addUserId", addUserId);
		jsonObject.addProperty("pageNum", currentPage);
		jsonObject.addProperty("goodsName", search);
		jsonObject.addProperty("saleFlag", "1");
		jsonObject.addProperty("goodsType", "0");
		jsonObject.addProperty("customerUserId", addUserId);
		jsonObject.addProperty("customerUserType", "1");
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				jsonObject.toString());
		addSubscription(apiService.getGoodsDetailInfo(body),
				new FxSubscriber<BaseList<BeGoods>>(baseView) {

					@Override
					public void onSuccess(BaseList<BeGoods> t) {
						// 获取商品列表成功
						goodsView.getGoodsList(t);
					}

					@Override
					public void onFailure(String msg) {
						// A failure is reported to the base view as error code 1, and this request
						// shows no progress dialog of its own.
						baseView.requestError(1, msg);
					}
				});
	}
	/**
	 * 获取配送费与判断是否可以进行订单流程
	 * 
	 * @param shopId
	 */
	public void getSendPrice(final String shopId, String userId) {
		baseView.showfxDialog();
		addSubscription(apiService.getShopsPrice(shopId, userId),
				new FxSubscriber<BeCartShop>(baseView) {
					public void onSuccess(BeCartShop beCartShop) {
						goodsView.getSendMoney(beCartShop.list);
						// isOnlinePay is a string parsed to int, so "1" sets isPay true and "0"
						// sets it false. needInputAddress is already numeric, and any non-zero
						// value means true.
						AppInfo.isPay = ParseUtil.parseInt(beCartShop.isOnlinePay) != 0;
						AppInfo.needInputAddress = beCartShop.needInputAddress!=0;
					}

					public void onFailure(String msg) {
						baseView.dismissfxDialog();
					}

				});
	}
}
