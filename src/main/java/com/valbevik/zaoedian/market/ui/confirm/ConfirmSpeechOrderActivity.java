/*
 * Shows the order confirmation screen for a single store's goods. onCreate reads the store from
 * the intent, adds up the deposits over its goods, fills in a default delivery time, adds one
 * store-and-goods view, shows the order sum and asks the presenter for the default address. Clicks
 * open the address screen or a date picker, or submit through the presenter. Results from the
 * address, message and pickup-point screens come back through onActivityResult and are written
 * into the shared store object and the current store view. The presenter holds the chosen address,
 * pay method and delivery time, which commitOrderInfo relies on.
 */
package com.valbevik.zaoedian.market.ui.confirm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.custom.StoreAndGoodsView;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.custom.textview.SizeAdjustingTextView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.ConfirmPresenter;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.confirm.adapter.ApGoods;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.ui.speech.AiShopingActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.ConfirmView;

import java.util.Calendar;
import java.util.Date;

/**
 * 类: ConfirmSpeechOrderActivity</br> 描述: 确认订单界面</br>
 */
public class ConfirmSpeechOrderActivity extends FxActivity implements ConfirmView {
    /**
     * Request codes that tell onActivityResult which child screen has returned.
     */
    private final int ADDRESS_REQUEST = 1001, MESSAGE_REQUEST = 1002, DELIVERY_REQUEST = 1003;
    @BindView(R.id.ll_adds)
    LinearLayout llAdds;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.contact_person)
    TextView contactPerson;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.send_time)
    ItemView vSendTime;
    @BindView(R.id.store_group)
    LinearLayout storeGroup;
    @BindView(R.id.shopCartSumMoney)
    SizeAdjustingTextView shopCartSumMoney;

    private BeAdd add;
    private BeStore store;
    private String send_time;
    private View ic_adds;

    private TimePickerView sendTimePic;
    /**
     * Chosen delivery time as an epoch-millis string, used to preset the picker. send_time holds
     * the formatted text instead.
     */
    private String temp_time;
    /**
     * Deposit total: the sum over all goods of quantity times deposit amount. It is added to the
     * shown sum only when the store's show-money flag is "1".
     */
    private double dou;
    ConfirmPresenter presenter;
    /**
     * Set by the store view callback before the message or pickup-point screen starts.
     * onActivityResult writes the returned text into it, so those two results depend on that
     * callback having run.
     */
    public StoreAndGoodsView cuttentObj;
    /**
     * Subtotal without deposits. It starts at 0.0, so the sum in onCreate gives goods amount plus
     * shipping fee.
     */
    private double price = 0.0;
    private double shippingFee = 0.0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
        isShake = false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new ConfirmPresenter(this, this);
        setTitle("确认订单");
        // The store extra is dereferenced right away and throughout, so a missing "_object" extra
        // makes onCreate throw.
        store = (BeStore) getIntent().getSerializableExtra("_object");
        ic_adds = getView(R.id.ic_adds);
        if (AppInfo.isPay) {
            getView(R.id.online_pay).setVisibility(View.VISIBLE);
        } else
            getView(R.id.online_pay).setVisibility(View.GONE);
        //默认支付方式
        presenter.payId = 1;
        // Worked example: goods with quantity "2" and deposit "1.5", plus goods with quantity "1"
        // and deposit "3", give dou = 3.0 + 3.0 = 6.0.
        dou = 0;
        for (BeGoods bean : store.getGoodsList()
                ) {
            double goodPrice = ParseUtil.parseDouble(bean.getGoodsNum()) * ParseUtil.parseDouble(bean.getDepositAmount());
            dou += goodPrice;
        }
        // Must run after the presenter is created, because it writes presenter.best_time.
        calcSendTime();
        vSendTime.getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_mine_arrow1, 0);
        // The callback opens a screen by typeFlag. 0 opens the message editor with the current
        // postscript. 2 opens the pickup-point list with the current pickup id and the shop id.
        // Any other flag only records the view.
        storeGroup.addView(new StoreAndGoodsView(context, new ApGoods(context, store.getGoodsList(), store.getShowMoneyFlag()), store, store.getGoodsList().size(), dou, new StoreAndGoodsView.StoreInterface() {
            @Override
            public void storeBack(StoreAndGoodsView obj, Object object, int typeFlag) {
                cuttentObj = obj;
                if (typeFlag == 0) {
                    ZpJumpUtil.getInstance().startOpinionFroActivity(ConfirmSpeechOrderActivity.this, store.getPostscript(), MESSAGE_REQUEST);
                } else if (typeFlag == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_object", store.getAddressId());
                    bundle.putString("_ids", store.getShopId());
                    ZpJumpUtil.getInstance().startBaseActivityForResult(ConfirmSpeechOrderActivity.this.context, DeliveryActivity.class, bundle, DELIVERY_REQUEST);
                }
            }
        }));
        int num = store.getGoodsList().size();
        //小计（除去保证金）
        price = PriceUtil.amountAdd(price, PriceUtil.amountAdd(store.getInitGoodsAmount(), ParseUtil.parseDouble(store.getShippingFee())).doubleValue()).doubleValue();
        //配送费
        shippingFee = ParseUtil.parseDouble(store.getShippingFee());

        // A zero or negative subtotal shows only the item count. Otherwise, with flag "1", the
        // deposit is added: price 25 and dou 6 show 31.
        if (price <= 0)
            shopCartSumMoney.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm_, num)));
        else {
            if (StringUtil.sameStr(store.getShowMoneyFlag(), "1")) {
                shopCartSumMoney.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm, num, ParseUtil.format(String.valueOf(PriceUtil.amountAdd(price, dou))))));
            } else
                shopCartSumMoney.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm, num, ParseUtil.format(String.valueOf(price)))));
        }

        // Requests the default address; addressSuccess is the view callback that displays an
        // address.
        presenter.getDefaultAdd();
    }

    @OnClick({R.id.ic_adds, R.id.ll_adds, R.id.send_time, R.id.shopCartContinue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_adds:
            case R.id.ic_adds:
                // Passes the current address, which may be null, so the address screen can start
                // from it.
                ZpJumpUtil.getInstance().startAddressActivity(this, add, ADDRESS_REQUEST);
                break;
            case R.id.send_time:
                // The picker is built once and reused. Its range runs from now to one year ahead,
                // so past times cannot be picked.
                if (sendTimePic == null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 1);
                    sendTimePic = new TimePickerBuilder(context, startListener).isCyclic(false).setTitleText("选择配送时间").setRangDate(Calendar.getInstance(), calendar).build();
                }
                Calendar calendar1 = Calendar.getInstance();
                // Presets the picker to the last chosen time. temp_time holds millis set by
                // calcSendTime or by the listener.
                calendar1.setTime(TimeUtil.getDate(ParseUtil.parseLong(temp_time)));
                sendTimePic.setDate(calendar1);
                sendTimePic.show();
                break;
            case R.id.shopCartContinue:
                //自提（0）时必须先选择自提点
                if (store.getDispatchType() == 0 && StringUtil.isEmpty(store.getAddressId())) {
                    ToastUtil.showToast(context, "请选择自提点后提交");
                    return;
                }
                presenter.commitOrderInfo(this, store);
                break;
        }
    }

    /**
     * Keeps the formatted time in send_time and presenter.best_time, and the raw millis in
     * temp_time, for the next preset.
     */
    OnTimeSelectListener startListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            send_time = TimeUtil.timeFormat(String.valueOf(date.getTime()));
            temp_time = String.valueOf(date.getTime());
            vSendTime.setRightText(send_time);
            presenter.best_time = send_time;
            sendTimePic.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled whatever the resultCode. If data is null, getSerializableExtra throws; the catch
        // clears the address and fetches the default again.
        if (requestCode == ADDRESS_REQUEST) {
            try {
                BeAdd address = (BeAdd) data.getSerializableExtra("_object");
                addressSuccess(address);
            } catch (Exception e) {
                addressSuccess(null);
                presenter.getDefaultAdd();
            }
        }
        // Message and pickup-point results are applied only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MESSAGE_REQUEST) {
                String message = data.getStringExtra("_message");
                store.setPostscript(message);
                cuttentObj.setMessage(message, 1);
            } else if (requestCode == DELIVERY_REQUEST) {
                // The pickup screen returns a BeDelivery under "_message". Its id becomes the
                // store's addressId, which the submit check reads.
                BeDelivery field = (BeDelivery) data.getSerializableExtra("_message");
                store.setAddressId(field.getId());
                cuttentObj.setMessage(field.getDeliveryName(), 2);
            }
        }
    }

    /**
     * 描述：计算配送时间
     */
    public void calcSendTime() {
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);//获取24小时制时间
        int curMinu = calendar.get(Calendar.MINUTE);//获取60进制分钟
        //晚于18:00，则设置为 第二天的 8:00
        if (curHour >= 18 && (curHour != 18 || curMinu != 0) && curHour != 0) {
            Calendar calendar1 = Calendar.getInstance();
            // Calendar is lenient by default, so day 31 plus one rolls over to the 1st of the next
            // month. Milliseconds are not zeroed.
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) + 1);
            calendar1.set(Calendar.HOUR_OF_DAY, 8);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            send_time = String.valueOf(calendar1.getTimeInMillis());
        } else {
            Calendar calendar1 = Calendar.getInstance();
            send_time = String.valueOf(calendar1.getTimeInMillis());
        }
        // Saves the millis before send_time is overwritten with formatted text on the next line.
        temp_time = send_time;
        String tiem = send_time = TimeUtil.timeFormat(send_time);
        vSendTime.setRightText(tiem);
        presenter.best_time = tiem;
    }

    @Override
    public void addressSuccess(BeAdd address) {
        // A null address hides the filled-in block and leaves llAdds as it was.
        add = address;
        if (add != null) {
            presenter.addres = add;
            llAdds.setVisibility(View.GONE);
            ic_adds.setVisibility(View.VISIBLE);
            person.setText(add.getConsignee());
            contactPerson.setText(add.getTel());
            location.setText(add.getAddress());
        } else {
            ic_adds.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitSuccess(String orderCodeLst, int payId) {
        // Only pay method 1 gets a follow-up; other pay ids produce no UI here.
        if (payId == 1) {
            // If the speech shopping screen is still open, its goods list is closed.
            AiShopingActivity item = (AiShopingActivity) ActivityUtil.getInstance().getActivity(AiShopingActivity.class);
            if (item != null) {
                item.closeGoodsList();
            }
            // The right button closes the speech shopping screen, opens the order list and
            // finishes this screen. The left button only finishes this screen.
            FxDialog mDialog = new FxDialog(context) {

                @Override
                public void onRightBtn(int pos) {
                    ActivityUtil.getInstance().finishActivity(AiShopingActivity.class);
                    ZpJumpUtil.getInstance().startBaseActivity(ConfirmSpeechOrderActivity.this.context, OrderListActivity.class);
                    ConfirmSpeechOrderActivity.this.finishActivity();
                }

                @Override
                public void onLeftBtn(int pos) {
                    ConfirmSpeechOrderActivity.this.finishActivity();
                }
            };
            mDialog.setTitle(R.string.fx_dialog_lock_order);
            mDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the activity is torn down.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
