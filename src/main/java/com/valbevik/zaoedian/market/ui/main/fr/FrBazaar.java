/*
 * Shows one market as a banner carousel, a paged category grid and a paged list of shops, with
 * sorting by collection or view count and filtering by category. onViewCreated registers for
 * EventBus, builds the presenter, reads the market from AppInfo.selMarkets, wires the views and
 * requests the categories and the first page of details. httpData reads the shared fields
 * marketId, pageNum, halli, orderByCollect and orderByView, so every sort, filter or market change
 * sets them, resets pageNum to 1 and calls httpData again. Results come back through httpSucceed
 * for banners and categories and httpSucceedList for shops.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.base.bean.BeEventDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.custom.viewpage.CirclePageIndicator;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.bazaar.MarketsActivity;
import com.valbevik.zaoedian.market.ui.bazaar.MarketsPresenter;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarEntity;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarketsShop;
import com.valbevik.zaoedian.market.ui.bazaar.dialog.SelBazaarDialog;
import com.valbevik.zaoedian.market.ui.main.adapter.BazaarAdapter;
import com.valbevik.zaoedian.market.ui.main.adapter.ClassifyVpAp;
import com.valbevik.zaoedian.market.ui.main.adapter.RollViewpagerAdapter;
import com.valbevik.zaoedian.market.ui.main.bean.BeBanner;
import com.valbevik.zaoedian.market.util.OneToTwoUtils;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集市
 */
public class FrBazaar extends FxFragment {

    /**
     * Request code passed when opening MarketsActivity for a result.
     */
    private static final int REQUEST_BAZAAR_ID = 1001;
    ImageView imgSwitch;
    RollPagerView rollPagerView;
    ViewPager diaVp;
    CirclePageIndicator wlIndicator;
    EmptyRecyclerView recycler;
    TextView selClassify;
    TextView tvCollection;
    TextView tvViewNum;

    // 轮播数据
    private List<BeBanner> bannerList = new ArrayList<>();
    /**
     * The adapter wraps bannerList itself, so the carousel updates by clearing and refilling that
     * list and then notifying.
     */
    private RollViewpagerAdapter bannerAdapter;

    /**
     * Backed by lists and notified after httpSucceed rebuilds it.
     */
    private ClassifyVpAp classifyVpAp;

    // 轮播分类数据
    private List<List<BeBazaarClassify>> lists = new ArrayList<>();

    /**
     * Backed by shopList, where page 1 replaces the contents and later pages append.
     */
    private BazaarAdapter bazaarAdapter;
    // 店铺数据
    private List<BeMarketsShop> shopList = new ArrayList<>();

    /**
     * Flat category list, also handed to the category dialog and to the bazaar activity when a
     * category is tapped.
     */
    protected List<BeBazaarClassify> classifyList = new ArrayList<>();

    /**
     * Sort keys sent with every details request; httpCollNum sets one of them to "1" and clears
     * the other.
     */
    private String orderByView = "";
    private String orderByCollect = "";
    /**
     * Selected category id used as a filter, set by the dialog's selClassifyItem.
     */
    private String halli = "";
    private MarketsPresenter presenter;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_bazaar, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check keeps a repeated onViewCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new MarketsPresenter(this);

