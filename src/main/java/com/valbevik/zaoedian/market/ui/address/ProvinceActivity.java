/*
 * Shows the province list as the first step of region selection. It receives the address being
 * edited in the "_object" extra, writes the tapped province onto it and opens CityActivity with
 * the same request code 1001. When a city result comes back, it copies the region fields into its
 * own address, returns that address with RESULT_OK and finishes, so the caller gets province, city
 * and district in one result. The list is filled asynchronously by the presenter through success.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.SelectAddPerenter;
import com.valbevik.zaoedian.market.ui.address.adapter.ApCity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.address.bean.BeCity;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.SelectAddView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends FxActivity implements SelectAddView {
    ListView listView;
    /**
     * The same list instance is handed to the adapter, so success refills it in place instead of
     * replacing it.
     */
    private List<BeCity> listData = new ArrayList<>();
    SelectAddPerenter perenter;
    private ApCity adapter;
    /**
     * Returned from setOnBackAnim. It is turned off after a forwarded result, so finishing then
     * skips the back animation.
     */
    private boolean isAnim = true;
    private BeAdd market;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tit_province);
        onBack();
        perenter = new SelectAddPerenter(this, this);
        market = (BeAdd) getIntent().getSerializableExtra("_object");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData directly, which matches the adapter's rows because
                // both share the list.
                BeCity city = listData.get(position);
                market.setProvinceId(city.getId());
                market.setProvinceName(city.getKeyName());
                ZpJumpUtil.getInstance().startProvinceActivity(ProvinceActivity.this, CityActivity.class,
                        market, 1001);
            }
        });
        adapter = new ApCity(this, listData);
        // Gives the adapter the province id and city name already on the address, before any rows
        // are loaded.
        adapter.setSelect(market.getProvinceId(), market.getCityName());

        listView.setAdapter(adapter);
        // Starts the load. Rows appear only when success is called.
        perenter.getAdd("");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            BeAdd market = (BeAdd) data.getSerializableExtra("_object");
            if (null != market) {// 返回信息
                // Only region fields are copied onto the address received in onCreate, and that
                // object, not the returned one, is sent back to the caller.
                this.market.setCityId(market.getCityId());
                this.market.setProvinceId(market.getProvinceId());
                this.market.setDistrictName(market.getDistrictName());
                this.market.setCityName(market.getCityName());
                this.market.setProvinceName(market.getProvinceName());
                this.market.setDistrictId(market.getDistrictId());
                Intent intent = new Intent();
                intent.putExtra("_object", this.market);
                setResult(RESULT_OK, intent);
                isAnim = false;
                finishActivity();
            }
        }
    }

    @Override
    protected boolean setOnBackAnim() {
        return isAnim;
    }

    @Override
    public void success(List<BeCity> datas) {
        // A null result clears the rows instead of keeping the old ones: two provinces followed by
        // a null result leaves an empty list.
        listData.clear();
        if (null != datas) {
            listData.addAll(datas);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        perenter.onUnsubscribe();
        super.onDestroy();
    }
}
