/*
 * Binds one list either as friend rows or as official rows, depending on the mode passed to
 * setItemSelect. Friend rows show a name, an avatar and an add button. Official rows show a logo,
 * shop name, rating, distance, a count and a follow toggle. Button taps are not handled here but
 * forwarded to the OnAddFriend or OnFoucusAble callback set by the screen. Items whose class does
 * not match the current mode are left unbound.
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
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApAdd extends CommonAdapter {
    /**
     * Either callback may be null, in which case clicks do nothing.
     */
    private ApAdd.OnAddFriend onAddFriend;
    private  ApAdd.OnFoucusAble onFoucusAble;

    public void setOnAddFriend(ApAdd.OnAddFriend onAddFriend) {
        this.onAddFriend = onAddFriend;
    }

    public void setOnFoucusAble(ApAdd.OnFoucusAble onFoucusAble) {
        this.onFoucusAble = onFoucusAble;
    }

    /**
     * A value of 0 binds friend rows; any other value binds official rows.
     */
    private int type;
    public ApAdd(Context context, List datas) {
        // Both row layouts go to the base adapter, which also receives the mode through
        // setItemSelect.
        super(context, datas, R.layout.item_contact_child, R.layout.layout_offical_item);
    }

    @Override
    public void setItemSelect(int position) {
        super.setItemSelect(position);
        this.type=position;
    }

    @Override
    public void convert(ViewHolder holder, int position, final Object item) {
        if(type==0){
            if(item instanceof BeFriend){
                ImageView imageView=holder.getView(R.id.img_avtor);
                TextView tvName=holder.getView(R.id.tv_name);
                TextView tvAdd=holder.getView(R.id.img_add);
                BeFriend friend=(BeFriend)item;
                tvName.setText(friend.getNickName());
                PicassoUtil.showNoneImage(mContext,friend.getHeadPic(),imageView,R.drawable.ico_default_image);
               // A flag equal to "1" hides the add button, and any other value shows it, so reused
               // rows never keep a stale visibility.
               if(StringUtil.sameStr("1",friend.getFlag())){tvAdd.setVisibility(View.GONE);}
               else  tvAdd.setVisibility(View.VISIBLE);
               // The listener is replaced on every bind, so a reused row never sends an earlier
               // item.
               tvAdd.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if(onAddFriend!=null)onAddFriend.onAddfriend((BeFriend) item);

                   }
               });

            }
        }else{
             if(item instanceof BeOffical){
                 ImageView imageView=holder.getView(R.id.img_avtor);
                 TextView goFoucs=holder.getView(R.id.img_foucs);
                 TextView tvTitle=holder.getView(R.id.tv_title);
                 TextView tvRating=holder.getView(R.id.tv_rating);
                 TextView tvDisatnce=holder.getView(R.id.tv_distance);
                 TextView tvNum=holder.getView(R.id.tv_num);
                 RatingBar serverRating=holder.getView(R.id.server_Rating);
                 PicassoUtil.showNoneImage(mContext,((BeOffical) item).getLogoUrl(),imageView,R.drawable.ico_default_image);
                 // An empty attention id gives the button the first label in white text on the app
                 // background. Otherwise it gets the second label in gray text on another
                 // background.
                 if(StringUtil.isEmpty(((BeOffical) item).getAttentionId())){
                     goFoucs.setText("关注");
                     goFoucs.setTextColor(mContext.getResources().getColor(R.color.fx_white));
                     goFoucs.setBackgroundResource(R.drawable.sp_btn_app_back);
                 }else {
                     goFoucs.setBackgroundResource(R.drawable.sp_btn_wieht);
                     goFoucs.setText("取消关注");
                     goFoucs.setTextColor(mContext.getResources().getColor(R.color.fx_text_gray));
                 }
                 tvTitle.setText(((BeOffical) item).getShopName());
                 // For example, a service score of "4.5" shows 4.5 followed by a unit suffix, and
                 // the rating bar fills 4.5 stars.
                 tvRating.setText(ParseUtil.parseDouble(((BeOffical) item).getServiceScore())+"分");
                 tvDisatnce.setText(((BeOffical) item).getDistance());
                 tvNum.setText(Html.fromHtml(mContext.getString(R.string.fx_order_num,((BeOffical) item).getSalesNum())));
                 serverRating.setRating(ParseUtil.parseFloat(((BeOffical) item).getServiceScore()));
                 // An attType of "1" switches the row to the market icon and the store-count
                 // string and hides both rating views. Any other type shows the store icon, the
                 // order count and the ratings. Both branches set visibility, so reused rows do
                 // not keep the other kind's state.
                 if("1".equals(((BeOffical) item).getAttType())){
                     tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tab_market,0,0,0);
                     tvNum.setText(Html.fromHtml(mContext.getString(R.string.fx_store_num,((BeOffical) item).getSalesNum())));
                     serverRating.setVisibility(View.INVISIBLE);
                     tvRating.setVisibility(View.INVISIBLE);
                 }else {
                     tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_tab_store,0,0,0);
                     tvNum.setText(Html.fromHtml(mContext.getString(R.string.fx_order_num,((BeOffical) item).getSalesNum())));
                     serverRating.setVisibility(View.VISIBLE);
                     tvRating.setVisibility(View.VISIBLE);
                 }

                 goFoucs.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The attention id is read at click time, so the same button either
                         // follows or opens the unfollow flow.
                         if(StringUtil.isEmpty(((BeOffical) item).getAttentionId())){
                             if(onFoucusAble!=null)onFoucusAble.onFouocus((BeOffical) item);
                         }else{
                             if(onFoucusAble!=null) onFoucusAble.onUnFouocus((BeOffical) item);
                         }
                     }
                 });

             }
        }
    }
    public interface OnAddFriend {
        void onAddfriend(BeFriend  friend);
    }
    public interface OnFoucusAble {
        void onFouocus(BeOffical offical);
        void onUnFouocus(BeOffical offical);
    }
}
