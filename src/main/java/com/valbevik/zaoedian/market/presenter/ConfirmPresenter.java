/*
 * Builds and submits confirmed orders, loads the default delivery address, and fetches an
 * address-based shipping quote, reporting results to ConfirmView. The two commitOrderInfo
 * overloads build the same JSON header of user, customer type, pay type, best time and address.
 * The cart version then adds one CommShop per selected store in StoreCartInfo, and the express
 * version adds one for the single store it is given. Each CommShop carries CommGoods lines and
 * amounts from the private summing helpers, and the whole object is posted to commitOrderV2. The
 * caller sets best_time, addres and payId before submitting, because both overloads read them into
 * the request.
 */
package com.valbevik.zaoedian.market.presenter;

import android.content.Context;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.base.bean.BaseDefault;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.json.GsonUtil;
import com.valbevik.zaoedian.market.view.ConfirmView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 确认订单presenter
 */

public class ConfirmPresenter extends FxtxPresenter {

    /**
     * isConfirmOrder blocks a second submission while one is in flight. It is set before the order
     * is built. It is cleared only when validation stops the submission, when a response reaches
     * onNext, or when the request ends in onError.
     */
    private ConfirmView view;
    /**
     * Sent as bestTime exactly as the caller set it.
     */
    public String best_time;//最佳配送时间
    /**
     * Selected delivery address; when it is still null, userAddressId is sent as an empty string.
     */
    public BeAdd addres = null;
    /**
     * Mapped to payType when submitting (0 gives "9", any other value gives "0") and handed back
     * to the view on success.
     */
    public int payId = 1;
    private boolean isConfirmOrder;

    public ConfirmPresenter(OnBaseView baseView, ConfirmView view) {
        super(baseView);
        this.view = view;
    }

    /**
     * Fetches the user's default address and gives its entity to view.addressSuccess.
     */
    public void getDefaultAdd() {
        baseView.showfxDialog();
        addSubscription(apiService.getDefault(UserInfo.getInstance().getUserId()),
                new FxSubscriber<BaseEntity<BeAdd>>(baseView) {
                    @Override
                    public void onSuccess(BaseEntity<BeAdd> bd) {
                        view.addressSuccess(bd.entity);
                    }
                });
    }
    /**
     * 急速订单根据地址获取运费
     */
    public void httpGetSendPrice(String shop_id, String userShopId, String user_id, String address_id) {
        baseView.showfxDialog();
        // The quote comes back as a BeAdd entity and goes to the same addressSuccess callback as
        // getDefaultAdd, so the view handles both responses the same way.
        addSubscription(apiService.httpGetSendPrice(shop_id, userShopId, user_id, address_id),
                new FxSubscriber<BaseEntity<BeAdd>>(baseView) {
                    @Override
                    public void onSuccess(BaseEntity<BeAdd> bd) {
                        view.addressSuccess(bd.entity);
                    }
                });
    }

