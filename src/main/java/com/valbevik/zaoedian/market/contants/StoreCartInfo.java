/*
 * Keeps the shopping cart in a process-wide singleton. refreshCart loads the stores, selection
 * flags live on BeStore and BeGoods, and getSumPrice, getSelectGoodsNum and the count methods read
 * them back. setSendPrice writes each shop's delivery data and clears the cached copies.
 * getSelectStore then builds per-shop copies that hold only the selected goods and caches them in
 * selected, so edits made on a copy survive repeated calls until the next setSendPrice or
 * refreshCart. onUpdataShopCart broadcasts a refresh intent.
 */
package com.valbevik.zaoedian.market.contants;

import android.content.Context;
import android.content.Intent;

import com.valbevik.zaoedian.market.ui.main.bean.BeShopPrice;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地购物车：按店铺分组的商品，选中状态在 BeStore / BeGoods 上
 */
public class StoreCartInfo {
    /**
     * Action of the broadcast sent by onUpdataShopCart; receivers must register this exact string.
     */
    private static final String ACTION_REFRESH = "cn.tianbao.yg.client.shopcart.refresh";
    private static StoreCartInfo instance;
    private Context context;
    // 始终是同一个 list 实例，适配器直接持有它
    private final List<BeStore> stores = new ArrayList<>();
    private boolean all;// 是否全选，getSumPrice 时更新
    // getSelectStore 给出的副本，按店铺id；确认订单页把留言、自提点写在副本上，提交时再取要拿到同一个副本
    private final Map<String, BeStore> selected = new HashMap<>();

