/*
 * Shows the cities of the province carried in the "_object" address and leads on to the district
 * screen. Cities come from SelectAddPerenter by province id and arrive in success. A tap writes
 * the city into market and opens DistrictaActivity with request code 1001. When that screen
 * returns an address, its province, city and district fields are copied into market, which is
 * returned to the caller without the back animation.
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

/**
 * 选择城市
 *
 */
public class CityActivity extends FxActivity implements SelectAddView {

    ListView listView;
    private List<BeCity> listData = new ArrayList<>();
    private ApCity adapter;
    private BeAdd market;
    private boolean isAnim = true;
    private String cityId;
    SelectAddPerenter perenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onBack();
        perenter = new SelectAddPerenter(this, this);
        // This extra is required, because its province name and ids are read right away.
        market = (BeAdd) getIntent().getSerializableExtra("_object");
        setTitle(market.getProvinceName());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeCity c = listData.get(position);
                // market changes before the district screen opens, so it still holds the tapped
                // city if that screen closes without a result.
                market.setCityId(c.getId());
                market.setCityName(c.getKeyName());
                ZpJumpUtil.getInstance().startProvinceActivity(CityActivity.this, DistrictaActivity.class, market,
                        1001);
            }
        });
        cityId = market.getCityId();
        adapter = new ApCity(this, listData);
        adapter.setSelect(cityId, market.getDistrictName());
        listView.setAdapter(adapter);
        // The load is requested after the adapter is attached, so success can notify it.
        perenter.getAdd(market.getProvinceId());
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used to open the district screen.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            BeAdd add = (BeAdd) data.getSerializableExtra("_object");
            if (add != null) {
                market.setCityId(add.getCityId());
                market.setProvinceId(add.getProvinceId());
                market.setDistrictName(add.getDistrictName());
                market.setCityName(add.getCityName());
                market.setProvinceName(add.getProvinceName());
                market.setDistrictId(add.getDistrictId());
                Intent it = new Intent();
                it.putExtra("_object", market);
                setResult(RESULT_OK, it);
                // With this false, setOnBackAnim reports false for this result-driven close.
                isAnim = false;
                finishActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        super.onDestroy();
    }

    @Override
    protected boolean setOnBackAnim() {
        return isAnim;
    }

    @Override
    public void success(List<BeCity> add) {
        if (add != null) {
            // Appends without clearing, so each success call adds its cities to the list.
            listData.addAll(add);
        }
        adapter.notifyDataSetChanged();
    }
}
