/*
 * Shows a shop's goods beside a list of categories and links quantity changes to the shop cart
 * view owned by ShopActivity. init receives the categories, picks a starting category and loads
 * the first page. Tapping another category resets to page 1 and reloads, and onResume also reloads
 * page 1 once a shop is present. httpData passes the shop id, pageNum, searchKey and catId to the
 * StorePresenter, which answers through refreshGoodsList. Both lists record in static flags
 * whether they sit at their top or bottom, and the touch-down callbacks copy the flags of the
 * touched list into isInterceptTop and isInterceptButtom.
 */
package com.valbevik.zaoedian.market.ui.shop.fr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.custom.cart.GoodsOperateInterface;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.custom.listview.CustomInterceptListView;
import com.valbevik.zaoedian.market.custom.listview.ListNestedScrollView;
import com.valbevik.zaoedian.market.presenter.StorePresenter;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.shop.adapter.ApScList;
import com.valbevik.zaoedian.market.ui.shop.adapter.OnceMenuAdapter;
import com.valbevik.zaoedian.market.ui.shop.bean.BeCate;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.view.StoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家:商品列表
 */
public class StoreGoodsFr extends FxFragment implements StoreView, GoodsOperateInterface {
    /**
     * Static, so these values are shared by every instance and outlive the fragment; the scroll
     * and intercept callbacks set up in onViewCreated write them.
     */
    public static boolean isInterceptTop = true;//是否拦截触摸事件
    public static boolean isInterceptButtom;//是否拦截触摸事件
    public static boolean isGoodsListTop;//商品列表是否已滚动到顶部
    public static boolean isGoodsListButtom;//商品列表是否已滚动到底部
    public static boolean isMeunListTop;//分类列表是否已滚动到顶部
    public static boolean isMeunListButtom;//分类列表是否已滚动到底部

    CustomInterceptListView scList;
    TextView layoutNull;
    View contentLayout;

    public StorePresenter presenter;
    private String catId;
    private String searchKey;
    /**
     * Index of the selected category; each tap is compared with it so that tapping the same row
     * does not reload.
     */
    private  int positionTemp;
    ListNestedScrollView nestedScrollView;
    CustomInterceptListView secondMenuList;
    private ApScList apScList;
    private List<BeCate> cate = new ArrayList<>();
    private List<BeGoods> goodss = new ArrayList<>();
    private OnceMenuAdapter onceMenuAdapter;

