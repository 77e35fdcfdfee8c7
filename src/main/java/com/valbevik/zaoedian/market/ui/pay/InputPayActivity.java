/*
 * Lets a signed-in user type an amount to pay the store shown by name and icon, then passes the
 * payment on to the pay screen. initView reads the BePay sent under the "_object" extra, fills the
 * store header and attaches the pay button. onClick checks login, then a non-empty input, then a
 * positive amount, before it fills in the bean and opens the pay screen.
 */
package com.valbevik.zaoedian.market.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

public class InputPayActivity extends FxActivity implements View.OnClickListener {
    private BePay bePay;
    private EditText edte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        setTitle(R.string.fx_tit_input_money);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_inputpay);
        // The bean must be in the starting intent, because its store name and icon URL are read
        // just below.
        bePay = (BePay) getIntent().getSerializableExtra("_object");
        edte = getView(R.id.input_money);
        TextView tvName = getView(R.id.store_name);
        ImageView bmHeard = getView(R.id.store_icon);
        Button btnPay = getView(R.id.btn_pay);
        tvName.setText(bePay.getStoreName());
        PicassoUtil.showRoundImage(context, bePay.getHeadUrl(), bmHeard, R.drawable.ico_default_image_roun);
        btnPay.setOnClickListener(this);
        PriceUtil.setPricePoint(edte);
    }

    @Override
    public void onClick(View v) {
        // When the user is not signed in, the login screen opens and the typed amount stays unused
        // until they tap again.
        if (!UserInfo.getInstance().isUser()) {
            ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
            return;
        }
        String result = edte.getText().toString().trim();
        if (StringUtil.isEmpty(result)) {
            showToast("请输入金额");
            return;
        }
        // The trimmed text is parsed and anything not above zero is rejected, so "0" or "0.00"
        // gives the warning toast and no navigation.
        double money = ParseUtil.parseDouble(result);
        if (money <= 0) {
            showToast("输入的金额不能小于等于零");
            return;
        }
        bePay.setSumMoney(money);
        // The system-pay flag makes SettleActivity hide the fee breakdown, show the single total
        // line and report results through its simpler status listener.
        bePay.setIsSysPay(true);
        ZpJumpUtil.getInstance().startPayActivity(context, bePay);
    }
}
