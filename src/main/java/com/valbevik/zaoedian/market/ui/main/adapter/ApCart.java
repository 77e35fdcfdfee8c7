package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.custom.textview.ClickTextView;
import com.valbevik.zaoedian.market.custom.textview.TextChangedInterface;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.main.bean.BeClickHolder;
import com.valbevik.zaoedian.market.ui.main.fr.FrCart;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.SpannedPrice;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApCart extends BaseExpandableListAdapter {
    private List<BeStore> stores;
    private StoreCartInfo shop;
    private Context context;
    private FrCart fr;

    public ApCart(Context context, FrCart fr) {
        this.shop = StoreCartInfo.getInstance(context);
        stores = shop.getStores();
        this.context = context;
        this.fr = fr;
    }

    @Override
    public int getGroupCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public BeStore getGroup(int groupPosition) {
        return stores.get(groupPosition);
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return (getGroup(groupPosition).getGoodsList() != null)
                ? getGroup(groupPosition).getGoodsList().size() : 0;
    }

    @Override
    public BeGoods getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_cart_store, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_name);
        name.setTag(groupPosition);
        ImageView imRadio = ViewHolder.get(convertView, R.id.im_radio);
        imRadio.setTag(groupPosition);
        BeStore store = getGroup(groupPosition);
        name.setText(store.getShopName());
        name.setOnClickListener(groupClick);
        imRadio.setOnClickListener(groupClick);
        setRadio(store.isSelect(), imRadio);
        return convertView;
    }

    private View.OnClickListener groupClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int groupPosition = (int) v.getTag();
            BeStore store = getGroup(groupPosition);
            if (v.getId() == R.id.tv_name) {
                ZpJumpUtil.getInstance().startShopActivity(context, store.getShopId());
            } else {
                store.setSelect(!store.isSelect(), true);
                notifyDataSetChanged();
                fr.setSuccess(1);
            }
        }
    };

    private TextChangedInterface ontextchang = new TextChangedInterface() {

        @Override
        public void change(Object o, String str) {
            BeClickHolder clickHolder = (BeClickHolder) o;
            BeStore Store = getGroup(clickHolder.groupPosition);
            BeGoods goods = Store.getGoodsList().get(clickHolder.childPosition);
            if ("0".equals(goods.getSaleFlag())) {
                clickHolder.numView.setText(ParseUtil.format_one(goods.getGoodsNum() + ""));
                ToastUtil.showToast(context, "该商品已下架");
            } else {
                fr.presenter.editCartNum(goods.getGoodsId(), Store.getShopId(),
                        str, goods.getObjectId());
            }
        }
    };

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = RelativeLayout.inflate(context, R.layout.item_cart_goods, null);
        }
        TextView naView = ViewHolder.get(convertView, R.id.tv_name);
        TextView atView = ViewHolder.get(convertView, R.id.tv_attr);
        ImageView imChild = ViewHolder.get(convertView, R.id.im_radio);
        ImageView imGoods = ViewHolder.get(convertView, R.id.im_goods);
        TextView priceView = ViewHolder.get(convertView, R.id.tv_price);
        ClickTextView numView = ViewHolder.get(convertView, R.id.tv_num);
        ImageView saleFlag = ViewHolder.get(convertView, R.id.im_saleflag);
        // 设置子Item的值
        BeGoods goods = getChild(groupPosition, childPosition);
        setRadio(goods.isSelect(), imChild);
        PicassoUtil.showNoneImage(context, goods.getPhotoUrl(), imGoods, R.drawable.ico_default_image);
        // 是否有押金
        double goodsMoney = ParseUtil.parseDouble(goods.getDepositAmount());
        if (goodsMoney > 0) {
            naView.setText(StringUtil.getImageSpanStr(goods.getGoodsName(), R.drawable.ico_flag_pledge, context));
        } else {
            naView.setText(goods.getGoodsName());
        }

        priceView.setText(SpannedPrice.getAnewString(goods.getShopPrice()));
        numView.setText(ParseUtil.format_one(goods.getGoodsNum() + ""));
        ImageView imAdd = ViewHolder.get(convertView, R.id.im_jia);
        ImageView imReduce = ViewHolder.get(convertView, R.id.im_jian);
        numView.setTag(new BeClickHolder(goods, groupPosition, childPosition, numView, priceView));
        childClickTag(imAdd, groupPosition, childPosition, priceView);
        childClickTag(imReduce, groupPosition, childPosition, priceView);
        childClickTag(imChild, groupPosition, childPosition, priceView);
        childClickTag(imGoods, groupPosition, childPosition, priceView);
        if (StringUtil.isEmpty(goods.getUnit())) {
            atView.setText("");
        } else {
            atView.setText("单位:" + goods.getUnit());
        }
        numView.setTextChangedInterface(ontextchang);

        if (!StringUtil.sameStr(goods.getSaleFlag(), "1"))
            saleFlag.setBackgroundResource(R.drawable.ico_seflag_no);
        else
            saleFlag.setBackgroundResource(0);
        return convertView;
    }

    private void childClickTag(View view, int groupPosition,
                               int childPosition, TextView numView) {
        view.setTag(R.id.cart_group, groupPosition);
        view.setTag(R.id.cart_child, childPosition);
        view.setTag(R.id.num_view, numView);
        view.setOnClickListener(onChildClick);
    }

    private View.OnClickListener onChildClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int groupPosition = (int) v.getTag(R.id.cart_group);
            int childPosition = (int) v.getTag(R.id.cart_child);
            BeStore store = getGroup(groupPosition);
            BeGoods goods = store.getGoodsList().get(childPosition);
            switch (v.getId()) {
                case R.id.im_jia://加
                    if (StringUtil.sameStr(goods.getSaleFlag(), "0")) {
                        ToastUtil.showToast(context, "该商品已下架");
                    } else {
                        fr.presenter.editCartNum(goods.getGoodsId(), store.getShopId(),
                                goods.addGoodsNumber(), goods.getObjectId());
                    }
                    break;
                case R.id.im_jian://减
                    if (StringUtil.sameStr(goods.getSaleFlag(), "0")) {
                        ToastUtil.showToast(context, "该商品已下架");
                    } else {
                        if (StringUtil.sameStr("1", goods.getGoodsNum())) {
                            FxDialog dialog = new FxDialog(context) {

                                @Override
                                public void onRightBtn(int position) {
                                    fr.presenter.editCartNum(goods.getGoodsId(), store.getShopId(),
                                            goods.reduceGoodsNumber(), goods.getObjectId());
                                }
                            };
                            dialog.setTitle("确定要删除该商品");
                            dialog.show();

                        } else {
                            fr.presenter.editCartNum(goods.getGoodsId(), store.getShopId(),
                                    goods.reduceGoodsNumber(), goods.getObjectId());
                        }

                    }
                    break;
                case R.id.im_radio:
                    goods.setIsSelect();
                    if (!goods.isSelect()) {
                        store.setSelect(false, false);
                    } else {
                        if (isGoodsSelect(store))
                            store.setSelect(true, false);
                    }
                    fr.setSuccess(1);
                    break;
            }

        }
    };

    private void setRadio(boolean select, ImageView imageView) {
        if (select) {
            imageView.setImageResource(R.drawable.ico_choose_yes);
        } else {
            imageView.setImageResource(R.drawable.ico_choose);
        }
    }

    private boolean isGoodsSelect(BeStore Store) {
        for (BeGoods selGoods : Store.getGoodsList()) {
            if (!selGoods.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