    /**
     * Tapping the selected row again only redraws and sets catId. Tapping another row also moves
     * the selection, resets pageNum to 1 and reloads. For example, with row 2 selected, tapping
     * row 3 selects it and requests page 1 for the id of category 3.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (positionTemp != position) {
                onceMenuAdapter.setOneSelectImte(position);//选中item
            }
            onceMenuAdapter.notifyDataSetChanged();
            catId = cate.get(position).getId();
            // The last category also moves the category list's selection with setSelection.
            if (position == cate.size() - 1) {
                secondMenuList.setSelection(10 * 13);
            }
            if (positionTemp != position) {
                pageNum = 1;
                showfxDialog();
                httpData();
            }
            positionTemp = position;
        }
    };
    private ShopCartView shopcartView;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return LayoutInflater.from(activity).inflate(R.layout.fr_goods, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new StorePresenter(this, this);
        }
        // ShopActivity must supply the cart view before this runs; the fragment is handed to it as
        // a GoodsOperateInterface, the interface that countEditCallback and clearAllGoods
        // implement.
        shopcartView = ((ShopActivity) getActivity()).getShopCartView();
        shopcartView.setViewDate();
        shopcartView.setParams(this);
        initRefresh();
        TextView view1 = getView(R.id.tv_null);
        scList.setEmptyView(view1);
        // The adapter shares goodss by reference and also receives the shop, the cart view and
        // this fragment.
        apScList = new ApScList(activity, goodss, ((ShopActivity)getActivity()).shop,shopcartView,this);
        scList.setAdapter(apScList);

        //分类列表高度：屏幕高度减去175dp
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondMenuList.getLayoutParams();
        // For example, on a 1920-pixel screen where 175dp comes to 525 px, the category list is
        // 1395 px high.
        params.height = BaseUtil.getHeightPixels(getActivity()) - BaseUtil.dpToPx(activity,175);
        secondMenuList.setLayoutParams(params);
        // Created once and kept, so the categories set by init survive a recreated view.
        if (onceMenuAdapter == null) {
            onceMenuAdapter = new OnceMenuAdapter(activity, cate);
        }
        secondMenuList.setAdapter(onceMenuAdapter);
        secondMenuList.setOnItemClickListener(listener);
        scList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // canScrollVertically with -1 checks upward and with 1 checks downward; a list
                // that cannot move up is at its top.
                isGoodsListTop = !ViewCompat.canScrollVertically(scList, -1);
                isGoodsListButtom = !ViewCompat.canScrollVertically(scList, 1);
            }
        });
        secondMenuList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                isMeunListTop = !ViewCompat.canScrollVertically(secondMenuList, -1);
                isMeunListButtom = !ViewCompat.canScrollVertically(secondMenuList, 1);
            }
        });
        scList.setInterceptInterface(new CustomInterceptListView.InterceptInterface() {
            @Override
            public void interceptDown() {
                // On touch down, the flags of the list being touched become the intercept flags,
                // so the goods list and the category list each report their own edges.
                isInterceptTop = isGoodsListTop;
                isInterceptButtom = isGoodsListButtom;
            }
        });
        secondMenuList.setInterceptInterface(new CustomInterceptListView.InterceptInterface() {
            @Override
            public void interceptDown() {
                isInterceptTop = isMeunListTop;
                isInterceptButtom = isMeunListButtom;
            }
        });
        // Registered on the activity here and unregistered in onDestroyView, giving one
        // registration per created view.
        initReceiver();
    }

    @Override
    public void httpData() {
        // Reads the shop from ShopActivity at call time, so each request uses whatever shop that
        // activity currently holds.
        presenter.getGoodsList(((ShopActivity)getActivity()).shop.getId(), pageNum, searchKey, catId);
    }

    /**
     * Categories are copied into the adapter's list; a null or empty list hides the content and
     * shows layoutNull without loading.
     */
    public void init(List<BeCate> cate) {
        apScList.setShop(((ShopActivity) getActivity()).shop);
        List<BeCate> cates = cate;
        this.cate.clear();
        if (null != cates && cates.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            layoutNull.setVisibility(View.GONE);
            this.cate.addAll(cates);
            // A shop whose collect number parses below 1 starts on the second category, otherwise
            // on the first. For example, a collect number of "0" selects index 1 and, with at
            // least two categories, uses that category's id as catId; with a single category,
            // catId keeps its previous value.
            if (ParseUtil.parseInt(((ShopActivity) getActivity()).shop.getCollectNum()) < 1) {
                onceMenuAdapter.setOneSelectImte(1);
                positionTemp = 1;
                if (cate.size() > 1) {
                    this.catId = cate.get(1).getId();
                }
            } else {
                onceMenuAdapter.setOneSelectImte(0);
                positionTemp = 0;
                this.catId = cate.get(0).getId();
            }
            onceMenuAdapter.notifyDataSetChanged();
            showfxDialog();
            httpData();
        } else {
            contentLayout.setVisibility(View.GONE);
            layoutNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshGoodsList(List<BeGoods> goodss, int state) {
        // The indicator is stopped first, whatever the result.
        finishRefreshAndLoadMoer(state);
        // Page 1 replaces the goods. pageNum advances only when rows come back, so an empty page
        // leaves it unchanged for the next load-more.
        if (pageNum == 1) {
            this.goodss.clear();
        }
        if (null != goodss && goodss.size() > 0) {
            this.goodss.addAll(goodss);
            pageNum++;
        }
        apScList.notifyDataSetChanged();
    }

    @Override
    public void requestError(int state, String msg) {
        super.requestError(state, msg);
        if (state == 1) {
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page.
        if (((ShopActivity) getActivity()).shop != null) {
            pageNum = 1;
            showfxDialog();
            httpData();
        }
    }


    /**
     * 购物车界面刷新通知
     */
    private BroadcastReceiver shopCartBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action redraws the cart; StringUtil.sameStr compares the action string.
            if (StringUtil.sameStr(intent.getAction(), "cn.tianbao.yg.client.shopcart.refresh")) {
                shopcartView.setViewDate();//显示样式
                shopcartView.notifyDataSetChanged();//购物车列表
            }
        }
    };

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tianbao.yg.client.shopcart.refresh");
        activity.registerReceiver(shopCartBroadcast, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed together with the view, not with the fragment.
        activity.unregisterReceiver(shopCartBroadcast);
    }

    @Override
    public void countEditCallback(String goodsId, String goodsSpecId, String price, String quantity) {
        // The argument order changes here: the presenter takes quantity before price.
        presenter.addCartGoods(goodsId, goodsSpecId, quantity, price, getActivity());
    }

    @Override
    public void clearAllGoods() {
        presenter.clearCart(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unlike the receiver, the presenter is released only when the fragment itself is
        // destroyed.
        if (presenter != null) {
            presenter.onUnsubscribe();
        }
        presenter = null;
        super.onDestroy();
    }
}
