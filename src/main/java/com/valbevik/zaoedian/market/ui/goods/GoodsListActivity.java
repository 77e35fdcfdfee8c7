/*
 * Shows a searchable, sortable, paged goods list that can switch between a one-column list and a
 * two-column grid. Both adapters wrap the same list, so each result updates one shared list and
 * both adapters are notified. Editing the search text, picking a sort tab, or a 201 or 206 success
 * each resets to page 1 and calls httpData, which asks GoodsListPresenter for that page. The 205
 * list result then replaces or extends the shared list. Item taps either change cart quantities
 * through ShoppingCartPresenter or open the goods details page.
 */
package com.valbevik.zaoedian.market.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.presenter.goods.ShoppingCartPresenter;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.goods.adapter.GoodsListAdapter;
import com.valbevik.zaoedian.market.ui.goods.presenter.GoodsListPresenter;
import com.valbevik.zaoedian.market.ui.main.adapter.ApSalesGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.watcher.FxText;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商品列表
 */

public class GoodsListActivity extends FxActivity {

    private GoodsListPresenter presenter;
    private ShoppingCartPresenter cartPresenter;
    /**
     * Shared by adapter and salesAdapter; cleared on page 1 and appended to on later pages.
     */
    private List<BeGoods> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    /**
     * Sort key sent with every request; replaced by the tag of the clicked sort tab.
     */
    private String sortType = "0";
    private ApSalesGoods salesAdapter;
    /**
     * false, the default, shows the linear list with adapter; true shows the two-column grid with
     * salesAdapter.
     */
    private boolean listIsShowTable;

    /**
     * These views are assigned by GoodsListActivity_ViewBinding, not in this class.
     */
    EmptyRecyclerView recycler;
    ClearEditText inputSearchText;
    LinearLayout ll_x, searchLayout;
    TextView toolRight;
    List<TextView> tvList;
    ImageView vSpeech;
    private String catId;
    /**
     * Read from the "_type" extra; only 2 starts a load from onCreate, and 1 also makes httpData
     * refuse to search when the search-box check fails.
     */
    private int pageType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsListPresenter(this);
        cartPresenter = new ShoppingCartPresenter(this);

        onBack();
        // The bound views are first used after super.onCreate, so they must be set by then.
        searchLayout.setVisibility(View.VISIBLE);
        toolRight.setVisibility(View.VISIBLE);
        vSpeech.setVisibility(View.GONE);
        inputSearchText.setHint("请输入商品名称");
        pageType = getIntent().getIntExtra("_type", 0);
        catId = getIntent().getStringExtra("_ids");

        // Quantity edits in the list adapter go straight to the cart presenter.
        adapter = new GoodsListAdapter(context, list, new GoodsListAdapter.GoodsNumEdit() {
            @Override
            public void goodsNumEdit(String goodsId, String num) {
                cartPresenter.editCartNum(goodsId, num, "");
            }
        });
        salesAdapter = new ApSalesGoods(context, list);
        adapter.setOnItemClick(onItemClick);
        salesAdapter.setOnItemClick(onItemClick);

        recycler.setEmptyView(tvNull);
        recycler.setPadding(20, 20, 20, 20);
        initRefresh();
        // Applies the starting layout, which is the linear list because listIsShowTable starts
        // false.
        setListShowTab();
        if (pageType == 1)
            ll_x.setVisibility(View.VISIBLE);
        else if (pageType == 2) {
            ll_x.setVisibility(View.VISIBLE);
            showfxDialog();
            httpData();
        }

