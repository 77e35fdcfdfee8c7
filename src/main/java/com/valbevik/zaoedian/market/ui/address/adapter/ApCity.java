/*
 * Fills a list of regions in which at most one row, the one whose id matches the selected id, is
 * highlighted and shows the chosen sub-area's name. setSelect stores the id and name, and the next
 * bind of each row applies them.
 */
package com.valbevik.zaoedian.market.ui.address.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.address.bean.BeCity;
import com.valbevik.zaoedian.market.util.StringUtil;

import java.util.List;

public class ApCity extends CommonAdapter<BeCity> {

    private String selectId;
    private String childName;
    /**
     * Resolved once in the constructor so that binding a row does no resource lookups.
     */
    private int selectColor, defaultColor;

    public ApCity(Context context, List<BeCity> list) {
        super(context, list, R.layout.item_city_item_select);
        selectColor = context.getResources().getColor(R.color.fx_app_bg);
        defaultColor = context.getResources().getColor(R.color.fx_text_deepgray);
    }

    //设置选中的地址id
    public void setSelect(String id, String childName) {
        this.selectId = id;
        // A null name is stored as "" so the selected row shows empty text.
        this.childName = childName == null ? "" : childName;
    }

    @Override
    public void convert(ViewHolder holder, int position, BeCity item) {
        TextView title = holder.getView(R.id.tv_title);
        TextView name = holder.getView(R.id.tv_content);
        title.setText(item.getKeyName());
        // 区域是否被选中
        if (StringUtil.sameStr(item.getId(), selectId)) {
            title.setTextColor(selectColor);
            name.setText(childName);
        } else {
            title.setTextColor(defaultColor);
            name.setText("");
        }
    }
}
