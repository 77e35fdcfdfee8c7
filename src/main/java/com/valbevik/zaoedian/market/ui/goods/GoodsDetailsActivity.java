/*
 * Product detail screen. It reads the shop and goods ids from the "_shopId" and "_ids" extras and
 * requests the details. Results arrive in httpSucceed, keyed 10 for loaded details, 11 for a
 * completed collect request and 206 for a message. Loading fills the banner, text fields, collect
 * icon, a two-column recommended grid and the rich description. onClick handles collect, add to
 * cart, shop home and supplier actions.
 */
package com.valbevik.zaoedian.market.ui.goods;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.goods.ShoppingCartPresenter;
import com.valbevik.zaoedian.market.ui.goods.bean.BeGoodsDetails;
import com.valbevik.zaoedian.market.ui.goods.presenter.GoodsDetailsPresenter;
import com.valbevik.zaoedian.market.ui.main.adapter.ApSalesGoods;
import com.valbevik.zaoedian.market.ui.main.adapter.RollViewpagerAdapter;
import com.valbevik.zaoedian.market.ui.main.bean.BeBanner;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGallery;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.supplier.SupplierDetailsActivity;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends FxActivity {

    /***Banner图*/
    RollPagerView rollPagerView;
    private RollViewpagerAdapter bannerAdapter;
    private List<BeBanner> bannerList = new ArrayList<>();

    TextView goodsPrice;
    TextView goodsName;
    TextView tv_spec;
    /***收藏*/
    TextView tvCollect;
    /***销量*/
    TextView tv_sales;
    /***推介列表*/
    RecyclerView rcvRecommendList;
    /***商品说明*/
    LinearLayout llDetails;

    private BeGoods beGoods;
    private String goodsId;
    private String shopId;

    private GoodsDetailsPresenter presenter;
    private ShoppingCartPresenter cartPresenter;

    private ApSalesGoods adapter;
    private List<BeGoods> goodsList = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsDetailsPresenter(context);
        cartPresenter = new ShoppingCartPresenter(context);

        shopId = getIntent().getStringExtra("_shopId");
        goodsId = getIntent().getStringExtra("_ids");
        onBack();
        setTitle("商品详情");
        // initUI must run before httpData, because httpSucceed notifies bannerAdapter and adapter.
        initUI();

        httpData();
    }

    private void initUI() {

        // The adapter keeps a reference to bannerList, which httpSucceed refills in place before
        // notifying.
        bannerAdapter = new RollViewpagerAdapter(bannerList);
        rollPagerView.setAdapter(bannerAdapter);
        rollPagerView.setHintView(new ColorPointHintView(context, Color.WHITE, Color.LTGRAY));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter = new ApSalesGoods(context, goodsList);
        rcvRecommendList.setLayoutManager(new GridLayoutManager(context, 2));
        rcvRecommendList.setAdapter(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                // A tap on an item's add-to-cart button adds one unit of that recommended product.
                // Any other tap opens its detail page with the current shopId.
                if (view.getId() == R.id.tv_addToCar) {
                    // Concatenating with "" turns the id into a String for the cart request.
                    cartPresenter.httpAddInToShoppingCart("" + goodsList.get(position).getObjectId(), 1, "");
                } else {
                    BeGoods beGoods = goodsList.get(position);
                    ZpJumpUtil.getInstance().startGoodsDetailsPage(context, beGoods.getObjectId(), shopId);
                }

            }
        });
    }

    @Override
    public void httpData() {
        super.httpData();
        showfxDialog();
        presenter.httpGetGoodsDetails(goodsId, shopId);
    }

    @Override
    public void httpSucceed(int requestKey, Object object) {
        super.httpSucceed(requestKey, object);
        // Key 10 carries the full BeGoodsDetails.
        if (requestKey == 10) {
            BeGoodsDetails beGoodsDetails = (BeGoodsDetails) object;
            beGoods = beGoodsDetails.entity;

            bannerList.clear();
            // The banner is rebuilt from the album's photo URLs, one BeBanner each.
            for (BeGallery gallery : beGoods.getAlbum()) {
                bannerList.add(new BeBanner(gallery.getPhotoUrl()));
            }
            bannerAdapter.notifyDataSetChanged();

            goodsName.setText(beGoods.getGoodsName());
            // fx_goodsNameAddUnit is formatted with the price and unit, and Html.fromHtml renders
            // any markup in the result.
            goodsPrice.setText(Html.fromHtml(context.getString(R.string.fx_goodsNameAddUnit, beGoods.getShopPrice(), beGoods.getUnit())));

            tv_spec.setText(beGoods.getSpec());
            // For example, sales 12 gives "已售12份".
            tv_sales.setText("已售" + beGoods.getSales() + "份");

            // isCollGoods flips the flag, so the loaded value is inverted here. A loaded 1 becomes
            // 0 and shows ico_collcetion, and a loaded 0 becomes 1 and shows ico_collcetion_no.
            isCollGoods();

            //推介列表
            goodsList.clear();
            goodsList.addAll(beGoodsDetails.relatedList);
            adapter.notifyDataSetChanged();

            //商品详情
            List<BeGoodsDetails.BeGoodsTextImg> appContent = beGoodsDetails.goodsAppContentList;
            // Old description views are removed first because setTextImage only appends. A reload
            // would otherwise duplicate them.
            llDetails.removeAllViews();
            AddTextImg.setTextImage(context, appContent, llDetails);

        } else if (requestKey == 11) {
            // Key 11 arrives after a collect request and flips the flag and icon again.
            isCollGoods();

        } else if (requestKey == 206) {
            // Key 206 delivers a String that is shown as a toast.
            showToast((String) object);

        }
    }

    /***切换收藏状态*/
    public void isCollGoods() {
        // beGoods must already be set by a key-10 response before this runs.
        if (1 == beGoods.getIsCollect()) {
            beGoods.setIsCollect(0);
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_collcetion, 0, 0);
        } else {
            beGoods.setIsCollect(1);
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ico_collcetion_no, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        cartPresenter.onUnsubscribe();
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                //收藏当前的商品
                if (getShopId()) {
                    presenter.httpCollGoods(shopId, beGoods.getObjectId());
                }
                break;
            case R.id.tv_addCar:
                // Returning here has the same effect as breaking out of the switch.
                if (!getShopId()) {
                    return;
                }
                cartPresenter.httpAddInToShoppingCart(beGoods.getObjectId(), 1, "");
                break;

            case R.id.tv_shopHome:
                //进入商品店铺首页
                ZpJumpUtil.getInstance().startShopActivity(context,shopId);
                break;

            case R.id.tv_addCollaborate:
                Bundle bundle = new Bundle();
                // The supplier screen receives the shop id under "_ids", the key this screen uses
                // for the goods id.
                bundle.putString("_ids", shopId);
                ZpJumpUtil.getInstance().startBaseActivity(context, SupplierDetailsActivity.class, bundle, 0);
                break;
        }
    }
}
