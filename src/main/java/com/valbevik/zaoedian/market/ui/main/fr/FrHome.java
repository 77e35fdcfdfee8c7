/*
 * Builds the home screen: a banner carousel, a scrolling notice line and two two-column grids of
 * new and promoted goods. HomePresenter fetches all four lists in one response, which httpSucceed
 * copies into the lists the adapters hold. The logo opens a shop menu that writes the selection to
 * AppInfo's static fields and posts a BeEventDefault of type 1. This fragment receives that event
 * itself, stores the shop id and reloads, so the shop choice flows through EventBus before any new
 * data is requested.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.base.bean.BeEventDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.custom.textview.BeNotice;
import com.valbevik.zaoedian.market.custom.textview.TextViewAd;
import com.valbevik.zaoedian.market.presenter.HomePresenter;
import com.valbevik.zaoedian.market.presenter.goods.ShoppingCartPresenter;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.main.adapter.ApHomeNewGoods;
import com.valbevik.zaoedian.market.ui.main.adapter.ApSalesGoods;
import com.valbevik.zaoedian.market.ui.main.adapter.RollViewpagerAdapter;
import com.valbevik.zaoedian.market.ui.main.adapter.ShopListAdapter;
import com.valbevik.zaoedian.market.ui.main.bean.BeBanner;
import com.valbevik.zaoedian.market.ui.main.bean.BeHomeList;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class FrHome extends FxFragment {
    @BindView(R.id.recycler1)
    EmptyRecyclerView recycler1;

    @BindView(R.id.recycler2)
    EmptyRecyclerView recycler2;

    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;

    @BindView(R.id.tvNotice)
    TextViewAd tvNotice;


    private RollViewpagerAdapter bannerAdapter;
    private ApHomeNewGoods newGoodsAdapter;
    private ApSalesGoods salesAdapter;

    /**
     * These lists are handed to their adapters in initUI and later refilled in place by
     * httpSucceed.
     */
    private List<BeGoods> newGoodsList = new ArrayList<>();
    private List<BeGoods> salesGoodsList = new ArrayList<>();
    private List<BeBanner> bannerList = new ArrayList<>();
    /**
     * Seeded with a welcome notice when empty, so the ticker has text before the first response
     * arrives.
     */
    private List<BeNotice> informList = new ArrayList<>();

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    /**
     * Null until an event of type 1 arrives; httpData sends whatever value it holds.
     */
    private String shopId;
    /**
     * Built on the first logo tap and reused afterwards.
     */
    private PopupWindow popupWindow;
    ShopListAdapter adapter;


    private HomePresenter presenter;
    private ShoppingCartPresenter cartPresenter;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new HomePresenter(FrHome.this);
        cartPresenter = new ShoppingCartPresenter(FrHome.this);
        // Falls back to "首页" while no shop name has been chosen.
        setFxTtitle(StringUtil.isEmpty(AppInfo.selShopName) ? "首页" : AppInfo.selShopName);
        initUI();
        // EventBus rejects registering the same subscriber twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //    fragment显示隐藏的生命周期
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The home data reloads each time the fragment is shown again.
        if (!hidden) {
            httpData();
        }
    }


    private void initUI() {
        initRefresh();//下拉刷新


        //轮播广告
        bannerAdapter = new RollViewpagerAdapter(bannerList);
        rollPagerView.setAdapter(bannerAdapter);
        rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.WHITE, Color.LTGRAY));//设置指示器
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        // The seed is added only when the list is empty, so recreating the view keeps any notices
        // already loaded.
        if (informList.size() <= 0) {
            informList.add(new BeNotice("欢迎来到掌批市场 ！"));
        }
        tvNotice.setList(informList);
        tvNotice.startNext();
        tvNotice.setOnClickLitener(new TextViewAd.OnTextAdClick() {
            @Override
            public void onClick(BeNotice notice) {
                // Only notices with an empty id react to a tap, and they show their title as a
                // toast; other notices do nothing.
                if (StringUtil.isEmpty(notice.getId())) {
                    ToastUtil.showToast(getContext(), notice.getTitle());
                }
            }
        });

        //新品
        newGoodsAdapter = new ApHomeNewGoods(getContext(), newGoodsList);
        // Two columns; with nested scrolling off, the grid scrolls with its outer container
        // instead of by itself.
        recycler1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler1.setAdapter(newGoodsAdapter);
        recycler1.setNestedScrollingEnabled(false);

        newGoodsAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // The position indexes newGoodsList directly, and the item's objectId and shopId
                // select the detail page.
                BeGoods beGoods = newGoodsList.get(position);
                //商品详情
                ZpJumpUtil.getInstance().startGoodsDetailsPage(getContext(), beGoods.getObjectId(), beGoods.getShopId());
            }
        });


        //促销
        salesAdapter = new ApSalesGoods(getContext(), salesGoodsList);

        recycler2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler2.setNestedScrollingEnabled(false);
        recycler2.setAdapter(salesAdapter);

        salesAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // One callback serves the whole card, and the view id tells the add-to-cart button
                // apart from the rest of the card.
                if (v.getId() == R.id.tv_addToCar) {
                    // Adds one unit, with the objectId turned into a string, and only when the
                    // base class's getShopId returns true.
                    if (getShopId())
                        cartPresenter.httpAddInToShoppingCart("" + salesGoodsList.get(position).getObjectId(), 1, "");
                } else {
                    BeGoods beGoods = salesGoodsList.get(position);
                    //商品详情
                    ZpJumpUtil.getInstance().startGoodsDetailsPage(getContext(), beGoods.getObjectId(), beGoods.getShopId());
                }
            }
        });

    }

    @Override
    public void httpData() {
        // The base class runs first, then the loading dialog shows before the request for the
        // current shopId.
        super.httpData();
        showfxDialog();
        //获取首页详情
        presenter.httpGetHomeDetails(shopId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(BeEventDefault bed) {
        // Only type 1 is handled: its num becomes shopId, and the logo is read from
        // AppInfo.shopList at selShopIndex, so that index must already be valid.
        if (bed.getType() == 1) {
            shopId = bed.getNum();
            // The logo image is replaced by the chosen shop's logo, with a default image as the
            // placeholder.
            PicassoUtil.showNoneImage(getContext(), AppInfo.shopList.get(AppInfo.selShopIndex).getLogoUrl(), imgLogo, R.drawable.ease_default_image);
            setFxTtitle(StringUtil.isEmpty(AppInfo.selShopName) ? "首页" : AppInfo.selShopName);
            httpData();
        }
    }

    @OnClick({R.id.img_logo, R.id.seek_goods, R.id.tv_voice, R.id.tv_inventory, R.id.tv_order, R.id.tv_supplier})
    public void onClick(View view) {
        switch (view.getId()) {
            // The inventory entry only shows a toast, and the order list opens only after the
            // login check passes.
            case R.id.img_logo://首页左上角LOGO点击展示菜单
                showMenu();
                break;
            case R.id.seek_goods:
                ZpJumpUtil.getInstance().startSeekoodsList(getContext(), 1, "");
                break;
            case R.id.tv_voice:
                ZpJumpUtil.getInstance().startCollectionActivity(activity, 2);
                break;
            case R.id.tv_inventory:// 库存
                showToast("该功能未开发，敬请期待");
                break;
            case R.id.tv_order:
                //我的订单
                if (ZpJumpUtil.getInstance().isLogin(activity)) {
                    ZpJumpUtil.getInstance().startBaseActivity(getContext(), OrderListActivity.class);
                }
                break;
            case R.id.tv_supplier:
                //供应商
                ZpJumpUtil.getInstance().startSupplierListActivity(getContext(), 1);
                break;
        }
    }

    /**
     * 显示菜单
     */
    private void showMenu() {
        // The popup and its adapter are built once over AppInfo.shopList; later taps only refresh
        // the adapter and show the popup again below the logo.
        if (popupWindow == null) {
            View view = View.inflate(getContext(), R.layout.pop_shop_list, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            RecyclerView recyclerView = ButterKnife.findById(view, R.id.shopList);
            adapter = new ShopListAdapter(getContext(), AppInfo.shopList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClick(new OnRecyclerOnItemClick() {
                @Override
                protected void onItemClick(View v, int position) {
                    BeSubShop beSubShop = AppInfo.shopList.get(position);
                    // The static selection fields are updated first, so the adapter refresh and
                    // the title both use the new shop.
                    AppInfo.selShopIndex = position;
                    AppInfo.selShopId = beSubShop.getId();
                    AppInfo.selShopName = beSubShop.getShopName();
                    adapter.notifyDataSetChanged();
                    setFxTtitle(AppInfo.selShopName);

                    PicassoUtil.showNoneImage(getContext(), beSubShop.getLogoUrl(), imgLogo, R.drawable.ease_default_image);
                    //通知商城首页刷新
                    EventBus.getDefault().post(new BeEventDefault(1, AppInfo.selShopId));
                    popupWindow.dismiss();
                }
            });
        }
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(imgLogo);
    }


    @Override
    public void httpSucceed(int h, Object data) {
        super.httpSucceed(h, data);
        // For code 10 the data is a BeHomeList: the refresh stops and all four lists are replaced
        // and their views told to update.
        if (h == 10) {
            finishRefreshAndLoadMoer(1);

            BeHomeList beshopList = (BeHomeList) data;

            bannerList.clear();
            bannerList.addAll(beshopList.getBannerList());
            bannerAdapter.notifyDataSetChanged();

            informList.clear();
            informList.addAll(beshopList.getArticleList());
            // The ticker is given the refilled list again so it picks up the new notices.
            tvNotice.setList(informList);

            //新品
            newGoodsList.clear();
            newGoodsList.addAll(beshopList.getList());
            newGoodsAdapter.notifyDataSetChanged();

            salesGoodsList.clear();
            salesGoodsList.addAll(beshopList.getSalesGoodsList());
            salesAdapter.notifyDataSetChanged();
        } else if (h == 206) {
            showToast((String) data);
            httpData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onViewCreated, so a new view can register
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
