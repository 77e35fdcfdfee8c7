/*
 * Binds paged goods rows, each with image, name, spec, price line, cart badge and a quantity
 * editor. The plus, minus and add-to-cart views get the row position and the shared onItemClick
 * listener through viewSetClick. The quantity view instead carries the row's BeGoods, so a typed
 * amount reaches ontextchang, which forwards it to the GoodsNumEdit callback supplied by the
 * owner.
 */
package com.valbevik.zaoedian.market.ui.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.custom.textview.ClickTextView;
import com.valbevik.zaoedian.market.custom.textview.TextChangedInterface;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 菜品 分页列表类
 */
public class GoodsListAdapter extends RecyclerAdapter<BeGoods> {
    /**
     * Receives a goods id and a signed quantity difference as text; ontextchang calls it without a
     * null check, so it must be set before any quantity is typed.
     */
    public GoodsNumEdit goodsNumEdit;
    /**
     * Shared by every row; it casts obj to BeGoods, which matches the tag onBindView puts on the
     * quantity view.
     */
    private TextChangedInterface ontextchang = new TextChangedInterface() { //输入框  手动改数量
        @Override
        public void change(Object obj, String num) {
            BeGoods goods = (BeGoods) obj;
            // A sale flag of "0" only shows a toast. Otherwise the typed amount minus the cart
            // number is sent: typing 5 with 2 in the cart sends 3, and typing 1 sends -1.
            if ("0".equals(goods.getSaleFlag())){
                ToastUtil.showToast(context,"该商品已下架");
            }else {
                // The add call adds, so the difference from the cart number is sent
                goodsNumEdit.goodsNumEdit(goods.getObjectId(), PriceUtil.amountSubtract(ParseUtil.parseDouble(num), goods.getCartNumDou()) + "");
            }
        }
    };

    public GoodsListAdapter(Context context, List<BeGoods> list, GoodsNumEdit goodsNumEdit) {
        super(context, list, R.layout.item_goods_layout);
        this.goodsNumEdit = goodsNumEdit;
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeGoods beGoods, int p) {
        ImageView img = holder.getImageView(R.id.img);
        ImageView tvAddToCar = holder.getImageView(R.id.tv_addToCar);
        TextView tvGoodsName = holder.getTextView(R.id.tv_goodsName);
        TextView tvUnit = holder.getTextView(R.id.tv_unit);
        TextView tvPrice = holder.getTextView(R.id.tv_price);
        TextView tvCartNum = holder.getTextView(R.id.tv_cartNum);

        ClickTextView tvNum = holder.getView(R.id.tv_num);
        View im_jia = holder.getView(R.id.im_jia);
        View im_jian = holder.getView(R.id.im_jian);

        viewSetClick(tvAddToCar, p);
        viewSetClick(im_jia, p);
        viewSetClick(im_jian, p);

        // Text, tag and listener are all reset on each bind, so a reused quantity view always
        // points at the current row's goods.
        tvNum.setText(ParseUtil.format_one(beGoods.getCartNumDou() + ""));
        tvNum.setTag(beGoods);
        tvNum.setTextChangedInterface(ontextchang);

        PicassoUtil.showNoneImage(context, beGoods.getPhotoUrl(), img, R.drawable.ico_default_image);
        tvGoodsName.setText(beGoods.getGoodsName());
        tvUnit.setText(beGoods.getSpec());
        tvPrice.setText(
                Html.fromHtml(context.getString(R.string.fx_goodsNameAddUnit,
                        beGoods.getShopPrice(), beGoods.getUnit())));
        // An empty cart number hides the badge. Any other value is shown as raw text, while the
        // quantity view shows the parsed number through format_one.
        if (StringUtil.isEmpty(beGoods.getCartNum())) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(beGoods.getCartNum());
        }
    }

    /**
     * Any per-row clickable view should go through here, so that the shared listener can read the
     * row position from recycler_item_tag.
     */
    public void viewSetClick(View v, int pos) {
        v.setTag(R.id.recycler_item_tag, pos);
        v.setOnClickListener(onItemClick);
    }

    /**
     * Implemented by the adapter's owner; num is the change to apply, not the new total.
     */
    public interface GoodsNumEdit {
        void goodsNumEdit(String goodsId, String num);
    }
}