        // AppInfo.selMarkets must be non-null here; its name becomes the title and its id becomes
        // the marketId used by every request.
        setFxTtitle(AppInfo.selMarkets.getName());
        marketId = AppInfo.selMarkets.getId();
        initUI();
        // Categories are requested separately from the paged details that httpData fetches.
        presenter.httpGetMarketsClassify(marketId);
        // The dialog callbacks reuse the same paths as the on-screen buttons: selColl and selNum
        // call httpCollNum with 1 and 2.
        selBazaarDialog = new SelBazaarDialog(getContext()) {
            @Override
            public void selColl() {
                super.selColl();
                httpCollNum(1);
            }

            @Override
            public void selNum() {
                super.selNum();
                httpCollNum(2);
            }

            @Override
            public void selClassifyItem(String id, String itemName) {
                super.selClassifyItem(id, itemName);
                // An empty id clears the filter and restores the default label; otherwise the item
                // name is shown and its id becomes halli.
                if (StringUtil.isEmpty(id)) {
                    selClassify.setText("分类");
                    halli = "";
                } else {
                    selClassify.setText(itemName);
                    halli = id;
                }
                // A new filter starts again from page 1, so httpSucceedList replaces the shop list
                // instead of appending to it.
                pageNum = 1;
                showfxDialog();
                httpData();
            }
        };
        // First details request; later ones come from sorting, filtering and market changes in
        // this class.
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        // The coordinates are turned into strings by concatenation, and the current page, category
        // filter and both sort keys go with each request, so callers set them first.
        presenter.httpGetMarketsDetails(AppInfo.lat + "", AppInfo.lng + "", marketId, pageNum, halli, orderByCollect, orderByView, "");
    }

    /**
     * Receives every click bound in FrBazaar_ViewBinding and dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // 切换集市
            case R.id.img_switch:
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, MarketsActivity.class, null, REQUEST_BAZAAR_ID);
                break;
            // 分类弹出框
            case R.id.selClassify:
                // Shows the categories from the last httpSucceed, so the dialog list stays empty
                // until that response arrives.
                selBazaarDialog.show(classifyList);
                break;
            // 点击了收藏
            case R.id.tv_collection:
                httpCollNum(1);
                break;
            // 点击了浏览量
            case R.id.tv_viewNum:
                httpCollNum(2);
                break;
            // 搜索商品
            case R.id.seek_goods:
                // Opens the bazaar search with 2 and the current marketId and passes null for both
                // category arguments, unlike the category tap, which passes 1 with both.
                ZpJumpUtil.getInstance().startBazaarActivity(getContext(),2, marketId,null,null);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(BeEventDefault holder) {
        if (holder.getType() == 2) {
            BeMarkets patrol = AppInfo.selMarkets;
            setFxTtitle(patrol.getName());
            marketId = patrol.getId();
            presenter.httpGetMarketsClassify(marketId);
            showfxDialog();
            pageNum = 1;
            httpData();
        }
    }


    /**
     * Type 1 sorts by collection and highlights tvCollection, and type 2 sorts by view count and
     * highlights tvViewNum, with the other label set to col_6c. For example, httpCollNum(1) leaves
     * orderByCollect "1" and orderByView "", then reloads from page 1. Any other type skips these
     * changes but still reloads.
     */
    public void httpCollNum(int type) {
        if (type == 1) {
            orderByView = "";
            orderByCollect = "1";
            tvCollection.setTextColor(getContext().getResources().getColor(R.color.fx_app_bg));
            tvViewNum.setTextColor(getContext().getResources().getColor(R.color.col_6c));
        } else if (type == 2) {
            orderByView = "1";
            orderByCollect = "";
            tvCollection.setTextColor(getContext().getResources().getColor(R.color.col_6c));
            tvViewNum.setTextColor(getContext().getResources().getColor(R.color.fx_app_bg));
        }
        pageNum = 1;
        showfxDialog();
        httpData();
    }

    // 分类切换
    private SelBazaarDialog selBazaarDialog;
    /**
     * Id of the market shown; every request and jump from this fragment uses it.
     */
    private String marketId;


    private void initUI() {
        bannerAdapter = new RollViewpagerAdapter(bannerList);
        rollPagerView.setAdapter(bannerAdapter);
        rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.WHITE, Color.LTGRAY));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


        // A tapped category opens the bazaar activity with that category and the full
        // classifyList.
        classifyVpAp = new ClassifyVpAp(getContext(), lists, new ClassifyVpAp.VpOnClick() {
            @Override
            public void onVpItemClick(BeBazaarClassify data) {
                ZpJumpUtil.getInstance().startBazaarActivity(getContext(),1, marketId, data,classifyList);
            }
        });
        diaVp.setAdapter(classifyVpAp);
        // The indicator follows the pages of diaVp.
        wlIndicator.setViewPager(diaVp);


        recycler.setEmptyView(tvNull);
        initRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setNestedScrollingEnabled(false);
        bazaarAdapter = new BazaarAdapter(getContext(), shopList);
        initRecycler(recycler, bazaarAdapter);
        // 店铺点击事件
        bazaarAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // Opens the shop only when getShopId() returns true; the position indexes
                // shopList, which the adapter displays.
                if (getShopId()) {
                    ZpJumpUtil.getInstance().startShopActivity( activity,shopList.get(position).getId());
                }
            }
        });

    }

    @Override
    public void httpSucceed(int flag, Object data) {
        super.httpSucceed(flag, data);
        // Flag 10 carries a BeBazaarEntity with banners and categories.
        if (flag == 10) {
            BeBazaarEntity bean = (BeBazaarEntity) data;
            // Refilled in place because bannerAdapter holds this list instance.
            bannerList.clear();
            bannerList.addAll(bean.bannerList);
            if (bannerList.size() > 0) {
                rollPagerView.setVisibility(View.VISIBLE);
            } else {
                rollPagerView.setVisibility(View.GONE);
            }
            bannerAdapter.notifyDataSetChanged();

            // Both lists are cleared before the null check, so a response without categories
            // leaves the grid empty and the indicator's visibility unchanged.
            classifyList.clear();
            lists.clear();
            if (bean.categoryList != null) {
                classifyList.addAll(bean.categoryList);
                // The flat list is regrouped by OneToTwoUtils.oneToTwoShop with 10 as its size
                // argument, and the resulting inner lists feed classifyVpAp.
                lists.addAll(OneToTwoUtils.oneToTwoShop(classifyList, 10));
                // The indicator is hidden for a single page and shown again when there are more.
                if (lists.size() == 1) {
                    wlIndicator.setVisibility(View.GONE);
                } else {
                    wlIndicator.setVisibility(View.VISIBLE);
                }
            }

            classifyVpAp.notifyDataSetChanged();
        }
    }

    @Override
    public void httpSucceedList(int flag, List list, int count) {
        super.httpSucceedList(flag, list, count);
        // Flag 205 carries one page of shops, and its count goes to finishRefreshAndLoadMoer.
        if (flag == 205) {
            finishRefreshAndLoadMoer(count);
            // Page 1 replaces the list and later pages append: 10 shops on page 1 and then 10 on
            // page 2 leave 20 in shopList.
            if (pageNum == 1) {
                shopList.clear();
            }
            // A null or empty page adds nothing, but the adapter is still notified, so a cleared
            // page 1 shows as empty.
            if (list != null && list.size() > 0) {
                shopList.addAll(list);
            }
            bazaarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same isRegistered guard as onViewCreated, so unregistering is skipped when the
        // fragment is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
