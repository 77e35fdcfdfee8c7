/*
 * Lists followed shop accounts, filtered by the search text and the device location, with paging.
 * Every reload goes through indexHttp, which resets to page one. It runs when a location arrives,
 * on restart, when the search field is cleared or the search key pressed, and after an unfollow.
 * Rows open the shop, and the unfollow button asks for confirmation first. toolRight and the empty
 * view both open the add screen in mode 1, and the empty view also passes along the typed text.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.custom.textview.intface.NoTextListener;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.OffcalAcccountPresenter;
import com.valbevik.zaoedian.market.ui.contact.adapter.ApOffical;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.OfficalAccountView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 公众账号
 */
public class OfficalAccountActivity extends LocationActivity implements OfficalAccountView {

    TextView toolRight;
    ClearEditText filterEdit;
    ListView listview;
    private List<BeOffical> datas = new ArrayList<>();
    private ApOffical adapter;
    private TextView tvNull;
    OffcalAcccountPresenter presenter;
    /**
     * Clearing the filter field reloads page one, now without a search term.
     */
    private NoTextListener noText = new NoTextListener() {
        @Override
        public void onNoText() {
            indexHttp();
        }
    };

    private TextView.OnEditorActionListener onEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled. Other actions return false, so the field keeps
            // its default behaviour for them.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtil.hideSoftInput(context);
                indexHttp();
                return true;
            }
            return false;
        }
    };

    private ApOffical.OnUnFoucs onUnfoucs = new ApOffical.OnUnFoucs() {
        @Override
        public void onUnFoucs(final int position) {
            // A new dialog is built per tap. setFloag stores the row position, which comes back to
            // onRightBtn as postion and picks the item from datas.
            FxDialog dialog = new FxDialog(context) {
                @Override
                public void onRightBtn(int postion) {
                    presenter.unFoucs(datas.get(postion));
                }
            };
            dialog.show();
            dialog.setFloag(position);
            dialog.setTitle(R.string.fx_dialog_cancle_offical);
        }
    };

    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BeOffical beOffical = datas.get(position);
            ZpJumpUtil.getInstance().startShopActivity(context, beOffical.getShopId());
        }
    };

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // tvNull is the only other view given this listener, so the else branch is the
            // empty-view tap that carries the filter text.
            if (v.getId() == R.id.tool_right) {
                ZpJumpUtil.getInstance().startAddFriendActivity(context, 1, null);
            } else
                ZpJumpUtil.getInstance().startAddFriendActivity(context, 1, filterEdit.getText().toString());
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_offical_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.fx_app);
        onBack();

        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_add_friend, 0, 0, 0);

        tvNull = getView(R.id.tv_null);
        tvNull.setOnClickListener(onClick);

        toolRight.setOnClickListener(onClick);

        initRefresh();
        filterEdit.setNoTextListener(noText);
        filterEdit.setOnEditorActionListener(onEdit);
        adapter = new ApOffical(context, datas);
        adapter.setOnUnFoucs(onUnfoucs);
        listview.setAdapter(adapter);
        listview.setEmptyView(tvNull);
        listview.setOnItemClickListener(onItem);

        presenter = new OffcalAcccountPresenter(this, this);

        // onCreate sends no request itself. The first list load starts from onReceiveLocation once
        // a location arrives.
        startLocation();
    }


    @Override
    protected void onRestart() {
        // onRestart runs when the screen returns after being stopped, not on first creation, so it
        // does not repeat the location-driven first load.
        super.onRestart();
        indexHttp();
    }

    private void indexHttp() {
        mPageNum = 1;
        httpData();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        indexHttp();
    }

    @Override
    public void httpData() {
        // The filter text is trimmed, so "  tea " is sent as "tea". Latitude and longitude are
        // turned into strings by concatenation.
        presenter.httpAttentionShopListV2(filterEdit.getText().toString().trim(), mPageNum, "" + lat, "" + lng);
    }

    @Override
    public void getOffListSuccess(List<BeOffical> list, int pages) {
        finishRefreshAndLoadMoer(pages);
        if (mPageNum == 1)
            datas.clear();
        // A null or empty list adds nothing. On page one the earlier clear still empties the list,
        // so the empty view shows.
        if (list != null && list.size() > 0)
            datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(int action, String msg) {
        super.requestError(action, msg);
        finishRefreshAndLoadMoer(1);
    }

    @Override
    public void canlenFoucs(String msg) {
        indexHttp();
        ToastUtil.showToast(context, msg);
    }

    @Override
    protected void onDestroy() {
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
