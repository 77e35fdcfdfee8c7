/*
 * Shows the order-confirmation screen for the stores selected in the cart and totals their goods,
 * shipping fees and deposits. It also lets the user pick an address, a delivery time, a payment
 * mode, and a note or delivery option per store. onCreate reads the selection from StoreCartInfo,
 * adds one StoreAndGoodsView per store and asks ConfirmPresenter for the default address. Each
 * choice is written straight into a presenter field (addres, best_time, payId) before the continue
 * button calls commitOrderInfo. Results from the address, note and delivery screens come back
 * through onActivityResult, and commitSuccess either shows a locked-order dialog or opens payment.
 */
package com.valbevik.zaoedian.market.ui.confirm;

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
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.custom.StoreAndGoodsView;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.custom.textview.SizeAdjustingTextView;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.ConfirmPresenter;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.confirm.adapter.ApGoods;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.ConfirmView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends FxActivity implements ConfirmView {
    /**
     * Built on the first tap of the delivery-time row and reused on every later tap.
     */
    private TimePickerView sendTimePic;
    private List<BeStore> selectStore;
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
    /**
     * Request codes that onActivityResult uses to tell apart results from the address, note and
     * delivery screens.
     */
    private final int ADDRESS_REQUEST = 1001;
    private final int MESSAGE_REQUEST = 1002;
    private final int DELIVERY_REQUEST = 1003;

    ConfirmPresenter presenter;
    /**
     * send_time holds the formatted time shown to the user and handed to the presenter. temp_time
     * keeps the same moment as raw epoch milliseconds so the picker can reopen on it.
     */
    private String send_time;
    private String temp_time;
    private BeAdd add;
    private View ic_adds;
    /**
     * The sum, over every selected store, of goods count times deposit amount. It is added to the
     * displayed total but not to price.
     */
    private double pledge;//总押金金额


    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
        isShake = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new ConfirmPresenter(this, this);
        setTitle("确认订单");
        // selectStore is read once here, and every store view and total below is computed from
        // this list during onCreate.
        selectStore = StoreCartInfo.getInstance(context).getSelectStore();
        ic_adds = getView(R.id.ic_adds);
        //初始化选项卡
        initShowUi();
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        //总共押金的金额
        pledge = 0.000;

        // Text fields are parsed by ParseUtil before multiplying. For example, goodsNum "2" with
        // depositAmount "5" adds 2 × 5 = 10 to pledge.
        for (BeStore store : selectStore) {
            for (BeGoods goods : store.getGoodsList()) {
                double gold = ParseUtil.parseDouble(goods.getGoodsNum()) * ParseUtil.parseDouble(goods.getDepositAmount());
                pledge += gold;
            }
        }

        // This must run after the presenter is created, because calcSendTime writes
        // presenter.best_time.
        calcSendTime();
        vSendTime.getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_mine_arrow1, 0);

        // Each store's own deposit is computed the same way and handed to its StoreAndGoodsView,
        // along with its goods list and callback.
        for (int i = 0; i < selectStore.size(); i++) {
            BeStore store = selectStore.get(i);
            double storeGold = 0;
            for (BeGoods goods : store.getGoodsList()) {
                double gold = ParseUtil.parseDouble(goods.getGoodsNum()) * ParseUtil.parseDouble(goods.getDepositAmount());
                storeGold += gold;
            }
            storeGroup.addView(new StoreAndGoodsView(context, new ApGoods(context, store.getGoodsList(), store.getShowMoneyFlag()),
                    store, store.getGoodsList().size(), storeGold, storeInterface));
        }
        // price accumulates each store's initGoodsAmount plus its shipping fee through
        // PriceUtil.amountAdd, while shippingFee tracks the shipping part alone. For example,
        // stores (20, "5") and (30, "0") give price 55 and shippingFee 5.
        int group_count = 0;
        for (BeStore store : selectStore) {
            group_count = group_count + store.getGoodsList().size();
            Double price1 = PriceUtil.amountAdd(store.getInitGoodsAmount()
                    , ParseUtil.parseDouble(store.getShippingFee())).doubleValue();
            price = PriceUtil.amountAdd(price, price1).doubleValue();
            shippingFee = PriceUtil.amountAdd(shippingFee, ParseUtil.parseDouble(store.getShippingFee())).doubleValue();
        }

        //设置总价
        if (price <= 0) {
            // When price is zero or below, the total line shows only the goods count through
            // fx_str_confirm_. Otherwise fx_str_confirm also shows price plus pledge, so price 55
            // with pledge 10 shows 65.
            shopCartSumMoney.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm_, group_count)));
        } else {
            shopCartSumMoney.setText(Html.fromHtml(context.getString(R.string.fx_str_confirm, group_count,
                    ParseUtil.format(String.valueOf(PriceUtil.amountAdd(price, pledge))))));
        }
        presenter.getDefaultAdd();
    }

    private void initShowUi() {
        // The online payment option is hidden unless AppInfo.isPay is true.
        if (AppInfo.isPay)
            getView(R.id.online_pay).setVisibility(View.VISIBLE);
        else
            getView(R.id.online_pay).setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_adds, R.id.ic_adds, R.id.send_time, R.id.shopCartContinue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_adds:
            case R.id.ic_adds:
                // Passes the current address, which may be null, to the address screen.
                ZpJumpUtil.getInstance().startAddressActivity(this, add, ADDRESS_REQUEST);
                break;
            case R.id.send_time:
                // The picker is created only once, non-cyclic, with a range from now to one year
                // ahead.
                if (sendTimePic == null) {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.add(Calendar.YEAR, 1);
                    sendTimePic = new TimePickerBuilder(context, startListener)
                            .isCyclic(false).setTitleText("选择配送时间").setRangDate(Calendar.getInstance(), selectedDate).build();
                }
                // Each showing resets the picker to temp_time, so it opens on the currently chosen
                // moment.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtil.getDate(ParseUtil.parseLong(temp_time)));
                sendTimePic.setDate(calendar);
                sendTimePic.show();
                break;
            case R.id.shopCartContinue:
                // Submission relies on the presenter's addres, best_time and payId fields, which
                // this screen sets.
                presenter.commitOrderInfo(this);
                break;
        }
    }

    /**
     * cuttentObj and currentStore remember which store row last raised a callback.
     * onActivityResult writes the returned note or delivery choice into them, so they must be set
     * before a MESSAGE_REQUEST or DELIVERY_REQUEST result arrives.
     */
    public StoreAndGoodsView cuttentObj;
    private BeStore currentStore;
    public StoreAndGoodsView.StoreInterface storeInterface = new StoreAndGoodsView.StoreInterface() {
        @Override
        public void storeBack(StoreAndGoodsView obj, Object o, int type) {
            cuttentObj = obj;
            currentStore = (BeStore) o;
            // Type 0 opens the note editor with the store's existing postscript. Type 2 opens
            // DeliveryActivity with the store's addressId and shopId. Any other type only records
            // the row.
            if (type == 0) {
                //商品信息备注
                ZpJumpUtil.getInstance().startOpinionFroActivity(ConfirmOrderActivity.this, currentStore.getPostscript(), MESSAGE_REQUEST);
            } else if (type == 2) {
                //地址栏
                Bundle bundle = new Bundle();
                bundle.putString("_object", currentStore.getAddressId());
                bundle.putString("_ids", currentStore.getShopId());
                ZpJumpUtil.getInstance().startBaseActivityForResult(context, DeliveryActivity.class, bundle, DELIVERY_REQUEST);
            }
        }
    };

    /**
     * Field initializers run before onCreate, so accumulation there starts from zero. Both totals
     * are later sent to the payment screen.
     */
    private double price = 0.000;
    private double shippingFee = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is handled whatever the resultCode is. If data is null, the call
        // throws, so the address is cleared and the default is fetched again. An intent without
        // the extra yields null and only clears the address.
        if (requestCode == ADDRESS_REQUEST) {
            try {
                BeAdd add = (BeAdd) data.getSerializableExtra("_object");
                addressSuccess(add);
            } catch (Exception ex) {
                addressSuccess(null);
                presenter.getDefaultAdd();
            }
        }
        // Note and delivery results are applied only on RESULT_OK. setMessage gets type 1 for the
        // note text and type 2 for the delivery name.
        if (resultCode == RESULT_OK) {
            if (requestCode == MESSAGE_REQUEST) {
                String message = data.getStringExtra("_message");
                currentStore.setPostscript(message);
                cuttentObj.setMessage(message, 1);
            } else if (requestCode == DELIVERY_REQUEST) {
                BeDelivery delivery = (BeDelivery) data.getSerializableExtra("_message");
                currentStore.setAddressId(delivery.getId());
                cuttentObj.setMessage(delivery.getDeliveryName(), 2);
            }
        }
    }

    //设置默认配送时间
    public void calcSendTime() {
        //18点以后顺延至第二天上午8点
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minter = calendar.get(Calendar.MINUTE);
        // Times from 00:00 to 17:59, and exactly 18:00, use the current moment. Times from 18:01
        // to 23:59 move to 08:00:00 the next day, so 20:30 gives tomorrow at 08:00.
        if ((hour < 18) || (hour == 18 && minter == 0) || hour == 0) {
            send_time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        } else {
            Calendar calendar1 = Calendar.getInstance();
            // On the last day of a month, the lenient default Calendar rolls day + 1 into the
            // first of the next month. Milliseconds keep their current value.
            calendar1.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH) + 1);
            calendar1.set(Calendar.HOUR_OF_DAY, 8);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            send_time = String.valueOf(calendar1.getTimeInMillis());
        }
        // The order matters: the raw milliseconds go to temp_time before send_time is overwritten
        // with formatted text.
        temp_time = send_time;
        send_time = TimeUtil.timeFormat(send_time);
        vSendTime.setRightText(send_time);
        presenter.best_time = send_time;
    }

    //配送时间
    OnTimeSelectListener startListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // Uses the same split as calcSendTime: formatted text for display and the presenter,
            // raw milliseconds for reopening the picker.
            send_time = TimeUtil.timeFormat(String.valueOf(date.getTime()));
            temp_time = String.valueOf(date.getTime());
            vSendTime.setRightText(send_time);
            presenter.best_time = send_time;
            sendTimePic.dismiss();
        }
    };

    public RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only these two radio ids change payId. Until a change fires, payId keeps the
            // presenter's current value.
            switch (checkedId) {
                case R.id.online_pay:
                    presenter.payId = 0;
                    break;
                case R.id.unline_pay:
                    presenter.payId = 1;
                    break;
            }
        }
    };

    @Override
    public void addressSuccess(BeAdd obj) {
        // add is also passed to the address screen on the next tap. A null address hides ic_adds
        // and clears presenter.addres, but the name, phone and address texts keep their previous
        // content.
        add = obj;
        //设置默认地址
        if (obj != null) {
            presenter.addres = obj;
            ic_adds.setVisibility(View.VISIBLE);
            person.setText(obj.getConsignee());
            contactPerson.setText(obj.getTel());
            location.setText(obj.getAddress());
        } else {
            presenter.addres = null;
            ic_adds.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitSuccess(String sn, int status) {
        // Status 1 shows a dialog. Its right button closes this screen and opens the order list,
        // and its left button only closes.
        if (status == 1) {
            FxDialog dialog = new FxDialog(context) {
                @Override
                public void onRightBtn(int id) {
                    finishActivity();
                    ZpJumpUtil.getInstance().startBaseActivity(context, OrderListActivity.class);
                }

                @Override
                public void onLeftBtn(int id) {
                    finishActivity();
                }
            };
            dialog.setTitle(R.string.fx_dialog_lock_order);
            dialog.show();
        } else {
            // An empty sn shows an error toast and keeps the screen open. Otherwise a BePay
            // carrying sn, price, shippingFee and a non-system flag opens payment and this screen
            // finishes.
            if (StringUtil.isEmpty(sn)) {
                ToastUtil.showToast(context, R.string.fx_data_error);
                return;
            }
            BePay bePay = new BePay();
            bePay.setSn(sn);
            bePay.setSumMoney(price);
            bePay.setIsSysPay(false);
            bePay.setShippingFee(shippingFee);
            ZpJumpUtil.getInstance().startPayActivity(this, bePay);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the activity is torn down.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
