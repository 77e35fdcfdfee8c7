/*
 * Backs an ExpandableListView with one group per store and one child row per goods item in that
 * store's list, building every view in code. Each child row has a name, a unit price, and minus,
 * count and plus controls. Binding stores the row's {store, goods} pair as the tag of all three
 * controls, so the shared click listener and the text-edit callback can tell which item changed.
 * Count changes go to the GoodsOperateInterface set by setInterface, and are dropped when none is
 * set.
 */
package com.valbevik.zaoedian.market.custom.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.custom.cart.GoodsOperateInterface;
import com.valbevik.zaoedian.market.custom.textview.ClickTextView;
import com.valbevik.zaoedian.market.custom.textview.TextChangedInterface;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ParseUtil;

import java.util.List;

/**
 * 购物车弹出列表: 组为店铺, 子项为该店铺的商品(名称, 单价, 减/数量/加).
 * 数量变化以 countEditCallback(店铺id, 商品id, 购物车行id, 新数量) 交给宿主
 */
public class ShopCartViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BeStore> stores;
    /**
     * Optional; sendCount skips the callback while it is null.
     */
    private GoodsOperateInterface listener;

    public ShopCartViewAdapter(Context context, List<BeStore> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setInterface(GoodsOperateInterface listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A store with a null goods list shows no children.
        List<BeGoods> goodsList = getGroup(groupPosition).getGoodsList();
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public BeStore getGroup(int groupPosition) {
        return stores.get(groupPosition);
    }

    @Override
    public BeGoods getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A passed-in convertView is reused as the store-name TextView; a new one is created and
        // styled only when there is nothing to recycle.
        TextView name = (TextView) convertView;
        if (name == null) {
            name = new TextView(context);
            name.setTextSize(14);
            name.setTextColor(Color.parseColor("#333333"));
            name.setBackgroundColor(Color.parseColor("#f3f3f3"));
            name.setPadding(dp(12), dp(8), dp(12), dp(8));
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
        }
        name.setText(getGroup(groupPosition).getShopName());
        return name;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = holder.create();
        } else {
            // Recycled rows carry the ChildHolder that create() stored as their tag.
            holder = (ChildHolder) convertView.getTag();
        }
        BeStore store = getGroup(groupPosition);
        BeGoods goods = getChild(groupPosition, childPosition);
        holder.name.setText(goods.getGoodsName());
        // A null or empty unit gives no suffix; unit kg gives the suffix /kg after the price.
        String unit = TextUtils.isEmpty(goods.getUnit()) ? "" : "/" + goods.getUnit();
        holder.price.setText("¥" + ParseUtil.format(ParseUtil.parseDouble(goods.getShopPrice())) + unit);
        holder.num.setText(ParseUtil.format_one(goods.getGoodsNum() + ""));
        // Tags are reset on every bind because rows are recycled; without this, a control would
        // act on the item its row showed before.
        holder.num.setTag(new Object[]{store, goods});
        holder.reduce.setTag(new Object[]{store, goods});
        holder.add.setTag(new Object[]{store, goods});
        return convertView;
    }

    /**
     * Forwards the store id, goods id and the goods' object id with the new count text.
     */
    private void sendCount(BeStore store, BeGoods goods, String num) {
        if (listener != null) {
            listener.countEditCallback(store.getShopId(), goods.getGoodsId(), goods.getObjectId(), num);
        }
    }

    private View.OnClickListener onCountClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button's content description picks add or reduce, and the String the goods
            // method returns is sent as the new count.
            Object[] tag = (Object[]) v.getTag();
            BeGoods goods = (BeGoods) tag[1];
            String num = "+".equals(v.getContentDescription()) ? goods.addGoodsNumber() : goods.reduceGoodsNumber();
            sendCount((BeStore) tag[0], goods, num);
            // Redraws the rows so the count view shows the goods' updated number.
            notifyDataSetChanged();
        }
    };

    // 手动输入数量
    private TextChangedInterface onNumEdit = new TextChangedInterface() {
        @Override
        public void change(Object tag, String text) {
            // The tag is read as the {store, goods} pair bound on the count view; the typed text
            // is passed on as the count, without redrawing the list.
            Object[] pair = (Object[]) tag;
            sendCount((BeStore) pair[0], (BeGoods) pair[1], text);
        }
    };

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; their buttons handle their own clicks.
        return false;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * All count buttons share one listener, so the label copied into the content description is
     * what tells minus from plus.
     */
    private TextView countButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setContentDescription(text);
        button.setTextSize(18);
        button.setTextColor(Color.parseColor("#666666"));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(onCountClick);
        return button;
    }

    private class ChildHolder {
        TextView name, price, reduce, add;
        ClickTextView num;

        /**
         * Row layout: the name and price are stacked on the left and take the remaining width by
         * weight 1. Minus, count and plus follow at 30dp height, and the count is at least 40dp
         * wide.
         */
        View create() {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            row.setBackgroundColor(Color.WHITE);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTextSize(14);
            name.setTextColor(Color.parseColor("#333333"));
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            price = new TextView(context);
            price.setTextSize(12);
            price.setTextColor(Color.parseColor("#f23030"));
            texts.addView(price);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            int size = dp(30);
            reduce = countButton("-");
            row.addView(reduce, new LinearLayout.LayoutParams(size, size));
            num = new ClickTextView(context);
            num.setTextSize(14);
            num.setTextColor(Color.parseColor("#333333"));
            num.setGravity(Gravity.CENTER);
            num.setMinWidth(dp(40));
            num.setTextChangedInterface(onNumEdit);
            row.addView(num, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
            add = countButton("+");
            row.addView(add, new LinearLayout.LayoutParams(size, size));
            // The holder is stored on the row so getChildView can reuse its view references.
            row.setTag(this);
            return row;
        }
    }
}
