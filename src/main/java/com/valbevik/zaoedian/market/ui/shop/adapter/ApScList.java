/*
 * Binds a shop's goods list rows and handles three taps on them. Each row shows the picture, the
 * name with a pledge flag when a deposit applies, the rating, the price, a favourite icon and a
 * quantity field. Rows carry their BeGoods and EditText as view tags, so the one onClick can
 * recover them by view id. Add-to-cart plays a fly-to-cart animation and reports the quantity to
 * the StoreGoodsFr listener when it ends. Favourite taps go through the listener's presenter, and
 * picture taps open a DaGoods dialog that is shared by every row.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.anim.CartAnimUtil;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.base.bean.BaseModel;
import com.valbevik.zaoedian.market.dialog.DaGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.fr.StoreGoodsFr;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * Extends the project's CommonAdapter, which supplies mContext and calls convert for each row; the
 * adapter itself is the click listener for every clickable view in a row.
 */
public class ApScList extends CommonAdapter<BeGoods> implements
        View.OnClickListener {

    public Activity context;
    public StoreGoodsFr listener;
    private BeShop beStore;
    /**
     * Root view that contains the cart icon (R.id.shopCartImg), which is the end point of the
     * add-to-cart animation.
     */
    private View view;
    /**
     * Created on the first picture tap and reused for every later one.
     */
    private DaGoods dialogGoods;

    /**
     * The listener must be non-null before any tap, because favourite, cart and dialog handling
     * all call into it.
     */
    public ApScList(Activity context, List<BeGoods> data, BeShop beStore,
                    View view, StoreGoodsFr listenterl) {
        super(context, data, R.layout.item_goods_item);
        this.context = context;
        this.beStore = beStore;
        this.view = view;
        this.listener = listenterl;
    }

    /**
     * Replaces the store whose id is sent with cart and favourite requests; an already-created
     * dialog keeps the store it was built with.
     */
    public void setShop(BeShop beStore) {
        this.beStore = beStore;
    }

    /**
     * Rebinds every widget from beGoods and sets its tags and listener, so nothing from an earlier
     * binding of the same holder's views is left behind.
     */
    @Override
    public void convert(ViewHolder holder, final int position,
                        final BeGoods beGoods) {
        final TextView price;
        final TextView goods_name;
        RatingBar view_rating;
        ImageView goods_pic;
        final EditText editText;
        Button addCart;
        ImageView sc_goods;
        goods_pic = (ImageView) holder.getView(R.id.goods_pic);
        goods_name = (TextView) holder.getView(R.id.goods_name);
        view_rating = (RatingBar) holder.getView(R.id.view_rating);
        price = (TextView) holder.getView(R.id.price);
        editText = (EditText) holder.getView(R.id.edit_num);
        addCart = (Button) holder.getView(R.id.add_cart);
        sc_goods = (ImageView) holder.getView(R.id.sc_goods);// 收藏状态
        sc_goods.setTag(beGoods);
        // Only the exact value 1 counts as collected; any other value shows the empty icon.
        if (1 == beGoods.getIsCollect()) {
            sc_goods.setImageResource(R.drawable.ico_collcetion);
        } else {
            sc_goods.setImageResource(R.drawable.ico_collcetion_no);
        }
        sc_goods.setOnClickListener(this);

        // Keyed tags let onClick get the goods item and this row's quantity field from the button
        // alone.
        addCart.setTag(R.id.becontrolgoods, beGoods);
        addCart.setTag(R.id.edit_view, editText);
        addCart.setTag(R.id.position, position);

        // The typed quantity is kept on the goods item rather than in the view, so it survives
        // rebinding.
        editText.setText(beGoods.getEditTempNum());

        // Puts the cursor after the restored text.
        editText.setSelection(editText.getText().toString().length());

        addCart.setOnClickListener(this);

        // 商品详情
        goods_pic.setTag(R.id.item, beGoods);
        goods_pic.setOnClickListener(this);

        PicassoUtil.showNoneImage(mContext, beGoods.getPhotoUrl(), goods_pic,
                R.drawable.ico_default_image);

        String goodsName = beGoods.getGoodsName() + " " + beGoods.getUnit();
        // A deposit amount of exactly "0" means no pledge; any other string, including null, adds
        // the pledge flag image to the name.
        if (StringUtil.sameStr("0", beGoods.getDepositAmount())) {
            goods_name.setText(goodsName);
        } else {
            goods_name.setText(StringUtil.getImageSpanStr(
                    goodsName, R.drawable.ico_flag_pledge, mContext));
        }

        view_rating.setStepSize(0.5f);
        view_rating.setRating(beGoods.getStarLv());
        // Both branches set visibility, so the result does not depend on the view's previous
        // state.
        if (StringUtil.isEmpty(beGoods.getShopPrice())) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText(mContext.getString(R.string.fx_money, ParseUtil
                    .parseDouble(beGoods.getShopPrice())));
        }
    }

    @Override
    public void onClick(View view) {
        BeGoods g;
        ImageView img;
        switch (view.getId()) {
            // The quantity is read when the animation finishes, not at tap time.
            case R.id.add_cart:
                final BeGoods goods = (BeGoods) view
                        .getTag(R.id.becontrolgoods);
                final EditText editText = (EditText) view
                        .getTag(R.id.edit_view);
                // Animates the sign drawable from the tapped button to the cart icon in the view
                // given to the constructor.
                CartAnimUtil.setAnim(mContext, R.drawable.ico_sign, view, this.view.findViewById(R.id.shopCartImg), new CartAnimUtil.AnimListener() {
                    @Override
                    public void stopList() {
                        String countNum = editText.getText().toString().trim();
                        // Clears the stored temp quantity so the next bind shows an empty field.
                        goods.setEditTempNum("");
                        BaseUtil.hideSoftInput(context);
                        // A blank field is sent as "1.0"; for example, "" sends "1.0" and "2.5"
                        // sends "2.5".
                        listener.countEditCallback(beStore.getId(),
                                goods.getObjectId(), "", "".equals(countNum) ? "1.0" : countNum);
                    }
                });
                break;
            case R.id.sc_goods:// 收藏
                g = (BeGoods) view.getTag();
                img = (ImageView) view;
                FxSubscriber<BaseModel> subscriber = new FxSubscriber<BaseModel>(
                        listener) {
                    @Override
                    public void onSuccess(BaseModel data) {
                        // The local flag and icon flip only after the server call succeeds; on
                        // failure the row keeps its old state.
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
                listener.presenter.saveCollcetOrCanle(beStore.getId(),
                        g.getObjectId(), subscriber);
                break;
            case R.id.goods_pic:
                BeGoods bg = (BeGoods) view.getTag(R.id.item);
                if (dialogGoods == null) {
                    // The cast requires the adapter's context to be an FxActivity.
                    dialogGoods = new DaGoods((FxActivity) mContext, beStore);
                    dialogGoods.setGoodsListener(listener);
                }
                dialogGoods.initData(bg);
                dialogGoods.show();
                break;
        }
    }

}
