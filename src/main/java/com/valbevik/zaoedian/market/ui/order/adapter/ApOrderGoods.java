/*
 * Binds each goods line of an order detail to a row showing its picture, name, unit and spec,
 * quantity, price and deposit. Price and deposit visibility both follow the showMoneyFlag on the
 * result held by the owning OrderDetailActivity, so that result must be present before rows are
 * bound.
 */
package com.valbevik.zaoedian.market.ui.order.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.contants.ConstantMethad;
import com.valbevik.zaoedian.market.ui.order.OrderDetailActivity;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderGoods;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * @名称： 适配器
 */
public class ApOrderGoods extends CommonAdapter<BeOrderGoods> {
    /**
     * Read on every bind for result.showMoneyFlag, so rows follow the flag the activity holds at
     * bind time.
     */
    private OrderDetailActivity activity;

    public ApOrderGoods(Context mContext, List<BeOrderGoods> mDatas, OrderDetailActivity activity) {
        super(mContext, mDatas, R.layout.item_goods);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeOrderGoods item) {
        ImageView icon = holder.getView(R.id.goods_img);
        TextView name = holder.getView(R.id.goods_name);
        TextView unitSpec = holder.getView(R.id.goods_unit);
        TextView number = holder.getView(R.id.goods_number);

        TextView price = holder.getView(R.id.goods_price);
        TextView tvPleCash = holder.getView(R.id.tv_ple_cash);

        // With an empty spec the row shows only the unit, so no spec label appears with nothing
        // after it.
        if (!StringUtil.isEmpty(item.getSpec())) {
            unitSpec.setText("单位：" + item.getUnit() + " 规格：" + item.getSpec());
        } else {
            unitSpec.setText("单位：" + item.getUnit());
        }
        PicassoUtil.showNoneImage(mContext, item.getPhotoUrl(), icon, R.drawable.ico_default_image);
        number.setText("×" + item.getNowGoodsNumber());
        // The price text is set first and then handed with the flag to ConstantMethad.isShowPrice.
        price.setText(mContext.getString(R.string.fx_goods_price, ParseUtil.format("" + item.getNowGoodsPrice())));
        ConstantMethad.isShowPrice(activity.result.showMoneyFlag, price);
        //是否有押金
        if (ParseUtil.parseDouble(item.getDepositAmount()) > 0) {
            name.setText(StringUtil.getImageSpanStr(item.getGoodsName(), R.drawable.ico_flag_pledge, mContext));
            // Deposit text is hidden only when the flag matches "0"; any other flag value shows
            // it.
            if (!StringUtil.sameStr("0", activity.result.showMoneyFlag)) {
                tvPleCash.setText(Html.fromHtml(mContext.getString(R.string.fx_pledge_cash, ParseUtil.format("" + item.getDepositAmount()))));
                tvPleCash.setVisibility(View.VISIBLE);
            } else {
                tvPleCash.setVisibility(View.GONE);
            }
        } else { //没有押金
            name.setText(item.getGoodsName());
            // Text is cleared and hidden here because holder views can still carry a previous
            // row's deposit line.
            tvPleCash.setText("");
            tvPleCash.setVisibility(View.GONE);
        }
    }
}
