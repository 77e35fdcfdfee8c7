/*
 * Shows one order, identified by the "_ids" intent extra, and lets the user act on it. Each
 * onResume asks OrderDetailPresenter for the detail. Its getOrderInfo callback copies the goods
 * into the list shared with ApOrderGoods and calls inflateData to rebuild every section. Status
 * buttons come from OrderStatusBtnUtil with the click listener, whose confirmation dialog sends a
 * status code to the presenter; the updateOrderStatus callback then shows the message and reloads.
 * Until the first load arrives, result is null and onClick ignores taps.
 */
package com.valbevik.zaoedian.market.ui.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.ConstantMethad;
import com.valbevik.zaoedian.market.custom.click.NoDoubleClickListener;
import com.valbevik.zaoedian.market.custom.layout.CustomRightToLiftView;
import com.valbevik.zaoedian.market.custom.listview.NoScrollListView;
import com.valbevik.zaoedian.market.custom.textview.OrderItemView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.OrderDetailPresenter;
import com.valbevik.zaoedian.market.ui.order.adapter.ApOrderGoods;
import com.valbevik.zaoedian.market.ui.order.bean.BeAction;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderDetail;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderGoods;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.SpannedPrice;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends FxActivity implements OrderDetailView {
    /**
     * None of these view fields is assigned in this class. onCreate dereferences imageView2 and
     * goodsList right after super.onCreate, so they must be bound by then.
     */
    TextView storeName;
    TextView person;
    TextView pledgePhonece;
    TextView location;
    RelativeLayout adds;
    TextView deli_address;
    RelativeLayout deliAdds;
    TextView orderStatus;
    TextView contactPerson;
    ImageView imageView2;
    NoScrollListView goodsList;
    TextView payMoney;
    TextView pledgePrice;
    RelativeLayout pledgeView;
    LinearLayout orderTimeLayout;
    TextView message;
    CustomRightToLiftView btnStatus;
    TextView erasePrice;
    TextView tvEraseMsg;
    View vErase;
    View reaseline;
    TextView sendPrice;
    TextView selfDeliveryUserName;
    TextView selfDeliveryName;
    TextView selfDeliveryPhone;
    View fee_layout;
    RelativeLayout payMoneyLayout;

    /**
     * Reused call-confirmation dialog; flag 1 marks a call request.
     */
    private FxDialog dialog;


    private String orderId;
    /**
     * The adapter receives this same list instance, so getOrderInfo refills it in place rather
     * than assigning a new list.
     */
    private List<BeOrderGoods> goodses = new ArrayList<>();
    private ApOrderGoods apGoods;
    /**
     * Null until the first load. inflateData replaces a null result with an empty BeOrderDetail so
     * the views can still be filled.
     */
    public BeOrderDetail result;
    OrderDetailPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new OrderDetailPresenter(this, this);
        setTitle(R.string.tit_order_detail);
        // Without this extra, orderId stays null and onResume never requests the detail.
        orderId = getIntent().getStringExtra("_ids");
        imageView2.setVisibility(View.INVISIBLE);
        apGoods = new ApOrderGoods(context, goodses, this);
        goodsList.setAdapter(apGoods);
        dialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int flag) {
                // Only flag 1, set by the callPerson branch, dials result's telephone. Every right
                // or left tap dismisses the dialog.
                if (flag == 1) {
                    BaseUtil.callPhone(OrderDetailActivity.this, result.getTelphone());
                }
                dialog.dismiss();
            }

            @Override
            public void onLeftBtn(int flag) {
                dialog.dismiss();
            }
        };
    }

    public void onClick(View view) {
        // Both actions read result, so taps before the first load are dropped.
        if (result == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.contace_server:
                //联系服务店
                ZpJumpUtil.getInstance().startChatActivity(context, result.getNickName(), result.getHxId(), result.getAvator(), orderId);
                break;
            case R.id.callPerson:
                //拨打订单联系人
                if (StringUtil.isEmpty(result.getTelphone())) {
                    ToastUtil.showToast(context, R.string.toast_un_shop_mobile);
                    return;
                }
                dialog.setTitle(result.getTelphone());
                dialog.setRightBtnText(R.string.fx_btn_call);
                dialog.setMessageHide(View.GONE);
                dialog.setFloag(1);
                dialog.show();
                break;
        }
    }

    /**
     * Each tap builds a fresh confirmation dialog whose right button passes its flag, with
     * orderId, to updateOrderStatus. For example, cancel sets flag 4, so confirming calls
     * updateOrderStatus(orderId, 4); delete sends -1 and confirming receipt sends 3. The view id
     * is matched against OrderStatusBtnUtil's constants, so the buttons it builds must carry those
     * ids.
     */
    NoDoubleClickListener click = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            FxDialog dialog = new FxDialog(context) {
                @Override
                public void onRightBtn(int flag) {
                    presenter.updateOrderStatus(orderId, flag);
                }

                @Override
                public void onLeftBtn(int flag) {
                    dismiss();
                }
            };
            switch (v.getId()) {
                case OrderStatusBtnUtil.CANCEL_ORDER:
                    dialog.setTitle("是否取消订单？");
                    dialog.setFloag(4);
                    dialog.show();
                    break;
                case OrderStatusBtnUtil.DELETE_ORDER:
                    dialog.setTitle("是否删除订单？");
                    dialog.setFloag(-1);
                    dialog.show();
                    break;
                case OrderStatusBtnUtil.COMMENT_ORDER:
                    //评价订单
                    ZpJumpUtil.getInstance().startEvaluationActivity(context, orderId, result.getShopId());
                    break;
                case OrderStatusBtnUtil.CONFIRM_RECEICE:
                    dialog.setTitle("是否确认收货？");
                    dialog.setFloag(3);
                    dialog.show();
                    break;
                case OrderStatusBtnUtil.PAY_ORDER:
                    ToastUtil.showToast(context, "开发中...");
                    break;
            }
        }
    };

    /**
     * Reloading the detail after a status change refreshes the buttons and the timeline to match
     * the new state.
     */
    @Override
    public void updateOrderStatus(String msg) {
        ToastUtil.showToast(context, msg);
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void getOrderInfo(BeOrderDetail result) {
        this.result = result;
        // A null result or goods list leaves the list empty, and inflateData's
        // notifyDataSetChanged then shows no goods.
        goodses.clear();
        if (this.result != null && this.result.getGoodsList() != null)
            goodses.addAll(this.result.getGoodsList());
        inflateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(orderId)) {
            presenter.getOrderDetail(orderId);
        }
    }

    public void inflateData() {
        if (result == null) {
            result = new BeOrderDetail();
        }
        apGoods.notifyDataSetChanged();
        // Timeline rows are appended on every load, so the old ones are removed first to avoid
        // duplicates on reload.
        orderTimeLayout.removeAllViews();
        // ConstantMethad.isShowPrice decides from showMoneyFlag whether these price rows stay
        // visible, with GONE as the hidden state. The fee block below checks fee_layout's
        // resulting visibility.
        ConstantMethad.isShowPrice(result.showMoneyFlag, fee_layout, View.GONE);
        ConstantMethad.isShowPrice(result.showMoneyFlag, payMoneyLayout, View.GONE);
        if (!StringUtil.isEmpty(result.getPostscript())) {
            message.setText(result.getPostscript());
            message.setVisibility(View.VISIBLE);
        }
        OrderStatusBtnUtil.setOrderStatus(context, click, btnStatus, result);
        // The status name is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        orderStatus.setText(Html.fromHtml(result.getOrderStatusName()));
        inflateAddressView();
        storeName.setText(result.getShopName());
        // The deposit row appears only when the deposit is above zero and showMoneyFlag is not
        // "0". For example, a deposit of "20" with flag "1" shows "¥20.0", because the double is
        // concatenated as is.
        double pledge = ParseUtil.parseDouble(result.getDepositAmount());
        if (pledge > 0 && !StringUtil.sameStr("0", result.showMoneyFlag)) {
            pledgeView.setVisibility(View.VISIBLE);
            pledgePrice.setText("¥" + pledge);
        } else {
            pledgeView.setVisibility(View.GONE);
        }
        if (fee_layout.getVisibility() == View.VISIBLE) {
            // The amount paid is the order amount plus the deposit: an order amount of "100.5"
            // with a 20.0 deposit gives 120.5, which SpannedPrice then formats.
            double money = PriceUtil.amountAdd(result.getOrderAmount(), pledge).doubleValue();
            money = ParseUtil.parseDouble("" + money);
            payMoney.setText(SpannedPrice.getAnewString(money));
            sendPrice.setText(getString(R.string.str_fee, "" + result.getShippingFee()));
            // An erase amount that parses to zero hides the erase row. Any other value shows it,
            // with the amount formatted through str_fee.
            if (ParseUtil.parseDouble(result.getEraseAmount()) == 0) {
                vErase.setVisibility(View.GONE);
            } else {
                ConstantMethad.isShowPrice(result.showMoneyFlag, vErase);
                vErase.setVisibility(View.VISIBLE);
                erasePrice.setText(getString(R.string.str_fee, result.getEraseAmount()));
            }
            // The erase reason and its divider line are shown together, and only when a reason is
            // present.
            if (StringUtil.isEmpty(result.getEraseReason())) {
                tvEraseMsg.setVisibility(View.GONE);
                reaseline.setVisibility(View.GONE);
            } else {
                ConstantMethad.isShowPrice(result.showMoneyFlag, reaseline);
                ConstantMethad.isShowPrice(result.showMoneyFlag, tvEraseMsg);
                reaseline.setVisibility(View.VISIBLE);
                tvEraseMsg.setVisibility(View.VISIBLE);
                tvEraseMsg.setText("抹零原因:" + result.getEraseReason());
            }
        }

        // The timeline starts with order number, creation time and scheduled delivery time,
        // followed by one row per recorded action.
        orderTimeLayout.addView(new OrderItemView(context, "订单编号", result.getOrderSn()));
        orderTimeLayout.addView(new OrderItemView(context, "创建时间", TimeUtil.timeFormat(result.getAddTime())));
        orderTimeLayout.addView(new OrderItemView(context, "预约配送", TimeUtil.timeFormat(result.getBestTime())));
        // A null or empty action list adds no rows.
        if (result.getAction() != null && result.getAction().size() > 0)
            for (BeAction action : result.getAction()) {
                orderTimeLayout.addView(new OrderItemView(context, action.action, TimeUtil.timeFormat(action.addTime)));
            }
    }

    private void inflateAddressView() {
        // Dispatch type "0" selects the self-pickup layout with the customer, the pickup point and
        // their phones. Any other value shows the delivery address layout instead.
        if (StringUtil.sameStr(result.getDispatchType(), "0")) {
            deliAdds.setVisibility(View.VISIBLE);
            adds.setVisibility(View.GONE);
            selfDeliveryUserName.setText("收货人： " + result.getCustomerName());
            pledgePhonece.setText(result.getMobile());
            selfDeliveryName.setText("自提点： " + result.getSelfDeliveryName());
            selfDeliveryPhone.setText(result.getSelfDeliveryPhone());
            deli_address.setText(result.getAddress());
        } else {
            adds.setVisibility(View.VISIBLE);
            deliAdds.setVisibility(View.GONE);
            person.setText(result.getCustomerName());
            contactPerson.setText(result.getMobile());
            location.setText(result.getAddress());
        }
    }


    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
