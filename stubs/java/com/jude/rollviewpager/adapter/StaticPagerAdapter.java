// Stand-in for the RollViewPager library's StaticPagerAdapter (com.jude.rollviewpager, not obtainable here):
// a PagerAdapter that asks getView for each page and rebuilds all pages on notifyDataSetChanged.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据在原列表里被清空重填, 所有页面都重新取
        return POSITION_NONE;
    }
}