    private StoreCartInfo(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public static synchronized StoreCartInfo getInstance(Context context) {
        if (instance == null) {
            instance = new StoreCartInfo(context);
        }
        return instance;
    }

    public List<BeStore> getStores() {
        return stores;
    }

    /**
     * 用服务器返回的购物车替换本地内容（null 表示清空）
     */
    public void refreshCart(List<BeStore> list) {
        stores.clear();
        // Clearing selected too drops copies tied to the previous cart contents.
        selected.clear();
        if (list != null) {
            stores.addAll(list);
        }
    }

    /**
     * 通知购物车已改变
     */
    public void onUpdataShopCart() {
        // Only sends the broadcast; it does not recompute totals or the all flag.
        context.sendBroadcast(new Intent(ACTION_REFRESH));
    }

    /**
     * 清空购物车（支付完成后）
     */
    public void close() {
        stores.clear();
        onUpdataShopCart();
    }

    /**
     * 选中的店铺：每个店铺只带选中的商品，没有选中商品的店铺不返回
     */
    public List<BeStore> getSelectStore() {
        List<BeStore> list = new ArrayList<>();
        for (BeStore store : stores) {
            List<BeGoods> goodsList = new ArrayList<>();
            // Goods are kept by reference, so a copy and the cart share the same BeGoods objects.
            for (BeGoods goods : store.getGoodsList()) {
                if (goods.isSelect()) {
                    goodsList.add(goods);
                }
            }
            if (goodsList.isEmpty()) {
                continue;
            }
            // Reusing the cached copy keeps fields written on it earlier, such as the message or
            // pickup point; only its goods list and goods amount are refreshed.
            BeStore sel = selected.get(store.getShopId());
            if (sel != null) {
                sel.setGoodsList(goodsList);
                sel.setGoodsAmount(goodsPrice(goodsList));
                list.add(sel);
                continue;
            }
            sel = new BeStore();
            selected.put(store.getShopId(), sel);
            sel.setId(store.getId());
            sel.setShopId(store.getShopId());
            sel.setShopName(store.getShopName());
            sel.setUserId(store.getUserId());
            sel.setShowMoneyFlag(store.getShowMoneyFlag());
            sel.setShippingFee(store.getShippingFee());
            sel.setDispatchType(store.getDispatchType());
            sel.setDeliveryName(store.getDeliveryName());
            sel.setDeliveryAddress(store.getDeliveryAddress());
            sel.setAddressId(store.getAddressId());
            sel.setDepositAmount(store.getDepositAmount());
            sel.setPostscript(store.getPostscript());
            sel.setBest_time(store.getBest_time());
            sel.setOrderAmount(store.getOrderAmount());
            // The new copy starts from the cart store's current fields, including the shipping
            // data written by setSendPrice.
            sel.setSelect(store.isSelect(), false);
            sel.setGoodsList(goodsList);
            double price = goodsPrice(goodsList);
            sel.setGoodsAmount(price);
            // selectPrice is set only when the copy is first built; a reused copy keeps its
            // earlier value.
            sel.setSelectPrice(price);
            list.add(sel);
        }
        return list;
    }

    /**
     * 写入各店铺的配送信息（BeShopPrice.id 为店铺id）
     */
    public void setSendPrice(List<BeShopPrice> prices) {
        // Dropping the cached copies makes the next getSelectStore copy the new shipping data from
        // the cart stores.
        selected.clear();// 新的一次结算
        for (BeShopPrice price : prices) {
            for (BeStore store : stores) {
                // Every cart store with a matching shop id takes this entry's values; a price
                // entry with no matching store is ignored.
                if (StringUtil.sameStr(store.getShopId(), price.id)) {
                    store.setShippingFee(price.sendPrice);
                    store.setDispatchType(price.dispatchType);
                    store.setDeliveryName(price.deliveryName);
                    store.setDeliveryAddress(price.deliveryAddress);
                    store.setAddressId(price.addressId);
                }
            }
        }
    }

    /**
     * 是否全选：取最近一次计算总价（getSumPrice）时的状态，即界面上全选按钮显示的状态。
     * FrCart toggles every store with setSelect(!isAll()) inside one loop, so the value must not
     * change while that loop runs.
     */
    public boolean isAll() {
        return all;
    }

    /**
     * 选中的商品数（行数）
     */
    public int getSelectGoodsNum() {
        int num = 0;
        for (BeStore store : stores) {
            for (BeGoods goods : store.getGoodsList()) {
                if (goods.isSelect()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 选中商品的总价
     */
    public double getSumPrice() {
        double sum = 0;
        // An empty cart never counts as all selected, and any unselected store turns the flag off.
        all = !stores.isEmpty();
        for (BeStore store : stores) {
            if (!store.isSelect()) {
                all = false;
            }
            double storePrice = 0;
            for (BeGoods goods : store.getGoodsList()) {
                if (goods.isSelect()) {
                    // Example: 2 units at 3.50 give a line of 7.00. The line prices of the
                    // selected goods are summed through PriceUtil.
                    storePrice = PriceUtil.amountAdd(storePrice, linePrice(goods)).doubleValue();
                }
            }
            // Each store's subtotal of selected goods is written back onto the store.
            store.setSelectPrice(storePrice);
            sum = PriceUtil.amountAdd(sum, storePrice).doubleValue();
        }
        return sum;
    }

    /**
     * 购物车内全部商品的总价
     */
    public double getCartPrice() {
        double sum = 0;
        for (BeStore store : stores) {
            sum = PriceUtil.amountAdd(sum, goodsPrice(store.getGoodsList())).doubleValue();
        }
        return sum;
    }

    public String getStrSumPrice() {
        // Built from getCartPrice, so it counts every goods item, selected or not.
        return "¥" + ParseUtil.format(getCartPrice());
    }

    /**
     * 购物车内商品数（行数）
     */
    public int getSumCount() {
        int num = 0;
        for (BeStore store : stores) {
            num += store.getGoodsList().size();
        }
        return num;
    }

    public String getStrSumCount() {
        return String.valueOf(getSumCount());
    }

    private double goodsPrice(List<BeGoods> goodsList) {
        double sum = 0;
        for (BeGoods goods : goodsList) {
            sum = PriceUtil.amountAdd(sum, linePrice(goods)).doubleValue();
        }
        return sum;
    }

    private double linePrice(BeGoods goods) {
        // Quantity times unit price, both parsed from strings by ParseUtil.
        return PriceUtil.amountMultiply(ParseUtil.parseDouble(goods.getGoodsNum()), ParseUtil.parseDouble(goods.getShopPrice())).doubleValue();
    }
}
