/*
 * Shows the user's shipping addresses in a paged list loaded by AddressPresenter and, when started
 * with a "_type" extra, lets the user pick one. The presenter's callback fills beAddresses and
 * refreshes the adapter. onResume always reloads from page 1, so edits made on other screens
 * appear on return. The address passed in "_object" is kept in add; clean clears it when given its
 * id, and on finish it is refreshed from the loaded list by id and returned as the result. Back
 * presses and taps both close through finishActivity, so the result is set before the screen ends.
 */
package com.valbevik.zaoedian.market.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.AddressPresenter;
import com.valbevik.zaoedian.market.ui.address.adapter.ApAddress;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.AddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 *
 */
public class AddressActivity extends FxActivity {

    public AddressPresenter presenter;
    private List<BeAdd> beAddresses = new ArrayList<>();
    private ApAddress apAdd;
    int type;
    private BeAdd add;
    ListView xListview;
    TextView mTvNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onBack();
        presenter = new AddressPresenter(this, this, new AddressView() {
            @Override
            public void getAddressList(List<BeAdd> data, int pageNum) {
                finishRefreshAndLoadMoer(pageNum);
                // Checks the activity's current page, not pageNum: a page-1 load replaces the list
                // and later pages append to it.
                if (mPageNum == 1) {
                    beAddresses.clear();
                }
                if (data != null && data.size() > 0) {
                    beAddresses.addAll(data);
                }
                apAdd.notifyDataSetChanged();
            }
        });
        // -1 means plain management mode; any other value turns on selection by tap.
        type = getIntent().getIntExtra("_type", -1);
        //编辑，选择使用
        add = (BeAdd) getIntent().getSerializableExtra("_object");
        if (type != -1) {
            setTitle(R.string.fx_tit_select_adds);
        } else {
            setTitle(R.string.fx_tit_adds);
        }

        apAdd = new ApAddress(context, beAddresses, this);
        xListview.setAdapter(apAdd);
        xListview.setEmptyView(mTvNull);
        mTvNull.setText("暂无收货地址");
        initRefresh();

        //选择使用
        if (type != -1) {
            xListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // Replacing add makes finishActivity return the tapped address.
                    add = beAddresses.get(position);
                    intent.putExtra("_object", add);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            });
        }
    }
    @Override
    protected void finishActivity() {
        // Only an address with a non-empty id produces a result; otherwise no result is set here.
        if (add != null && !StringUtil.isEmpty(add.getId())) {
            getSelectAdd();
            Intent intent = new Intent();
            intent.putExtra("_object", add);
            setResult(RESULT_OK, intent);
        }
        super.finishActivity();
    }

    /**
     * Swaps add for the list entry with the same id, so fields changed since launch are returned.
     * If no entry matches, add stays as it was passed in.
     */
    private void getSelectAdd() {
        if (beAddresses != null) {
            for (BeAdd a : beAddresses) {
                if (StringUtil.sameStr(a.getId(), add.getId())) {
                    add = a;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        super.onDestroy();
    }

    /**
     * 清除该地址
     */
    public void clean(String Id) {
        // Id must not be null. Clearing add stops finishActivity from returning an address whose
        // id was passed here.
        if (add != null && Id.equals(add.getId())) {
            add = null;
        }
    }

    /**
     * Request code for the address editor. Its result is not read here, since onResume reloads the
     * list anyway.
     */
    public static final int EDIT_ADDRESS = 1001;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen restarts at page 1 and so replaces the list.
        mPageNum = 1;
        httpData();
    }

    @Override
    public void requestError(int returnCode, String errorMsg) {
        super.requestError(returnCode, errorMsg);
        // Ends the refresh state as for page 1, whichever page failed.
        finishRefreshAndLoadMoer(1);
    }

    /**
     * 请求网络数据
     */
    @Override
    public void httpData() {
        presenter.getAddList(mPageNum);
    }

    /**
     * 视图初始化
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_adds);
    }

    /**
     * 添加
     */
    @Override
    protected void setFxOnMenuItemClick(MenuItem item) {
        super.setFxOnMenuItemClick(item);
        // A null address opens the editor for a new one.
        ZpJumpUtil.getInstance().startForEditAdds(context, null, EDIT_ADDRESS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity so the selected address is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The right menu button becomes the add action, which setFxOnMenuItemClick handles.
        menu.findItem(R.id.right_btn).setTitle(R.string.fx_text_add);
        return super.onCreateOptionsMenu(menu);
    }

}
