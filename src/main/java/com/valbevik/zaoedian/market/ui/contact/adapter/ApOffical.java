/*
 * Binds followed shops and markets to list rows, switching the icon, count text and rating
 * visibility on the item's attention type. All rows share one click listener on the unfollow view.
 * Each bind stores the row position in that view's tag, and the listener passes it to the
 * OnUnFoucs callback registered through setOnUnFoucs.
 */
package com.valbevik.zaoedian.market.ui.contact.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 关注列表
 */
public class ApOffical extends CommonAdapter<BeOffical> {
    /**
     * Shared by every row; the position comes from the tag set in convert, so that tag must stay
     * an Integer for the cast to work.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onUnFoucs != null) {
                onUnFoucs.onUnFoucs((int) v.getTag());
            }
        }
    };
    private OnUnFoucs onUnFoucs;

    public void setOnUnFoucs(OnUnFoucs onUnFoucs) {
        this.onUnFoucs = onUnFoucs;
    }

    public ApOffical(Context context, List datas) {
        super(context, datas, R.layout.layout_offical_item);
    }

    @Override
    public void convert(ViewHolder helper, int i, BeOffical item) {
        ImageView img = helper.getView(R.id.img_avtor);
        TextView img_foucs = helper.getView(R.id.img_foucs);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_rating = helper.getView(R.id.tv_rating);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_num = helper.getView(R.id.tv_num);
        RatingBar serviceRating = helper.getView(R.id.server_Rating);
        // The same score string drives both the rating bar and the score text below.
        serviceRating.setRating(ParseUtil.parseFloat(item.getServiceScore()));
        PicassoUtil.showNoneImage(mContext, item.getLogoUrl(), img, R.drawable.ico_default_image);
        tv_title.setText(item.getShopName());
        // getAttType returns "0" for an empty type, so only "1" (market) takes this branch; rows
        // with an empty type or "0" are shown as merchants.
        if ("1".equals(item.getAttType())) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tab_market, 0, 0, 0);
            // Html.fromHtml renders any markup in the formatted string resource around the sales
            // count.
            tv_num.setText(Html.fromHtml(mContext.getString(R.string.fx_store_num, item.getSalesNum())));
            // INVISIBLE rather than GONE keeps the row size fixed; both branches set visibility
            // because row views are reused and would otherwise keep the last state.
            serviceRating.setVisibility(View.INVISIBLE);
            tv_rating.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tab_store, 0, 0, 0);
            tv_num.setText(Html.fromHtml(mContext.getString(R.string.fx_order_num, item.getSalesNum())));
            serviceRating.setVisibility(View.VISIBLE);
            tv_rating.setVisibility(View.VISIBLE);
        }
        // Set whatever the type; for example, a score of "4.5" becomes "4.5分".
        tv_rating.setText(ParseUtil.parseDouble(item.getServiceScore()) + "分");
        tv_distance.setText(item.getDistance());
        img_foucs.setOnClickListener(onClick);
        // Refreshed on every bind, so a reused view reports its current position.
        img_foucs.setTag(i);
    }


    public interface OnUnFoucs {

        /**
         * Receives the adapter position of the tapped row, not an id.
         */
        void onUnFoucs(int position);
    }
}
