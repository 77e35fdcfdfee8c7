/*
 * Feeds banners to a rolling pager. Each page is a new ImageView, made on request, that loads the
 * banner's file URL and is center-cropped. The page count equals the size of the banner list.
 */
package com.valbevik.zaoedian.market.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.ui.main.bean.BeBanner;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

/**
 * 功能描述：广告滚动适配
 */
public class RollViewpagerAdapter extends StaticPagerAdapter {
    private List<BeBanner> bannerList;

    public RollViewpagerAdapter(List<BeBanner> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // The modulo wraps positions past the end: with 3 banners, position 4 maps to index 1.
        // With an empty list this modulo throws ArithmeticException, so getView must not be
        // reached while getCount is 0.
        BeBanner entity = bannerList.get(position % bannerList.size());
        String url = entity.getFileUrl();
        PicassoUtil.showNoneImage(container.getContext(), url, view, R.drawable.ico_default_image);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

}
