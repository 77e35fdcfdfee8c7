/*
 * Lists the districts of the city in the "_object" address and returns that address with the
 * chosen district. Districts are requested by city id and delivered to success. A null or empty
 * reply returns at once with the district name cleared, so a city without districts still ends the
 * selection. A tap stores the district and closes with RESULT_OK, skipping the back animation.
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
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.view.SelectAddView;

import java.util.ArrayList;
import java.util.List;

/**
 * 区
 *
 */
public class DistrictaActivity extends FxActivity implements SelectAddView {

	ListView listView;
	private List<BeCity> listData = new ArrayList<>();
	private ApCity adapter;
	public SelectAddPerenter perenter;
	private String districtId;
	private BeAdd market;
	private boolean isAnim = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		perenter = new SelectAddPerenter(this, this);
		this.onBack();
		market = (BeAdd) getIntent().getSerializableExtra("_object");
		setTitle(market.getProvinceName());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BeCity c = listData.get(position);
				// If the tapped id equals the current district id, the fields stay as they are,
				// but the address is still returned.
				if (!StringUtil.sameStr(c.getId(), market.getDistrictId())) {
					market.setDistrictId(c.getId());
					market.setDistrictName(c.getKeyName());
				}
				Intent it = new Intent();
				it.putExtra("_object", market);
				setResult(RESULT_OK, it);
				isAnim = false;
				finishActivity();
			}
		});
		districtId = market.getDistrictId();
		adapter = new ApCity(this, listData);
		// Only the current district id is passed for marking, with an empty name.
		adapter.setSelect(districtId, "");
		listView.setAdapter(adapter);
		showfxDialog();
		perenter.getAdd(market.getCityId());
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_city);
	}

	@Override
	protected boolean setOnBackAnim() {
		return isAnim;
	}

	@Override
	public void success(List<BeCity> add) {
		if (add == null || add.size() < 1) {
			Intent it = new Intent();
			// The district id is left as it was; only the name is cleared.
			market.setDistrictName("");
			it.putExtra("_object", market);
			setResult(RESULT_OK, it);
			isAnim = false;
			finishActivity();
		} else {
			listData.addAll(add);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		perenter.onUnsubscribe();
		super.onDestroy();
	}
}
