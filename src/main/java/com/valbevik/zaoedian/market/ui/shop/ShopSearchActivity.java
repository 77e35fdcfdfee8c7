/*
 * Searches one shop's goods by typed or spoken text and shows the result pages in a list next to a
 * shop-cart view. onCreate reads the shop from the launching intent, then sets up the list
 * adapter, the search box listeners and a cart-refresh broadcast receiver. Each search resets to
 * page 1 and asks StoreSearchPresenter for goods, which come back through refreshGoodsList. A
 * quantity parsed out of the search text is kept in num and copied onto the returned goods when it
 * is above 1. Cart edits made in the list come back through the GoodsOperateInterface callbacks
 * and go to the same presenter.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.custom.cart.GoodsOperateInterface;
import com.valbevik.zaoedian.market.custom.cart.ShopCartView;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.presenter.StoreSearchPresenter;
import com.valbevik.zaoedian.market.ui.shop.adapter.ApSearchGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.view.StoreView;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends FxActivity implements GoodsOperateInterface, StoreView {

    @BindView(R.id.inputSearchText)
    ClearEditText inputSearchText;
    @BindView(R.id.vSpeech)
    ImageView vSpeech;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Key sent with each request. search replaces it with the name part of the box text, and
     * clearing the box sets it to a single space.
     */
    String currentSearchKey;

    private ApSearchGoods apShopping;

    private BeShop data;

    public StoreSearchPresenter presenter;
    SpeechUtil speechUtil;
    /**
     * Quantity parsed from the search text, kept as a string. refreshGoodsList applies it only
     * when it parses to more than 1, so the default 1.0 leaves goods untouched.
     */
    private String num = "1.0";
    @BindView(R.id.search_listview)
    ListView searchListview;
    @BindView(R.id.shopcartView)
    ShopCartView shopcartView;
    /**
     * Redraws the result list and the cart view when the cart-refresh action arrives, so cart
     * changes made elsewhere show here. It is registered in initReceiver and removed in onDestroy.
     */
    private BroadcastReceiver shopCartBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtil.sameStr(intent.getAction(), "cn.tianbao.yg.client.shopcart.refresh")) { //更新购物车
                apShopping.notifyDataSetChanged();
                shopcartView.notifyDataSetChanged();
                shopcartView.setViewDate();
            }
        }
    };
    /**
     * Backing list shared with the adapter. refreshGoodsList clears and appends in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<BeGoods> searchGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        // The presenter must exist before initSearch, since its listeners and httpData call it.
        presenter = new StoreSearchPresenter(this, this);
        searchLayout.setVisibility(View.VISIBLE);
        // The shop must be present under _object, because the adapter gets it and httpData reads
        // its id for every request.
        data = (BeShop) getIntent().getSerializableExtra("_object");
        shopcartView = getView(R.id.shopcartView);
        shopcartView.setViewDate();
        shopcartView.setParams(this);
        initSearchListView();
        initSearch();
        initReceiver();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_search);
    }

    /**
     * 添加广播
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.tianbao.yg.client.shopcart.refresh");
        // Registered on context, the same object onDestroy unregisters from, so the two calls stay
        // paired.
        context.registerReceiver(shopCartBroadcast, intentFilter);
    }

    public void initSearchListView() {
        initRefresh();
        TextView llNull = getView(R.id.tv_null);
        searchListview.setEmptyView(llNull);
        apShopping = new ApSearchGoods(context, searchGoods, shopcartView, this);
        apShopping.setStore(data);
        searchListview.setAdapter(apShopping);
    }

    @Override
    public void httpData() {
        // Sends the shop id, current page and key. The result arrives in refreshGoodsList.
        presenter.getGoodsList(data.getId(), mPageNum, currentSearchKey, "", this);
    }


    @Override
    protected void onDestroy() {
        // Stops pending presenter work, then drops the receiver, before the base teardown runs.
        presenter.onUnsubscribe();
        context.unregisterReceiver(shopCartBroadcast);
        super.onDestroy();
    }


    /**
     * 搜索框搜索
     */
    public void initSearch() {
        inputSearchText.setFocusable(true);
        inputSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按下键盘上的搜索键时执行搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(true);
                    return true;
                }
                return false;
            }
        });
        inputSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Every non-empty change runs a fresh page-1 search, so each typed character sends
                // a request.
                if (!StringUtil.isEmpty(sequence.toString())) {
                    search(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                // An emptied box bypasses search, which would only show a toast for empty text.
                // Instead it resets quantity and page and requests with a single-space key.
                if ("".equals(str.toString())) {
                    currentSearchKey = " ";
                    num = "1.0";
                    mPageNum = 1;
                    presenter.getGoodsList(data.getId(), mPageNum, currentSearchKey, "", ShopSearchActivity.this);
                }
            }
        });
        vSpeech.setVisibility(View.VISIBLE);
        speechUtil = new SpeechUtil(this, new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String speechStr) {
                // Splits the spoken text. The part ParseUtil.chinesename returns is the name, and
                // the remainder, once that part is removed, is converted to a number.
                String str = ParseUtil.chinesename(speechStr, false);
                num = (ParseUtil.chineseNumber2Int(speechStr.replaceAll(str, "")) + "");
                // setText fires the TextWatcher, whose search(true) splits off the quantity and
                // searches by the name.
                inputSearchText.setText(str + num);
                inputSearchText.setSelection(inputSearchText.getText().length());
            }
        });
        vSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechUtil.startSpeech();
            }
        });
    }

    /**
     * Returns true only when the box is empty and a toast was shown. Otherwise it starts a page-1
     * request and returns false.
     */
    private boolean search(boolean next) {
        currentSearchKey = inputSearchText.getText().toString();
        if (StringUtil.isEmpty(currentSearchKey)) {
            ToastUtil.showToast(this, getString(R.string.fx_toast_serach));
            return true;
        }
        if (next) {
            // With next set, the box text is split into a name, which becomes the key, and a
            // remainder, which is converted to the quantity in num.
            String str = ParseUtil.chinesename(currentSearchKey, true);
            num = ParseUtil.chineseNumber2Int(currentSearchKey.replaceAll(str, "")) + "";
            currentSearchKey = str;
        }
        mPageNum = 1;
        httpData();
        return false;
    }


    @Override
    public void countEditCallback(String goodsId, String qty, String insId, String shopId) {
        // The presenter takes the shop id before insId, so the last two arguments swap order here.
        presenter.addCartGoods(goodsId, qty, shopId, insId);
    }

    @Override
    public void clearAllGoods() {
        presenter.clearCart(this);
    }

    @Override
    public void refreshGoodsList(List<BeGoods> listGoods, int maxPage) {
        finishRefreshAndLoadMoer(maxPage);
        // Page 1 replaces the list, and later pages append to it.
        if (mPageNum == 1) {
            searchGoods.clear();
        }
        if (listGoods != null && listGoods.size() > 0) {
            searchGoods.addAll(listGoods);
            // Only the newly received page gets the quantity. For example, num "3" parses to 3,
            // which is above 1, so each new item's edit number becomes "3". "1.0" leaves the items
            // as they were.
            if (ParseUtil.parseDouble(num) > 1) {
                for (BeGoods good : listGoods) {
                    good.setEditTempNum(num);
                }
            }
        }
        apShopping.notifyDataSetChanged();
    }

}
