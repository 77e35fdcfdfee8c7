/*
 * Checkout screen that shows the goods amount, delivery fee and total for a BePay, lets the user
 * pick Alipay or WeChat, and starts the chosen payment. The order button asks SettlePresenter for
 * payment data, and the presenter calls back zfbInfo or wxInfo to launch the matching SDK. Results
 * arrive by three routes: the Alipay Pay callback, a broadcast with the WeChat result, and
 * onActivityResult. All three go into payStatus, which onCreate sets to one of two listeners
 * depending on isSysPay. Those listeners drive the shared payDialog, which pay() creates lazily.
 */
package com.valbevik.zaoedian.market.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.custom.textview.MenuItemView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.SettlePresenter;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.ui.pay.bean.BeWxInfo;
import com.valbevik.zaoedian.market.ui.pay.interfaces.OnPayStatus;
import com.valbevik.zaoedian.market.ui.pay.plat.zfb.Pay;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.SettleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SettleActivity extends FxActivity implements SettleView {
    /**
     * The WeChat result arrives as a broadcast: "_object" carries success and "_type" the code,
     * which defaults to -5. Success becomes status 0 and -2 becomes status 1 (a cancel toast). Any
     * other code becomes status -1 with the code as text; for example -3 shows PayCode's message
     * for "-3".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valbevik.zspfsc.wx.baseqeq")) {
                dismissfxDialog(0);
                boolean isSuccess = intent.getBooleanExtra("_object", false);
                int result = intent.getIntExtra("_type", -5);
                if (isSuccess) {
                    payStatus.onStatus(0, "");
                } else {
                    if (result == -2) {
                        payStatus.onStatus(1, "");
                    } else {
                        payStatus.onStatus(-1, result + "");
                    }
                }
            }
        }
    };
    TextView goodsPriceTv;
    TextView sendPrice;
    TextView tvSumMoney;
    TextView tvSumMoney1;
    MenuItemView itemZfb;
    MenuItemView itemWx;
    MenuItemView itemYl;
    String fxType;
    SettlePresenter presenter;
    private MenuItemView temp;
    private BePay payBe;
    private String sum, shippingFee;
    private FxDialog payDialog;
    /**
     * Listener used for order payments. Status 0 offers to open the order list, -1 shows the
     * PayCode message with the left button hidden, 1 shows the cancel toast and 2 shows the
     * processing notice. Every status then resets the cancel flag.
     */
    private OnPayStatus payOrderStatus = new OnPayStatus() {
        @Override
        public void onStatus(int status, String result) {
            payDialog.setFloag(status);
            if (status == 0) { // 支付成功
                payDialog.setTitle(R.string.fx_pay);
                payDialog.setMessage("支付成功！是否查询订单列表？");
                payDialog.show();
            } else if (status == -1) { // 微信支付失败 或者支付宝支付失败
                payDialog.setTitle("支付");
                payDialog.setMessage(new PayCode().getCode(result));
                payDialog.show();
                payDialog.setLeftBtnHide(View.GONE);
            } else if (status == 1) {
                ToastUtil.showToast(context, R.string.fx_canlean_pay);
            } else if (status == 2) { //支付宝处理中，微信不管
                payDialog.setTitle("支付");
                payDialog.setMessage("订单支付成功！支付宝正在处理中。可到订单详情中查询状态");
                payDialog.show();
            }
            // 恢复状态为 false ；
            payBe.setIsCancle(false);
        }
    };
    /**
     * Listener used for typed-amount payments. It always hides the left button first, so the
     * dialog offers only the right button, which closes both pay screens.
     */
    private OnPayStatus paySysStatus = new OnPayStatus() {
        @Override
        public void onStatus(int status, String result) {
            payDialog.setFloag(status);
            payDialog.setLeftBtnHide(View.GONE);
            if (status == 0) { // 支付成功
                payDialog.setTitle("支付");
                payDialog.setMessage("支付成功！");
                payDialog.show();
            } else if (status == -1) { // 微信支付失败 或者支付宝支付失败
                payDialog.setTitle("支付");
                payDialog.setMessage(new PayCode().getCode(result));
                payDialog.show();
                payDialog.setLeftBtnHide(View.GONE);
            } else if (status == 1) {
                ToastUtil.showToast(context, R.string.fx_canlean_pay);
            } else if (status == 2) { //支付宝处理中，微信不管
                payDialog.setTitle("支付");
                payDialog.setMessage("支付成功！支付宝正在处理中。");
                payDialog.show();
            }
            // 恢复状态为 false ；
            payBe.setIsCancle(false);
        }
    };
    /**
     * This is set in onCreate before the receiver is registered, so every result route has a
     * listener to call.
     */
    private OnPayStatus payStatus;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new SettlePresenter(this, this);
        setTitle(R.string.fx_tit_online_pay);
        View rl = getView(R.id.rl);
        payBe = (BePay) getIntent().getSerializableExtra("_object");
        // For a system payment the fee breakdown row is hidden and only the second total line is
        // shown.
        if (payBe.isSysPay()) {
            rl.setVisibility(View.GONE);
            tvSumMoney1.setVisibility(View.VISIBLE);
            payStatus = paySysStatus;
        } else {
            payStatus = payOrderStatus;
        }
        // The flag stays true while this screen is open and goes back to false after any result
        // reaches a status listener.
        payBe.setIsCancle(true);
        fxType = payBe.getFxType();
        // The goods amount is the total minus delivery, floored at zero; for example 10.00 total
        // and 12.00 delivery gives -2, which is shown as 0.
        double sumP = PriceUtil.amountSubtract(payBe.getSumMoney(), payBe.getTotalSendPrice()).doubleValue();
        if (sumP < 0) sumP = 0;
        // System payments show the derived goods amount and the total delivery price, while order
        // payments show the bean's own sum and shipping fee. Both versions show sumMoney as the
        // amount due.
        if (payBe.isSysPay()) {
            sum = ParseUtil.format(String.valueOf(sumP));
            shippingFee = ParseUtil.format(String.valueOf(payBe.getTotalSendPrice()));
        } else {
            sum = ParseUtil.format("" + payBe.getSumMoney());
            shippingFee = ParseUtil.format("" + payBe.getShippingFee());
        }
        sendPrice.setText(Html.fromHtml(getString(R.string.fx_toast_pay_send, "配送费：", shippingFee)));
        goodsPriceTv.setText(Html.fromHtml(getString(R.string.fx_toast_pay_send, "商品金额：", sum)));
        tvSumMoney.setText(Html.fromHtml(getString(R.string.fx_tv_money, "需支付", ParseUtil.format(String.valueOf(payBe.getSumMoney())))));
        tvSumMoney1.setText(Html.fromHtml(getString(R.string.fx_tv_money, "需支付", ParseUtil.format(String.valueOf(payBe.getSumMoney())))));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valbevik.zspfsc.wx.baseqeq");
        // From Android 13 the export flag can be given, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        // WeChat support is stored in AppInfo, and onClick later reads it to allow or refuse the
        // WeChat choice.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        AppInfo.isWxApp = wxApi.isWXAppSupportAPI();
        if (wxApi.isWXAppSupportAPI()) {
            AppInfo.wxAppApi = wxApi.getWXAppSupportAPI();
            temp = itemWx;
        } else {
            temp = itemZfb;
        }
        // temp only needs a non-null start so its icon can be reset, and Alipay ends up marked as
        // the initial choice either way.
        setItem(itemZfb);
    }

    /**
     * Unmarks the previous choice, marks the new one and remembers it; temp must already be
     * non-null, which onCreate guarantees.
     */
    private void setItem(MenuItemView item) {
        temp.getImRight().setImageResource(R.drawable.ico_choose);
        item.getImRight().setImageResource(R.drawable.ico_choose_yes);
        temp = item;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_zfb:
                setItem(itemZfb);
                break;
            case R.id.item_wx:
                if (AppInfo.isWxApp) {
                    setItem(itemWx);

                } else {
                    ToastUtil.showToast(context, "未安装微信app，无法使用微信支付功能。");
                }
                break;
            case R.id.item_yl:
                setItem(itemYl);
                break;
            case R.id.btn_order:
                pay();
                break;
        }
    }

    private void pay() {
        if (payDialog == null) {
            payDialog = new FxDialog(context) {
                @Override
                public void onRightBtn(int flog) {
                    if (payBe.isSysPay()) {
                        ActivityUtil.getInstance().finishActivity(InputPayActivity.class);
                        SettleActivity.this.finishActivity();
                    } else {
                        if (flog != -1) {
                            StoreCartInfo.getInstance(SettleActivity.this.context).close();
                            ActivityUtil.getInstance().finishAllActivityOrMain();
                            if (!payBe.isSysPay())
                                ZpJumpUtil.getInstance().startOrderListActivity(SettleActivity.this.context, "");
                        }
                    }
                }

                @Override
                public void onLeftBtn(int flog) {
                    StoreCartInfo.getInstance(SettleActivity.this.context).close();
                    ActivityUtil.getInstance().finishAllActivityOrMain();
                }
            };
        }
        // WeChat data is requested only for system payments, while Alipay uses getPaySysInfo for
        // both kinds; any other selection sends no request.
        if (temp == itemWx) { //微信
            if (payBe.isSysPay()) {
                presenter.getPaySysWxInfo(payBe);
            }
        } else if (temp == itemZfb) { //支付宝
            presenter.getPaySysInfo(payBe);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. Otherwise "success" maps to 0, "fail" to -1 with "4000" so
        // PayCode gives its message for that code, and "cancel" to 1; any other text is ignored.
        if (data == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        //如果支付过程中出错，或者支付成功
        if (result.equalsIgnoreCase("success")) {
            payStatus.onStatus(0, ""); //成功
        } else if (result.equalsIgnoreCase("fail")) {// 支付中出错了
            payStatus.onStatus(-1, "4000");// 失败
        } else if (result.equalsIgnoreCase("cancel")) { //支付取消
            payStatus.onStatus(1, "");
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving an order payment unwinds the other activities, while a system payment just
        // closes this screen and goes back to the amount entry.
        if (!payBe.isSysPay()) {
            ActivityUtil.getInstance().finishAllActivityOrCurrents();
        } else {
            finishActivity();

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate and stops the presenter's requests before the
        // base teardown.
        presenter.onUnsubscribe();
        unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public void zfbInfo(String info) {
        // The presenter supplies the Alipay order string, and Pay reports the outcome through the
        // listener chosen in onCreate.
        new Pay(this, payStatus).pay(info);
    }

    @Override
    public void wxInfo(BeWxInfo info) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // A request is sent only when data arrived and retcode is empty; otherwise the user gets a
        // retry toast and nothing is sent.
        if (info != null && StringUtil.isEmpty(info.retcode)) {
            PayReq req = new PayReq();
            req.appId = info.appId;
            req.partnerId = info.partnerId;
            req.prepayId = info.prepayId;
            req.nonceStr = info.nonceStr;
            req.timeStamp = info.timeStamp;
            req.packageValue = info.packageValue;
            req.sign = info.sign;
            req.extData = "app data"; // optional
            msgApi.sendReq(req);
        } else {
            ToastUtil.showToast(context, "支付信息获取失败，请重试");
        }
    }
}
