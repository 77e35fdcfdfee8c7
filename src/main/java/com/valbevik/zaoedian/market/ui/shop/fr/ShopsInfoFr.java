/*
 * Shows a shop's profile: contact phone, address, business content, activity counts, service
 * rating and verification state. The views are filled only when setData is called with a BeShop,
 * which is also kept as company. A click on the address view reaches onClick, which opens a map at
 * the shop's coordinates.
 */
package com.valbevik.zaoedian.market.ui.shop.fr;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

/**
 * 商家信息
 */
public class ShopsInfoFr extends FxFragment {

    TextView regUser;
    TextView borPerson;
    TextView monthContactPerson;
    TextView successOrder;
    TextView textView;
    RatingBar serverRating;
    TextView ratingTv;
    TextView ratingTvPerson;
    TextView title;
    TextView userState;
    ScrollView scollView;
    TextView user_adress;
    TextView user_phone;
    TextView zy_content;
    /**
     * Set by setData and read by onClick; it stays null until setData receives a shop.
     */
    public BeShop company;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return LayoutInflater.from(activity).inflate(R.layout.fr_info, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setData(BeShop company) {
        // The field is assigned before the null check, so a null argument clears company and turns
        // later onClick calls into no-ops, while the views keep their old text.
        this.company = company;
        if (null == company) {
            return;
        }
        user_phone.setText(this.company.getContactPhone());
        user_adress.setText(this.company.getAddress());
        zy_content.setText(this.company.getBusinessContent());
        // These four lines format counts into HTML string resources and render them with
        // Html.fromHtml, so the markup in those resources is applied.
        regUser.setText(Html.fromHtml(activity.getString(R.string.fx_html_store_detail, this.company.getRegisterTime())));
        borPerson.setText(Html.fromHtml(activity.getString(R.string.fx_html_store_bor, this.company.getViewNum())));
        monthContactPerson.setText(Html.fromHtml(activity.getString(R.string.fx_html_store_person, this.company.getContactNum())));
        successOrder.setText(Html.fromHtml(activity.getString(R.string.fx_html_store_seccess, this.company.getOrderInfoNum())));
        serverRating.setStepSize(0.5f);
        // The score string is parsed to a float for the half-star bar, and the raw value is shown
        // as text beside it.
        serverRating.setRating(ParseUtil.parseFloat(this.company.getServiceScore()));
        ratingTv.setText(this.company.getServiceScore() + "");
        ratingTvPerson.setText(getString(R.string.fx_html_store_coll, this.company.getEvaluationNum()));
        // Only an audit status of exactly "1" counts as verified; any other value, null included,
        // shows as unverified.
        if ("1".equals(this.company.getAuditStatus())) {
            userState.setText("已认证");
            userState.setTextColor(getResources().getColor(R.color.fx_app_bg));
        } else {
            userState.setText("未认证");
            userState.setTextColor(getResources().getColor(R.color.fx_text_gray));
        }

        // The scroll is posted so it runs after the new text has been laid out, leaving the page
        // at its top after each setData.
        scollView.post(new Runnable() {
            @Override
            public void run() {
                scollView.scrollTo(0, 0);
            }
        });
    }

    public void onClick(View view) {
        // Does nothing until setData has supplied a shop; latitude and longitude are parsed from
        // strings through ParseUtil.
        if (company == null) {
            return;
        }
        ZpJumpUtil.getInstance().startMapActivity(activity, ParseUtil.parseDouble(company.getLat()), ParseUtil.parseDouble(company.getLng()), company.getShopName(), company.getAddress());
    }
}
