/*
 * Shows the shops of one market, fetched a page at a time through MarketsPresenter, in one of two
 * modes read from the launching intent. Mode 1 opens filtered by a classify passed in and loads at
 * once. Mode 2 shows a search bar and loads only when the user searches. The filters (hall id, the
 * two sort flags and the search text) live in fields that every request sends. Each trigger (the
 * search button, the classify dialog, the two sort tabs) resets the page to 1, shows the progress
 * dialog and calls httpData. Results return through httpSucceedList under flag 205.
 */
package com.valbevik.zaoedian.market.ui.bazaar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarketsShop;
import com.valbevik.zaoedian.market.ui.bazaar.dialog.SelBazaarDialog;
import com.valbevik.zaoedian.market.ui.main.adapter.BazaarAdapter;
import com.valbevik.zaoedian.market.util.CheckUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场的市场详情
 */
public class BazaarActivity extends LocationActivity {
    ClearEditText inputSearchText;
    TextView toolRight;
    LinearLayout searchLayout;
    ImageView vSpeech;
    LinearLayout ll_1;
    TextView selClassify;
    TextView tvCollection;
    TextView tvViewNum;
    EmptyRecyclerView recycler;
    private MarketsPresenter presenter;
    private BazaarAdapter bazaarAdapter;
    /**
     * The adapter is built on this same instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<BeMarketsShop> shopList = new ArrayList<>();
    protected List<BeBazaarClassify> classifyList = new ArrayList<>();
    private SelBazaarDialog dialog;
    private String classifyName;
    private String marketId;
    /**
     * An empty string here and in the two sort fields below means no filter or no ordering, and is
     * sent to the server as an empty value.
     */
    private String halli = "";
    private String orderByView = "";
    private String orderByCollect = "";
    //1 分类  2 搜索
    private int pageType;
    private BeBazaarClassify classify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MarketsPresenter(context);
        // The market id is read once and sent with every shop request.
        marketId = getIntent().getStringExtra("_ids_store");
        pageType = getIntent().getIntExtra("_type", 0);
        onBack();
        if (pageType == 1) {
            // Mode 1 needs both serializable extras; a missing _object makes classify null, and
            // classify.getId() then throws.
            classify = (BeBazaarClassify) getIntent().getSerializableExtra("_object");
            classifyList = (List<BeBazaarClassify>) getIntent().getSerializableExtra("_list");
            halli = classify.getId();
            classifyName = classify.getName();
            setTitle(classifyName);
            ll_1.setVisibility(View.VISIBLE);
            selClassify.setText(classifyName);
            httpData();
        } else if (pageType == 2) {
            // Search mode requests nothing here; the first load waits for the search button.
            searchLayout.setVisibility(View.VISIBLE);
            toolRight.setVisibility(View.VISIBLE);
            toolRight.setText("搜索");
            vSpeech.setVisibility(View.GONE);
            inputSearchText.setHint("请输入店铺名称");
            ll_1.setVisibility(View.GONE);
        }
        initRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setNestedScrollingEnabled(false);
        bazaarAdapter = new BazaarAdapter(context, shopList);
        initRecycler(recycler, bazaarAdapter);
        recycler.setEmptyView(tvNull);
        bazaarAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                // The position indexes shopList directly, since the adapter is backed by the same
                // list.
                ZpJumpUtil.getInstance().startShopActivity(context, shopList.get(position).getId());
            }
        });

        // The dialog's sort choices go through httpCollNum, like the two tabs, so both paths keep
        // the same highlight and flags.
        dialog = new SelBazaarDialog(this) {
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
            public void selClassifyItem(String id, String name) {
                super.selClassifyItem(id, name);
                // An empty id means "all": it clears the hall filter and puts the default label
                // back.
                if (StringUtil.isEmpty(id)) {
                    selClassify.setText("分类");
                    halli = "";
                } else {
                    selClassify.setText(name);
                    halli = id;
                }
                // Going back to page 1 makes httpSucceedList replace the list instead of appending
                // to it.
                mPageNum = 1;
                showfxDialog();
                httpData();
            }
        };
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_bazaar);
    }

    @Override
    public void httpData() {
        super.httpData();
        // In search mode, when CheckUtil.checkEditText rejects the search box, the list is emptied
        // and the refresh is ended without any request.
        if (pageType == 2 && !CheckUtil.checkEditText(context, inputSearchText)) {
            dismissfxDialog();
            finishRefreshAndLoadMoer(1);
            shopList.clear();
            bazaarAdapter.notifyDataSetChanged();
            return;
        }
        // lat and lng come from LocationActivity and are turned into strings. The search text is
        // sent in both modes.
        presenter.httpGetMarketsDetails("" + lat, "" + lng
                , marketId, mPageNum, halli, orderByCollect, orderByView, CheckUtil.getTextString(inputSearchText));
    }

    /**
     * The view binding wires this to the search button, the classify label and both sort tabs.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right:
                mPageNum = 1;
                showfxDialog();
                httpData();
                break;
            case R.id.selClassify:// 分类
                dialog.show(classifyList);
                break;
            case R.id.tv_collection: // 收藏
                httpCollNum(1);
                break;
            case R.id.tv_viewNum:// 人气
                httpCollNum(2);
                break;
        }
    }

    /**
     * @param type 1:收藏  2：人气
     */
    public void httpCollNum(int type) {
        // The two sorts exclude each other. For example, type 2 sets orderByView to "1" and
        // orderByCollect to "", and highlights the view-count tab. Any other type leaves the flags
        // as they are but still reloads page 1.
        if (type == 1) {
            orderByView = "";
            orderByCollect = "1";
            tvCollection.setTextColor(context.getResources().getColor(R.color.fx_app_bg));
            tvViewNum.setTextColor(context.getResources().getColor(R.color.col_6c));
        } else if (type == 2) {
            orderByView = "1";
            orderByCollect = "";
            tvCollection.setTextColor(context.getResources().getColor(R.color.col_6c));
            tvViewNum.setTextColor(context.getResources().getColor(R.color.fx_app_bg));
        }
        mPageNum = 1;
        showfxDialog();
        httpData();
    }


    @Override
    public void httpSucceedList(int flag, List list, int lastPage) {
        super.httpSucceedList(flag, list, lastPage);
        // 205 is the flag the presenter uses for shop-list results.
        if (flag == 205) {
            finishRefreshAndLoadMoer(lastPage);
            // Page 1 replaces the list and later pages append to it. An empty or null page still
            // refreshes the adapter.
            if (mPageNum == 1) shopList.clear();
            if (list != null && list.size() > 0) shopList.addAll((List<BeMarketsShop>) list);
            bazaarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions when the activity is destroyed.
        presenter.onUnsubscribe();
    }
}