        inputSearchText.addTextChangedListener(new FxText() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit restarts at page 1, so the next list result replaces the shown goods
                // instead of appending to them.
                mPageNum = 1;
                httpData();
            }
        });

    }

    /**
     * Swaps both the layout manager and the adapter; the toolbar icon shows the other mode, for
     * example the grid icon while the list is shown.
     */
    public void setListShowTab() {
        if (listIsShowTable) {
            recycler.setLayoutManager(new GridLayoutManager(context, 2));
            recycler.setAdapter(salesAdapter);
            toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_list, 0, 0, 0);
            salesAdapter.notifyDataSetChanged();
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(context));
            toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_grid, 0, 0, 0);
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void httpData() {
        super.httpData();
        // In search mode (pageType 1), a failed search-box check empties the list and sends no
        // request; both adapters are notified because they share that list.
        if (pageType == 1) {
            if (!CheckUtil.checkEditText(context, inputSearchText)) {
                dismissfxDialog();
                finishRefreshAndLoadMoer(1);
                list.clear();
                adapter.notifyDataSetChanged();
                salesAdapter.notifyDataSetChanged();
                return;
            }
        }
        // catId comes from the "_ids" extra, the query from the search box and the page from
        // mPageNum.
        presenter.httpGetGoodsList(catId, CheckUtil.getTextString(inputSearchText), sortType, "0", mPageNum);
    }

    @Override
    public void httpSucceed(int fla, Object object) {
        super.httpSucceed(fla, object);
        // Flag 206 shows the returned String and reloads from page 1. Flag 201 reloads from page 1
        // too.
        if (fla == 206) {
            showToast((String) object);
            mPageNum = 1;
            httpData();
        } else if (fla == 201) {
            mPageNum = 1;
            httpData();
        }
    }

    @Override
    public void httpSucceedList(int flag, List list, int mPageNum) {
        super.httpSucceedList(flag, list, mPageNum);
        // Example: with mPageNum 1, a result of 10 goods replaces the list; with mPageNum 2, the
        // next 10 are appended, giving 20. The clear test reads the field this.mPageNum, not the
        // parameter.
        if (flag == 205) {
            finishRefreshAndLoadMoer(mPageNum);
            if (this.mPageNum == 1)
                this.list.clear();
            // A null or empty page leaves the list unchanged, which means empty after a page-1
            // clear.
            if (list != null && list.size() > 0)
                this.list.addAll(list);
            adapter.notifyDataSetChanged();
            salesAdapter.notifyDataSetChanged();
        }
    }


    private OnRecyclerOnItemClick onItemClick = new OnRecyclerOnItemClick() {
        @Override
        protected void onItemClick(View view, int position) {
            // position indexes the shared list that both adapters show, so it holds in either
            // layout mode.
            final BeGoods bean = list.get(position);
            switch (view.getId()) {
                case R.id.tv_addToCar:
                    showfxDialog();
                    cartPresenter.httpAddInToShoppingCart(bean.getObjectId() + "", 1, "");
                    break;
                case R.id.im_jia:
                    // A sale flag of "0" blocks the add and only shows a toast; the minus button
                    // sends -1 without that check.
                    if (StringUtil.sameStr(bean.getSaleFlag(), "0")) {
                        ToastUtil.showToast(context, "该商品已下架");
                    } else {
                        cartPresenter.httpAddInToShoppingCart(bean.getObjectId() + "", 1, "");
                    }
                    break;
                case R.id.im_jian:
                    cartPresenter.httpAddInToShoppingCart(bean.getObjectId() + "", -1, "");
                    break;
                default:
                    // Any other view id opens the details page for this item's object id and shop
                    // id.
                    ZpJumpUtil.getInstance().startGoodsDetailsPage(context, bean.getObjectId(), bean.getShopId());
                    break;
            }
        }
    };


    public void onClick(View view) {
        if (view.getId() == R.id.tool_right) {
            // Flips between grid and list and re-applies the layout; other ids, including vSpeech,
            // which is also bound to this method, do nothing.
            listIsShowTable = !listIsShowTable;
            setListShowTab();
        }
    }

    public void onClickTextList(View view) {
        // For example, clicking tv3 loads page 1 sorted by tv3's tag; tv3 gets the underline
        // drawable and every other tab loses its own.
        for (TextView tv : tvList) {
            if (view.getId() == tv.getId()) {
                mPageNum = 1;
                sortType = (String) tv.getTag();
                showfxDialog();
                httpData();
            }
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, view.getId() == tv.getId() ? R.drawable.draw_app_bottom : 0);
        }
    }
}
