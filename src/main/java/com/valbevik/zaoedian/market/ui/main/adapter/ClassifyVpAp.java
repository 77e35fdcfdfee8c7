/*
 * Pages a list of category lists through a ViewPager, where each inner list becomes one page: a
 * RecyclerView in a five-column grid backed by ApBazaarClassify. Clicks from all pages go through
 * the single onClickListener. It reads the BeBazaarClassify from the clicked view's R.id.id_object
 * tag and passes it to the VpOnClick callback given at construction.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;

import java.util.List;

/**
 * 功能描述：分类分页适配，每页为一个五列网格
 */
public class ClassifyVpAp extends PagerAdapter {

    private Context context;
    private List<List<BeBazaarClassify>> lists;
    private VpOnClick vpOnClick;
    /**
     * Overwritten by each instantiateItem call, so it holds the page created most recently, not
     * necessarily the visible one.
     */
    private RecyclerView recyclerView;
    private OnRecyclerOnItemClick onClickListener = new OnRecyclerOnItemClick() {
        @Override
        protected void onItemClick(View v, int position) {
            // The cast assumes ApBazaarClassify item views carry a BeBazaarClassify under
            // R.id.id_object, and vpOnClick must be non-null when the first click arrives.
            BeBazaarClassify entity = (BeBazaarClassify) v.getTag(R.id.id_object);
            vpOnClick.onVpItemClick(entity);
        }
    };

    public ClassifyVpAp(Context context, List<List<BeBazaarClassify>> lists, VpOnClick vpOnClick) {
        this.context = context;
        this.lists = lists;
        this.vpOnClick = vpOnClick;
    }

    @Override
    public int getCount() {
        // There is one page per inner list, so an empty outer list gives no pages.
        return lists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);

        // The page's adapter receives lists.get(position) once, at creation. Later data changes
        // reach a page only when it is rebuilt.
        ApBazaarClassify apBazaarClassify = new ApBazaarClassify(context, lists.get(position));
        apBazaarClassify.setOnItemClick(onClickListener);
        recyclerView.setAdapter(apBazaarClassify);

        recyclerView.setTag(position);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setNestedScrollingEnabled(false);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE，刷新时重建所有页面
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the RecyclerView itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    public interface VpOnClick {
        void onVpItemClick(BeBazaarClassify entity);
    }
}
