/*
 * Screen titled for adding a staff member. It uses the activity_add_staff layout and has a save
 * button bound to onClick.
 */
package com.valbevik.zaoedian.market.ui.appmin;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;

public class AddStaffActivity extends FxActivity {

    @Override
    protected void initView() {
        // The layout is set in this initView override, not in onCreate.
        setContentView(R.layout.activity_add_staff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back handling and the title are set up after super.onCreate.
        onBack();
        setTitle("添加员工");
    }

    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:

                break;
        }
    }

    @Override
    public void httpSucceed(int flage, Object obj) {
        super.httpSucceed(flage, obj);

    }
}
