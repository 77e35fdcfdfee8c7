/*
 * Product-detail dialog for one goods item of a shop. It shows an image pager with an indicator,
 * the name, price, sales and an editable quantity. The constructor sets the window's keyboard mode
 * and animation and builds the views. initData(goods) must run before the user taps add_cart,
 * because refreshGoods and onClick read goods. add_cart captures the typed quantity, resets the
 * goods' temporary quantity to "1.0", and reports the shop id, goods id and quantity through the
 * listener from setGoodsListener, which must be set by then. goodsGallery is shared with the inner
 * pager adapter, which reads it on every page request.
 */
package com.valbevik.zaoedian.market.dialog;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.ConstantMethad;
import com.valbevik.zaoedian.market.custom.cart.GoodsOperateInterface;
import com.valbevik.zaoedian.market.custom.viewpage.AutoScrollViewPager;
import com.valbevik.zaoedian.market.custom.viewpage.CirclePageIndicator;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGallery;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  商品详情弹窗
 */

public class DaGoods extends Dialog implements View.OnClickListener {

    private FxActivity mContext;
    private View rootView;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvSales;
    private EditText tvNum;
    private Button btnAdd;
    private AutoScrollViewPager ad_pager;
    private BeGoods goods;
    private BeShop beStore;
    private double tempNum;
    private CirclePageIndicator ad_indicator;
    private FistViewAdapter fistViewAdapter;
    /**
     * Backing list for FistViewAdapter. It is refilled by initData and never replaced, so the
     * adapter always sees the current goods.
     */
    private List<BeGallery> goodsGallery = new ArrayList<>();
    private GoodsOperateInterface listener;
    private boolean isShopCard = false;

    public DaGoods(FxActivity context, BeShop store) {
        super(context, R.style.transparentDialog);
        this.beStore = store;
        this.mContext = context;
        initPop();
    }

    public void setGoodsListener(GoodsOperateInterface listener) {
        this.listener = listener;
    }


    private void initPop() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Keeps the keyboard hidden when the dialog opens, and resizes the window when the
        // keyboard appears.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.pop_anim_style);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_details, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_goods_price);
        tvSales = (TextView) rootView.findViewById(R.id.tv_goods_sales);
        tvNum = (EditText) rootView.findViewById(R.id.edit_price);
        ad_pager = (AutoScrollViewPager) rootView.findViewById(R.id.ad_pager);
        ad_indicator = (CirclePageIndicator) rootView.findViewById(R.id.ad_indicator);
        fistViewAdapter = new FistViewAdapter();
        // At this point the gallery is still empty, so the pager starts with zero pages until
        // initData supplies images.
        ad_pager.setAdapter(fistViewAdapter);
        ad_indicator.setViewPager(ad_pager);
        rootView.findViewById(R.id.details_off).setOnClickListener(this);
        rootView.findViewById(R.id.add_cart).setOnClickListener(this);
        btnAdd = (Button) rootView.findViewById(R.id.btn_details);
        btnAdd.setOnClickListener(this);
        setContentView(rootView);
        // Tapping outside dismisses the dialog, just like details_off and btn_details.
        this.setCanceledOnTouchOutside(true);
    }

    public void initData(BeGoods goods) {
        this.goods = goods;
        //是否显示价格
        ConstantMethad.isShowPrice(goods.getShowMoneyFlag(), tvPrice);
        if (this.goods != null) {
            // Cleared first so that images from goods shown earlier do not remain.
            goodsGallery.clear();
            if (this.goods.getAlbum() != null && this.goods.getAlbum().size() > 0) {
                goodsGallery.addAll(this.goods.getAlbum());
            } else {
                // With no album, a single page is built from the goods' main photo URL.
                goodsGallery.add(new BeGallery(this.goods.getPhotoUrl()));
            }
            // A fresh adapter is set, so the pager rebuilds its pages from the refilled list.
            fistViewAdapter = new FistViewAdapter();
            ad_pager.setAdapter(fistViewAdapter);
            // Name and spec are joined with no separator, and the unit follows after a space, e.g.
            // "Apple" + "500g" + " " + "box" gives "Apple500g box".
            tvTitle.setText(this.goods.getGoodsName() + this.goods.getSpec() + " " + this.goods.getUnit());
            // The parsed shop price is shown with the 元 suffix.
            tvPrice.setText(PriceUtil.getAnewString("", ParseUtil.parseMoney(this.goods.getShopPrice()), "元"));
            tvSales.setText(mContext.getString(R.string.fx_text_sales, this.goods.getSales()));
            refreshGoods();
        }
    }

    /**
     * 刷新数量输入框
     */
    private void refreshGoods() {
        // The field shows the goods' stored temporary quantity, with the cursor placed at the end.
        tvNum.setText(goods.getEditTempNum());
        tvNum.setSelection(tvNum.getText().length());
    }

    @Override
    public void onClick(View v) {
        String num;
        switch (v.getId()) {
            case R.id.details_off:
                this.dismiss();
                break;
            case R.id.add_cart:
                // The quantity is captured before the reset below, so the value the user typed is
                // what gets reported.
                num = tvNum.getText().toString().trim();
                // Resets the stored quantity so that the next time the dialog shows this goods it
                // starts at 1.0.
                goods.setEditTempNum("1.0");
                refreshGoods();
                // A blank field is reported as "1.0". The third argument is always an empty string
                // here.
                listener.countEditCallback(beStore.getId(), goods.getObjectId(), "", "".equals(num) ? "1.0" : num);
                this.dismiss();
                break;
            case R.id.btn_details:
                this.dismiss();
                break;
        }
    }


    /**
     * Builds one ImageView page per goodsGallery entry. The view itself is the page key object.
     */
    class FistViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so the pager shows no pages.
            return goodsGallery == null ? 0 : goodsGallery.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fr_ad layout's root must be an ImageView for this cast.
            ImageView image = (ImageView) View.inflate(getContext(), R.layout.fr_ad, null);
            //加载商品图片
            PicassoUtil.showNoneImage(getContext(), goodsGallery.get(position).getPhotoUrl(), image, R.drawable.ico_default_image);
            // Tags the page with its position.
            image.setTag(position);
            container.addView(image);
            return image;
        }

    }
}
