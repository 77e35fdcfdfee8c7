/*
 * Binds each order in the order list to a card showing shop, order time, rush marker, status, a
 * thumbnail strip and a total line whose wording depends on price visibility, shipping fee and
 * deposit. One shared NoDoubleClickListener handles taps on the shop header and on the status
 * buttons that OrderStatusBtnUtil sets up. Every view it handles carries its order as the tag, and
 * the listener reads the order back from that tag. Confirmed actions go to the presenter of the
 * owning OrderListActivity, while screen changes go through ZpJumpUtil.
 */
package com.valbevik.zaoedian.market.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.custom.click.NoDoubleClickListener;
import com.valbevik.zaoedian.market.custom.layout.CustomRightToLiftView;
import com.valbevik.zaoedian.market.custom.listview.HorizontalListView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.order.OrderStatusBtnUtil;
import com.valbevik.zaoedian.market.ui.order.bean.BaseOrder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.math.BigDecimal;
import java.util.List;

public class ApOrderList extends CommonAdapter<BeOrderList> {
    private Context context;
    /**
     * Owning activity: its presenter receives the delete and status-change calls, and it is the
     * launcher for the pay screen.
     */
    private OrderListActivity obj;

    public ApOrderList(Context context, List<BeOrderList> data, OrderListActivity obj) {
        super(context, data, R.layout.item_order_list);
        this.context = context;
        this.obj = obj;
    }

    @Override
    public void convert(ViewHolder holder, int position, final BeOrderList item) {
        ImageView storeImg = holder.getView(R.id.store_img);
        TextView shopName = holder.getView(R.id.store_name);
        TextView addTime = holder.getView(R.id.add_time);
        TextView speedFlag = holder.getView(R.id.speed_flag);
        // Only the exact string "1" shows the rush marker; null or any other value hides it.
        if ("1".equals(item.getSpeedFlag())) {
            speedFlag.setVisibility(View.VISIBLE);
        } else {
            speedFlag.setVisibility(View.GONE);
        }
        View layout = holder.getView(R.id.goods_list_layout);
        shopName.setText(item.getShopName());
        TextView orderStatus = holder.getView(R.id.order_status);
        HorizontalListView store_goods = holder.getView(R.id.store_goods);
        TextView totalPrice = holder.getView(R.id.total_price);
        addTime.setText("下单时间：" + TimeUtil.timeFormat(item.getAddTime()));
        // The order rides on the view tag because the single onclick instance is shared by all
        // rows and must read the order from the clicked view.
        holder.getView(R.id.store_view).setTag(item);
        holder.getView(R.id.store_view).setOnClickListener(onclick);
        orderStatus.setText(item.getStatusName());
        // allPrice merges the parsed deposit and the order amount through PriceUtil.amountAdd, and
        // every priced format string receives it.
        BigDecimal allPrice = PriceUtil.amountAdd(ParseUtil.parseDouble(item.getDepositAmount()), item.getOrderAmount());
        // Prices appear only when showMoneyFlag is "1"; otherwise the line gives just the goods
        // count.
        if ("1".equals(item.showMoneyFlag)) {
            // Four formats cover shipping fee and deposit being present or absent. For example, a
            // fee of 5 with a zero deposit picks fx_store_total_price_no_pledge with the count,
            // allPrice and 5.
            if (item.getShippingFee() > 0) { //有配送费
                if (ParseUtil.parseDouble(item.getDepositAmount()) > 0) { //有押金
                    totalPrice.setText(mContext.getString(R.string.fx_store_total_price, item.getGoodsSize(), allPrice, item.getShippingFee(), ParseUtil.parseDouble(item.getDepositAmount())));
                } else { //没押金
                    totalPrice.setText(mContext.getString(R.string.fx_store_total_price_no_pledge, item.getGoodsSize(), allPrice, item.getShippingFee()));
                }

            } else { //没配送费
                if (ParseUtil.parseDouble(item.getDepositAmount()) > 0) { //有押金
                    totalPrice.setText(mContext.getString(R.string.fx_store_total_price_no_sendprice, item.getGoodsSize(), allPrice, ParseUtil.parseDouble(item.getDepositAmount())));
                } else {//没押金
                    totalPrice.setText(mContext.getString(R.string.fx_store_total_price_no_sendprice_no_pledge, item.getGoodsSize(), allPrice));
                }
            }
        } else {
            totalPrice.setText(mContext.getString(R.string.fx_store_total_no_price, item.getGoodsSize()));
        }

        CustomRightToLiftView button = holder.getView(R.id.btn_status);
        // Status buttons get the same onclick, so their view ids must match the OrderStatusBtnUtil
        // constants used as case labels below.
        OrderStatusBtnUtil.setOrderStatus(mContext, onclick, button, item);
        // A fresh thumbnail adapter is built on every bind from the order's URL list.
        ApHorizontalGoods adapter = new ApHorizontalGoods(mContext, item.getGoodsList(), item);
        store_goods.setAdapter(adapter);
        // The click handler reads the order back from the tag of the view it receives and opens
        // that order's detail screen by id.
        store_goods.setTag(item);
        store_goods.setHorClickListener(new HorizontalListView.OnclickListenrHor() {
            @Override
            public void onclick(View view) {
                BeOrderList item = (BeOrderList) view.getTag();
                ZpJumpUtil.getInstance().startOrderDetailActivity(mContext, item.getId());
            }
        });

        layout.setTag(item);
    }

