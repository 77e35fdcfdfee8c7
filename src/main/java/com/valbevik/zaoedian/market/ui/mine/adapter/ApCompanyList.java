/*
 * Adapter that turns each BeCompany into a list row showing its logo, name and address.
 * CommonAdapter hands convert one row's ViewHolder and item at a time.
 */
package com.valbevik.zaoedian.market.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.mine.bean.BeCompany;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

public class ApCompanyList extends CommonAdapter<BeCompany> {


    /**
     * The row layout is fixed to item_company_list whatever layout ids the caller passes.
     */
    public ApCompanyList(Context mContext, List<BeCompany> mDatas, int... layoutId) {
        super(mContext, mDatas, R.layout.item_company_list);

    }


    @Override
    public void convert(ViewHolder holder, int position, BeCompany item) {
        TextView name = holder.getView(R.id.companyName);
        ImageView img = holder.getView(R.id.companyImg);
        TextView address = holder.getView(R.id.companyAddress);
        // ico_default_image is passed to PicassoUtil as the image's placeholder resource.
        PicassoUtil.showNoneImage(mContext, item.getLogo(), img, R.drawable.ico_default_image);
        name.setText(item.getName());
        // The address view shows a non-empty address, formatted through
        // fx_company_address, and is cleared otherwise.
        if (!StringUtil.isEmpty(item.getAddress())) {
            address.setText(mContext.getString(R.string.fx_company_address, item.getAddress()));
        } else {
            address.setText("");
        }
    }
}
