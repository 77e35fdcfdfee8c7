/*
 * Lists nearby markets for the user to switch to. On create it starts locating, and the location
 * callback triggers the single list request, whether or not locating worked. Tapping a market
 * stores it in AppInfo.selMarkets, posts a BeEventDefault with code 2 on EventBus, returns the
 * market as the RESULT_OK extra "_object" and closes the screen. Load-more is turned off.
 */
package com.valbevik.zaoedian.market.ui.bazaar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.base.bean.BeEventDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.bazaar.adapter.ApMarkets;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 集市列表
 */
public class MarketsActivity extends LocationActivity {
    TextView tv_null;
    ListView listView;
    private MarketsPresenter presenter;
    private ApMarkets adapter;
    /**
     * The adapter reads this list, so it is refilled in place.
     */
    private List<BeMarkets> marketsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MarketsPresenter(context);
        onBack();
        setTitle("切换市场");
        initRefresh();
        adapter = new ApMarkets(this, marketsList);
        tv_null.setText("暂无数据");
        listView.setEmptyView(tv_null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared selection is set before the event is posted, so subscribers can read
                // the new market.
                AppInfo.selMarkets = marketsList.get(position);
                EventBus.getDefault().post(new BeEventDefault(2, ""));
                Intent it = new Intent();
                // The cast assumes BeMarkets is Serializable; otherwise it throws
                // ClassCastException here.
                it.putExtra("_object", (Serializable) marketsList.get(position));
                setResult(RESULT_OK, it);
                finishActivity();
            }
        });
        // The market list comes in a single request, so paging is switched off.
        mRefresh.setLoadMore(false);
        showfxDialog();
        // Loading starts from onReceiveLocation, not from here.
        startLocation();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_markets);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // A failed location only raises a toast; the request still goes out with whatever lat and
        // lng hold.
        if (!isLocation) ToastUtil.showToast(context, "位置获取失败");
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        presenter.httpMarketsList("" + lat, "" + lng);
    }


    @Override
    public void httpSucceedList(int flag, List list, int lastPage) {
        super.httpSucceedList(flag, list, lastPage);
        // Passes 1 as the last-page value, the same as the presenter reports for this list.
        finishRefreshAndLoadMoer(1);
        if (mPageNum == 1) marketsList.clear();
        // A null result leaves the list empty, and the empty view then shows.
        if (list != null) marketsList.addAll((List<BeMarkets>) list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to the empty-state text, so a tap on it retries the request.
     */
    public void onClickView(View v) {
        showfxDialog();
        httpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onUnsubscribe();
    }
}