    /**
     * Shared by the header and the status buttons; any view wired to it must carry a BaseOrder
     * tag, or the cast fails.
     */
    NoDoubleClickListener onclick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            final BaseOrder item = (BaseOrder) v.getTag();
            // A dialog is built on every tap, but only the cancel, delete and confirm-receipt
            // branches show it.
            FxDialog dialog = new FxDialog(mContext) {
                @Override
                public void onRightBtn(int type) {
                    // The delete dialog sets flag -1, and the cancel and confirm dialogs set 4 and
                    // 3, the codes BeOrderList labels 已取消 and 待评价. A type of -1 deletes the order;
                    // any other type goes to updateOrderStatus.
                    if (type == -1) {
                        obj.presenter.deteleOrder(item);
                    } else {
                        obj.presenter.updateOrderStatus(item, type);
                    }
                }

                @Override
                public void onLeftBtn(int type) {
                    dismiss();
                }
            };
            switch (v.getId()) {
                case R.id.store_view:
                    ZpJumpUtil.getInstance().startShopActivity(mContext, item.getCompanyId());
                    break;
                case OrderStatusBtnUtil.CANCEL_ORDER: //取消订单
                    dialog.setTitle("是否取消订单？");
                    dialog.setFloag(4);
                    dialog.show();
                    break;
                case OrderStatusBtnUtil.PAY_ORDER: //去付款
                    // Payment data is built from the order's id, serial number, shipping fee and
                    // amount, then passed to the pay screen started from the owning activity.
                    BePay pay = new BePay(item.getId(), item.getOrderSn(), item.getShippingFee(), item.getOrderAmount(), "1");
                    pay.setShippingFee(item.getShippingFee());
                    ZpJumpUtil.getInstance().startPayActivity(obj, pay);
                    break;
                case OrderStatusBtnUtil.DELETE_ORDER: //删除订单
                    dialog.setTitle("是否删除订单？");
                    dialog.setFloag(-1);
                    dialog.show();
                    break;
                case OrderStatusBtnUtil.COMMENT_ORDER: //去评价
                    ZpJumpUtil.getInstance().startEvaluationActivity(mContext, item.getId(), item.getShopId());
                    break;
                case OrderStatusBtnUtil.CONFIRM_RECEICE: //确认收货
                    dialog.setTitle("是否确认收货？");
                    dialog.setFloag(3);
                    dialog.show();
                    break;
            }
        }

    };
}
