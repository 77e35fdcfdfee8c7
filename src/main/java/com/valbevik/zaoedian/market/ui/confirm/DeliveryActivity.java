/*
 * Lists a shop's pickup points page by page through DeliveryPresenter and returns the tapped one
 * to the caller. It reads the current pickup id from "_object" and the shop id from "_ids". The
 * tapped BeDelivery goes back under "_message" with RESULT_OK. httpData asks for page mPageNum;
 * getDeliveryList replaces the list on page 1 and appends on later pages.
 */
package com.valbevik.zaoedian.market.ui.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.presenter.DeliveryPresenter;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;
import com.valbevik.zaoedian.market.ui.confirm.adapter.ApDeLivery;
import com.valbevik.zaoedian.market.ui.confirm.bean.BeDelivery;
import com.valbevik.zaoedian.market.ui.confirm.view.DeliveryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类: DeliveryActivity</br> 描述: 选择自提点</br>
 */

public class DeliveryActivity extends FxActivity implements DeliveryView {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_null)
    TextView textView;

    private ApDeLivery adapter;
    private String addressId, shopId;
    private DeliveryPresenter presenter;
    /**
     * The adapter keeps this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private List<BeDelivery> list = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeliveryPresenter(this, this);
        onBack();
        setTitle(R.string.fx_delivery);
        addressId = getIntent().getStringExtra("_object");
        shopId = getIntent().getStringExtra("_ids");
        initRefresh();
        listview.setEmptyView(textView);
        // The adapter gets the current pickup id along with the list.
        adapter = new ApDeLivery(context, list, addressId);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes the shared list directly, and the item is cast to Serializable
                // for the result extra.
                intent.putExtra("_message", (Serializable) list.get(position));
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });

        // Shows the loading dialog, then requests the first page.
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        // mPageNum comes from the base activity, which the super call runs before.
        presenter.HttpShopSelfDeliveryPage(mPageNum, shopId);
    }

    @Override
    public void getDeliveryList(BaseList<BeDelivery> mList) {
        // isLastPage is passed on so the refresh layout can stop offering more pages.
        finishRefreshAndLoadMoer(mList.isLastPage);
        // Page 1 means a fresh load, so old items are dropped; on later pages they are kept and
        // the new ones appended.
        if (mPageNum == 1) {
            list.clear();
        }
        list.addAll(mList.list);
        adapter.notifyDataSetChanged();
    }
}
