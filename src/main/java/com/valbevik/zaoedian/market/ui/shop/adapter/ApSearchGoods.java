/*
 * Builds the rows of a goods search result list and handles the actions on each row. The layout
 * and actions match the shop goods list: a favourite toggle, add-to-cart with an animation and a
 * quantity callback, and a picture tap that opens a shared DaGoods dialog. Each getView call
 * inflates a fresh row and attaches new anonymous listeners to it. A TextWatcher on every quantity
 * field limits input to one decimal place. The store must be set through setStore before any
 * favourite or cart action, because both read its id.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.anim.CartAnimUtil;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.contants.ConstantMethad;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.dialog.DaGoods;
import com.valbevik.zaoedian.market.ui.shop.ShopSearchActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * Plain BaseAdapter over a list owned by the caller; getCount and getItem read it directly, so
 * changes to the list appear on the next refresh.
 */
public class ApSearchGoods extends BaseAdapter implements
        View.OnClickListener {

    private List<BeGoods> mData;
    public double num;
    /**
     * Cart view that holds R.id.shopCartImg, the target of the add-to-cart animation.
     */
    private ShopCartView view;
    private DaGoods dialogGoods;
    private Activity context;
    private BeShop beStore;
    private ShopSearchActivity listener;

    /**
     * The store is not taken here; setStore supplies it later.
     */
    public ApSearchGoods(Activity context, List<BeGoods> mData, ShopCartView view, ShopSearchActivity listenterl) {
        this.mData = mData;
        this.context = context;
        this.view = view;
        this.listener = listenterl;
    }

    /**
     * Also fixes the store a DaGoods dialog gets if the dialog is created after this call.
     */
    public void setStore(BeShop beStore) {
        this.beStore = beStore;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextView price;
        ImageView goods_pic;
        final BeGoods beGoods;
        TextView goodsName;
        RatingBar view_rating;
        TextView commentNum;
        final EditText editText;
        Button addCart;
        // Always inflates a new row and ignores convertView, so every view, listener and watcher
        // below belongs to this row alone.
        convertView = View.inflate(context, R.layout.item_goods_item, null);
        beGoods = mData.get(position);
        goods_pic = (ImageView) convertView.findViewById(R.id.goods_pic);
        goodsName = (TextView) convertView.findViewById(R.id.goods_name);
        view_rating = (RatingBar) convertView.findViewById(R.id.view_rating);
        price = (TextView) convertView.findViewById(R.id.price);
        commentNum = (TextView) convertView.findViewById(R.id.commentNum);
        editText = (EditText) convertView.findViewById(R.id.edit_num);
        addCart = (Button) convertView.findViewById(R.id.add_cart);
        addCart.setTag(R.id.becontrolgoods, beGoods);
        addCart.setTag(R.id.edit_view, editText);
        addCart.setTag(R.id.position, position);
        // Restores the quantity typed before from the goods item and puts the cursor at its end.
        editText.setText(beGoods.getEditTempNum());
        editText.setSelection(editText.getText().toString().length());
        ImageView sc_goods = (ImageView) convertView.findViewById(R.id.sc_goods);// 收藏状态
        sc_goods.setTag(beGoods);
        // A value of exactly 1 means collected.
        if (1 == beGoods.getIsCollect()) {
            sc_goods.setImageResource(R.drawable.ico_collcetion);
        } else {
            sc_goods.setImageResource(R.drawable.ico_collcetion_no);
        }
        sc_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BeGoods g = (BeGoods) v.getTag();
                final ImageView img = (ImageView) v;
                FxSubscriber<BaseModel> subscriber = new FxSubscriber<BaseModel>(
                        listener) {
                    @Override
                    public void onSuccess(BaseModel data) {
                        // The flag and icon toggle only on success; onFailure and onFinish do
                        // nothing, so a failed request leaves the row unchanged.
                        if (1 == g.getIsCollect()) {
                            g.setIsCollect(0);
                            img.setImageResource(R.drawable.ico_collcetion_no);
                        } else {
                            g.setIsCollect(1);
                            img.setImageResource(R.drawable.ico_collcetion);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                };
                // Sends the store id and goods object id; beStore being null here throws, which is
                // why setStore must come first.
                listener.presenter.saveCollcetOrCanle(beStore.getId(),
                        g.getObjectId(), subscriber);
            }
        });

        // The constructor registers itself on editText, so building it is enough to apply the
        // one-decimal limit.
        new CustomTextWatcher(editText);
        addCart.setTag(R.id.becontrolgoods, beGoods);
        addCart.setTag(R.id.edit_view, editText);
        addCart.setTag(R.id.position, position);
        addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = (EditText) v.getTag(R.id.edit_view);
                final BeGoods goods = (BeGoods) v.getTag(R.id.becontrolgoods);
                // Flies the sign drawable from the button to the cart icon; the quantity is read
                // only when the animation stops.
                CartAnimUtil.setAnim(context, R.drawable.ico_sign, v, view.findViewById(R.id.shopCartImg), new CartAnimUtil.AnimListener() {
                    @Override
                    public void stopList() {
                        String countNum = editText.getText().toString().trim();
                        goods.setEditTempNum("");
                        BaseUtil.hideSoftInput(context);
                        // A blank quantity is sent as "1.0"; the temp quantity is cleared first so
                        // a rebuilt row starts empty.
                        listener.countEditCallback(beStore.getId(),
                                goods.getObjectId(), "", "".equals(countNum) ? "1.0" : countNum);
                    }
                });
            }
        });

        // 商品详情
        goods_pic.setTag(R.id.item, beGoods);
        goods_pic.setOnClickListener(this);

        // The price flag is passed to a shared helper together with the price view; the text is
        // still set below in every case.
        ConstantMethad.isShowPrice(beGoods.getShowMoneyFlag(), price);
        PicassoUtil.showNoneImage(context, beGoods.getPhotoUrl(), goods_pic,
                R.drawable.ico_default_image);
        view_rating.setStepSize(0.5f);
        view_rating.setRating(beGoods.getStarLv());
        // Formats the parsed price through the fx_money string resource.
        price.setText(context.getString(R.string.fx_money, ParseUtil
                .parseDouble(beGoods.getShopPrice())));
        // Shows the star level followed by a score unit character.
        commentNum.setText(beGoods.getStarLv() + "分");
        String goodsName1 = beGoods.getGoodsName() + " " + beGoods.getUnit();
        // The pledge flag image is added unless the deposit amount is exactly "0".
        if (StringUtil.sameStr("0", beGoods.getDepositAmount())) {
            goodsName.setText(goodsName1);
        } else {
            goodsName.setText(StringUtil.getImageSpanStr(
                    goodsName1, R.drawable.ico_flag_pledge, context));
        }

        return convertView;
    }

    /**
     * 限制输入数量最多一位小数
     */
    public class CustomTextWatcher implements TextWatcher {
        /**
         * The field this watcher trims; the Editable passed to afterTextChanged is the one edited.
         */
        EditText edt;

        /**
         * Registers itself on the field, so each field gets one watcher per constructor call.
         */
        public CustomTextWatcher(EditText edittext) {
            this.edt = edittext;
            edittext.addTextChangedListener(CustomTextWatcher.this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            // No dot, or a dot in the first position (as in ".55"), leaves the text as it is.
            if (posDot <= 0)
                return;
            // Counts the digits after the dot; "1.25" has its dot at 1 and length 4, so 4 - 1 - 1
            // = 2 > 1.
            if (temp.length() - posDot - 1 > 1) {
                // Deletes the character just after the first decimal, turning "1.25" into "1.2".
                // Editing s calls this method again, so a paste of "1.234" goes to "1.24" and then
                // to "1.2".
                s.delete(posDot + 2, posDot + 3);
            }
        }

    }

    /**
     * Handles only picture taps; the favourite and cart buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        BeGoods bg = (BeGoods) v.getTag(R.id.item);
        switch (v.getId()) {
            case R.id.goods_pic:
                // The dialog is built once with the store current at that moment and the search
                // activity as its listener, then refilled for each item.
                if (dialogGoods == null) {
                    dialogGoods = new DaGoods((FxActivity) context, beStore);
                    dialogGoods.setGoodsListener(listener);
                }
                dialogGoods.initData(bg);
                dialogGoods.show();
                break;
        }
    }
}
