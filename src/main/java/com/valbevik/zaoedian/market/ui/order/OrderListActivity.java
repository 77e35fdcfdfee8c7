/*
 * Shows a paged, searchable list of orders, optionally filtered by a status id string passed in
 * the launching intent. onCreate picks the title from that string, wires the shop search box and
 * voice input, and attaches the adapter. Each fetch goes through OrderListPresenter, which reports
 * back through the OrderListView callbacks below. The inherited page counter mPageNum is reset to
 * 1 whenever the list must be rebuilt. getOrderList uses that counter together with isSearch to
 * decide whether to replace or append the rows held in stores.
 */
package com.valbevik.zaoedian.market.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.presenter.OrderListPresenter;
import com.valbevik.zaoedian.market.ui.order.adapter.ApOrderList;
import com.valbevik.zaoedian.market.ui.order.bean.BaseOrder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderList;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.view.OrderListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends FxActivity implements OrderListView {

    private ApOrderList apOrderList;   //订单列表适配器
    public OrderListPresenter presenter;

    /**
     * Cleared and refilled in place after being handed to ApOrderList, never replaced by a new
     * list.
     */
    private List<BeOrderList> stores = new ArrayList<>();

    private String statusId, currentSearchKey;    //状态ID
    /**
     * Set by each search edit and consumed by the next getOrderList, which then clears the rows
     * before adding results.
     */
    private boolean isSearch = false;    //判断是否搜索


    /**
     * Package-private so OrderListActivity_ViewBinding can assign these fields.
     */
    ListView storeGroup;
    ClearEditText inputSearchText;   //搜索输入框
    ImageView vSpeech;    //搜索语音按钮
    RelativeLayout serachEdit;  //搜索输入框布局
    private SpeechUtil speechUtil;  //语音听写工具类

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new OrderListPresenter(this, this);
        statusId = getIntent().getStringExtra("_ids");
        // Only exact matches on the comma-separated codes pick a title, so "2,1,9" or any unknown
        // set falls through to the same title as "1,2,9". A missing or empty extra shows the
        // general orders title, and that null or empty status is still passed on to the presenter.
        if (statusId != null && !"".equals(statusId)) {
            if ("6".equals(statusId)) {
                setTitle("待支付订单");
            } else if ("1,2,9".equals(statusId)) {
                setTitle("待收货订单");
            } else if ("3,5".equals(statusId)) {
                setTitle("已完成订单");
            } else if ("4".equals(statusId)) {
                setTitle("已取消订单");
            } else {
                setTitle("待收货订单");
            }
        } else {
            setTitle(R.string.fx_tit_mine_order);
        }
        initRefresh();

        serachEdit.setVisibility(View.VISIBLE);
        inputSearchText.setHint("根据店铺搜索");
        inputSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a fresh search from page 1 with no delay, so typing five
                // characters issues five requests.
                currentSearchKey = s.toString();
                mPageNum = 1;
                isSearch = true;
                httpData();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        vSpeech.setVisibility(View.VISIBLE);
        speechUtil = new SpeechUtil(context, new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String str) {
                // Setting the text fires the watcher above, so a recognised phrase runs a search
                // with no further step.
                inputSearchText.setText(str);
                // Puts the cursor after the inserted text.
                inputSearchText.setSelection(inputSearchText.getText().length());

            }
        });
        vSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechUtil.startSpeech();
            }
        });

        TextView tvNull = getView(R.id.tv_null);
        tvNull.setText(R.string.fx_null_order);
        storeGroup.setEmptyView(tvNull);

        apOrderList = new ApOrderList(context, stores, this);
        storeGroup.setAdapter(apOrderList);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every time the screen is shown, the list reloads from page 1.
        showfxDialog();
        mPageNum = 1;
        httpData();
    }


    @Override
    public void httpData() {
        presenter.getOrderList(statusId, currentSearchKey, mPageNum);
    }

    @Override
    public void getOrderList(List<BeOrderList> beStores, int pageTotal) {
        // Refresh and load-more states are closed with the page total before the rows change.
        finishRefreshAndLoadMoer(pageTotal);
        // Page 1 or a new search replaces the rows, and any later page appends. Example: a search
        // returns 10 rows, loading page 2 with 10 more leaves 20, and typing another character
        // clears back to that search's first page.
        if (isSearch || mPageNum == 1) {
            stores.clear();
            isSearch = false;
        }
        // A null or empty result adds nothing; after the clearing above, this leaves the list
        // empty, so tvNull is shown.
        if (beStores != null && beStores.size() > 0) {
            stores.addAll(beStores);
        }
        apOrderList.notifyDataSetChanged();
    }

    @Override
    public void requestError(int type, String message) {
        super.requestError(type, message);
        // Only type 1 errors close the refresh state, passing 1 as the page total.
        if (type == 1) {
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void updateOrderStatus(BaseOrder baseOrder) {
        // Only redraws and refetches nothing, so a change appears only if the row objects already
        // hold it.
        apOrderList.notifyDataSetChanged();

    }

    @Override
    public void deteleOrder(BaseOrder baseOrder) {
        // A deletion reloads from page 1 instead of removing the row locally.
        mPageNum = 1;
        httpData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base class's teardown runs.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