    /**
     * 提交订单信息 v2
     */
    public void commitOrderInfo(Context context) {
        // A second tap while a submission is pending only shows a toast and builds nothing.
        if (isConfirmOrder) {
            ToastUtil.showToast(context, "订单正在提交");
        } else {
            isConfirmOrder = true;
            List<BeStore> stores = StoreCartInfo.getInstance(context).getSelectStore();
            List<CommShop> shopOrders = new ArrayList<>();
            JsonObject orderInfo = new JsonObject();
            BeUser beUser = UserInfo.getInstance().getUser();
            orderInfo.addProperty("userId", beUser.getUserId());
            orderInfo.addProperty("companyId", beUser.getCompanyId());
            // terminalType is 2 on both submit paths.
            orderInfo.addProperty("terminalType", 2);
            // customerType is the JSON string "0" without a company and the JSON number 1 with
            // one.
            if (StringUtil.isEmpty(beUser.getCompanyId())) {
                orderInfo.addProperty("customerType", "0");
            } else {
                orderInfo.addProperty("customerType", 1);
            }
            orderInfo.addProperty("bestTime", best_time);
            // Example: payId 0 sends payType "9", while payId 1 or 2 sends "0".
            orderInfo.addProperty("payType", payId == 0 ? "9" : "0");
            orderInfo.addProperty("userAddressId", addres == null ? "" : addres.getId());//收货地址ID
            // Each selected store becomes one CommShop. A pickup store (dispatchType 0) without a
            // pickup-point id stops the whole submission before anything is sent, and the flag is
            // cleared so the user can retry after choosing a point.
            for (BeStore store : stores) {
                if (store.getDispatchType() == 0) {
                    if (StringUtil.isEmpty(store.getAddressId())) {
                        ToastUtil.showToast(context, "请选择自提点后提交");
                        isConfirmOrder = false;
                        return;
                    }
                }
                ArrayList<CommGoods> list = new ArrayList<>();
                List<BeGoods> goods = store.getGoodsList();
                for (BeGoods bg : goods) {
                    // On this path goodsId comes from getGoodsId and cartId from getObjectId; the
                    // express path fills them differently.
                    list.add(new CommGoods(bg.getGoodsId(), bg.getGoodsNum(), bg.getObjectId(), bg.getShopPrice(),
                            bg.getDepositAmount()));
                }
                // When showMoneyFlag is "0" the deposit is sent as an empty string. Otherwise it
                // is the summed deposit from getPostscript: deposits "5" × qty "2" and "3" × qty
                // "1" give "13.0".
                if (StringUtil.sameStr("0", store.getShowMoneyFlag())) {
                    shopOrders.add(new CommShop(store.getShippingFee(), getOrderAmount(list, store.getShippingFee())
                            , list, store.getShopId(), getGoodsAmount(list), store.getPostscript(), "", store
                            .getAddressId(), store.getDispatchType()));
                } else {
                    shopOrders.add(new CommShop(store.getShippingFee(), getOrderAmount(list, store.getShippingFee()),
                            list, store.getShopId(), getGoodsAmount(list), store.getPostscript(), getPostscript(list),
                            store.getAddressId(), store.getDispatchType()));
                }
            }
            // userShopId is whatever shop is currently stored in AppInfo.selShopId.
            orderInfo.addProperty("userShopId", AppInfo.selShopId);
            GsonUtil gsonUtil = new GsonUtil();
            // The CommShop list is turned into a JSON element by GsonUtil and attached under
            // shopOrder.
            orderInfo.add("shopOrder", gsonUtil.getJsonElement(shopOrders));
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // The dialog opens only after validation passes, so an aborted submission never shows
            // it.
            baseView.showfxDialog();
            addSubscription(apiService.commitOrderV2(RequestBody.create(mediaType,
                    orderInfo.toString())), new FxSubscriber<BaseDefault>(baseView) {
                @Override
                public void onSuccess(BaseDefault bd) {
                    // Hands the order pay serial and the payId chosen at submit time to the view.
                    view.commitSuccess(bd.orderPaySn, payId);
                }

                @Override
                public void onNext(BaseDefault baseDefault) {
                    // Cleared before delegating, so submission is enabled again before the base
                    // subscriber dispatches the response.
                    isConfirmOrder = false;
                    super.onNext(baseDefault);
                }

                @Override
                public void onError(Throwable e) {
                    // Cleared on transport or other errors too, otherwise no later submission
                    // could start.
                    isConfirmOrder = false;
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 提交急速订单
     */
    public void commitOrderInfo(Context context, BeStore store) {
        // Express submission for one store. It has the same guard and header fields but no
        // pickup-point check.
        if (isConfirmOrder) {
            ToastUtil.showToast(context, "订单正在提交");
        } else {
            isConfirmOrder = true;
            List<CommShop> shopOrders = new ArrayList<>();
            JsonObject orderInfo = new JsonObject();
            BeUser beUser = UserInfo.getInstance().getUser();
            orderInfo.addProperty("userId", beUser.getUserId());
            orderInfo.addProperty("companyId", beUser.getCompanyId());
            orderInfo.addProperty("terminalType", 2);
            if (StringUtil.isEmpty(beUser.getCompanyId())) {
                orderInfo.addProperty("customerType", "0");
            } else {
                orderInfo.addProperty("customerType", 1);
            }
            orderInfo.addProperty("bestTime", best_time);
            orderInfo.addProperty("payType", payId == 0 ? "9" : "0");
            orderInfo.addProperty("userAddressId", addres == null ? "" : addres.getId());//收货地址ID
            ArrayList<CommGoods> list = new ArrayList<>();
            List<BeGoods> goods = store.getGoodsList();
            for (BeGoods bg : goods) {
                // Here goodsId is the goods' objectId as a string and cartId comes from getIdStr,
                // the reverse pairing of the cart path.
                list.add(new CommGoods(bg.getObjectId() + "", bg.getGoodsNum(), bg.getIdStr(), bg.getShopPrice(),
                        bg.getDepositAmount()));
            }

            // Same deposit rule as the cart path: an empty string when showMoneyFlag is "0",
            // otherwise the summed deposit.
            if (StringUtil.sameStr("0", store.getShowMoneyFlag())) {
                shopOrders.add(new CommShop(store.getShippingFee(), getOrderAmount(list, store.getShippingFee())
                        , list, store.getShopId(), getGoodsAmount(list), store.getPostscript(), "", store
                        .getAddressId(), store.getDispatchType()));
            } else {
                shopOrders.add(new CommShop(store.getShippingFee(), getOrderAmount(list, store.getShippingFee()), list,
                        store.getShopId(), getGoodsAmount(list), store.getPostscript(), getPostscript(list),
                        store.getAddressId(), store.getDispatchType()));
            }
            orderInfo.addProperty("userShopId", AppInfo.selShopId);
            GsonUtil gsonUtil = new GsonUtil();
            orderInfo.add("shopOrder", gsonUtil.getJsonElement(shopOrders));
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            baseView.showfxDialog();
            addSubscription(apiService.commitOrderV2(RequestBody.create(mediaType,
                    orderInfo.toString())), new FxSubscriber<BaseDefault>(baseView) {
                @Override
                public void onSuccess(BaseDefault bd) {
                    view.commitSuccess(bd.orderPaySn, payId);
                }

                @Override
                public void onNext(BaseDefault baseDefault) {
                    isConfirmOrder = false;
                    super.onNext(baseDefault);
                }

                @Override
                public void onError(Throwable e) {
                    isConfirmOrder = false;
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 计算商品金额
     */
    private String getGoodsAmount(ArrayList<CommGoods> list) {
        // Sums price × quantity over every line, parsing the strings with ParseUtil and combining
        // them with PriceUtil. Price "2.5" × qty "4" plus "1" × "3" gives "13.0"; an empty list
        // gives "0.0".
        double goodsAmount = 0;
        for (CommGoods bg : list) {
            goodsAmount = PriceUtil.amountAdd(goodsAmount, PriceUtil.amountMultiply(ParseUtil.parseDouble(bg.price),
                    ParseUtil.parseDouble(bg.goodsNumber)).doubleValue()).doubleValue();
        }
        return goodsAmount + "";
    }

    /**
     * 计算保证金信息
     */
    private String getPostscript(ArrayList<CommGoods> list) {
        // Sums deposit × quantity over every line. The result fills CommShop's depositAmount, not
        // its postscript. Deposit "5" × qty "2" gives "10.0".
        double depositAmount = 0;
        for (CommGoods cg : list) {
            depositAmount = PriceUtil.amountAdd(depositAmount, PriceUtil.amountMultiply(ParseUtil.parseDouble(cg
                    .depositAmount), ParseUtil.parseDouble(cg.goodsNumber)).doubleValue()).doubleValue();
        }
        return depositAmount + "";
    }

    /**
     * 计算订单
     */
    private String getOrderAmount(ArrayList<CommGoods> list, String shippingFee) {
        // Repeats the goods sum and then adds the parsed shipping fee. Goods 13.0 with fee "5"
        // gives "18.0".
        double goodsAmount = 0;
        for (CommGoods bg : list) {
            goodsAmount = PriceUtil.amountAdd(goodsAmount, PriceUtil.amountMultiply(ParseUtil.parseDouble(bg.price),
                    ParseUtil.parseDouble(bg.goodsNumber)).doubleValue()).doubleValue();
        }
        return PriceUtil.amountAdd(goodsAmount, ParseUtil.parseDouble(shippingFee)).doubleValue() + "";
    }

    /**
     * One store's entry in the shopOrder array, serialised by GsonUtil with the request.
     */
    public class CommShop {
        public String shippingFee;//配送费
        public String orderAmount;//订单总金额
        public List<CommGoods> goodsList;//商品列表
        public String shopId;//店铺ID
        public String goodsAmount;//商品总金额
        public String postscript;//订单备注
        public String depositAmount;//保证金
        public String addressId;//自提点ID
        /**
         * Copied from the store; 0 marks pickup, which on the cart path requires addressId.
         */
        public int dispatchType;

        public CommShop(String shippingFee, String orderAmount, List<CommGoods> goodsList, String shopId, String
                goodsAmount, String postscript, String depositAmount, String addressId, int type) {
            this.shippingFee = shippingFee;
            this.orderAmount = orderAmount;
            this.goodsList = goodsList;
            this.shopId = shopId;
            this.goodsAmount = goodsAmount;
            this.postscript = postscript;
            this.depositAmount = depositAmount;
            this.addressId = addressId;
            this.dispatchType = type;
        }
    }

    /**
     * One goods line inside a CommShop. Price, quantity and deposit stay strings and are parsed
     * only when the amounts are summed.
     */
    public class CommGoods {
        public String goodsId;//商品ID
        public String goodsNumber;//数量
        public String cartId;
        public String price;//单价
        public String depositAmount;//保证金

        public CommGoods(String goodsId, String goodsNumber, String cartId, String price, String depositAmount) {
            this.goodsId = goodsId;
            this.goodsNumber = goodsNumber;
            this.cartId = cartId;
            this.price = price;
            this.depositAmount = depositAmount;
        }
    }
}
