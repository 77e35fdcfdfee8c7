/*
 * Builds the second-level category list: each row shows a category name above a three-column grid
 * of its child entries, bound through ApClassifyGoods. All nested grids share one click listener.
 * It reads the clicked child's BeFirstClassify from the R.id.id_object tag set in ApClassifyGoods
 * and opens the goods list for that child's id via ZpJumpUtil.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.List;

/**
 * 功能描述：二级分类
 */
public class SecondClassifyAdapter extends RecyclerAdapter<BeFirstClassify> {
    OnRecyclerOnItemClick onItemClick = new OnRecyclerOnItemClick() {
        @Override
        protected void onItemClick(View v, int position) {
            BeFirstClassify entity = (BeFirstClassify) v.getTag(R.id.id_object);

            ZpJumpUtil.getInstance().startSeekoodsList(context, 2, entity.getId());
        }
    };

    public SecondClassifyAdapter(Context context, List<BeFirstClassify> list,int... type) {
        super(context, list, R.layout.item_second_goods_classify);
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeFirstClassify entity, int position) {
        holder.getTextView(R.id.tv_classifyName).setText(entity.getName());

        RecyclerView rv = holder.getView(R.id.recycler);
        // A new layout manager and adapter are attached on each bind, so a recycled row's grid
        // always shows the current entry's children.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        ApClassifyGoods apClassifyGoods = new ApClassifyGoods(context, entity.getList());
        rv.setAdapter(apClassifyGoods);

        apClassifyGoods.setOnItemClick(onItemClick);
    }
}
