/*
 * Fills each staff row with the nick name, job name, phone number and shop names. The selection
 * icon is shown only when pageType is 1. The icon follows the bean's own sel flag, so a caller
 * changes a selection by updating the bean and then notifying the adapter.
 */
package com.valbevik.zaoedian.market.ui.admin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.admin.bean.BeStaff;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.List;

/**
 * 作用：员工管理
 */
public class ApStaff extends RecyclerAdapter<BeStaff> {
    private int pageType;//0：主页面；1：选择页面

    public ApStaff(Context mContext, List<BeStaff> mList, int pageType) {
        super(mContext, mList, R.layout.item_staff);
        this.pageType = pageType;
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeStaff bean, int position) {
        ImageView img = holder.getView(R.id.img_sel);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_post = holder.getTextView(R.id.tv_post);
        TextView tv_telNo = holder.getTextView(R.id.tv_telNo);
        TextView tv_shopName = holder.getTextView(R.id.tv_shopName);
        // Visibility is set on every bind, because a recycled holder may still carry state from
        // the row it showed before.
        img.setVisibility(pageType == 1 ? View.VISIBLE : View.GONE);
        if (pageType == 1)
            img.setImageResource(bean.isSel() ? R.drawable.ico_choose_yes : R.drawable.ico_choose);
        tv_name.setText(bean.getNickName());
        // An empty job name leaves the view blank instead of showing "()"; a job name "Cashier"
        // shows as "(Cashier)".
        tv_post.setText(StringUtil.isEmpty(bean.getJobName()) ? "" : "(" + bean.getJobName() + ")");
        // The phone number text gets a fixed label in front of it.
        tv_telNo.setText("手机号：" + bean.getTelphone());
        tv_shopName.setText(bean.getShopNames());
    }
}
