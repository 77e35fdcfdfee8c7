/*
 * Shows a paged list of shops in one of three modes chosen by the _type extra. Modes 1 and 2 load
 * through getOffList; any other value loads the collected shops. The presenter calls back into
 * getDataSuccess, requestError and getSuccess, which update the shared list and refresh the
 * adapter. Tapping a row opens payment input in mode 1 and the shop page otherwise. Only the
 * default mode allows removal by long press.
 */
package com.valbevik.zaoedian.market.ui.collcetion;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.CollectionPresenter;
import com.valbevik.zaoedian.market.ui.collcetion.adapter.ApCollcet;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class CollectionActivity extends FxActivity implements CollectionView {


    ListView xlistview;

    CollectionPresenter presenter;

    private FxDialog colleDialog;

    /**
     * Backing list for the adapter. The click handlers read rows from it by position, and
     * getSuccess removes rows from it.
     */
    private List<BeOffical> list = new ArrayList<>();

    private ApCollcet apCollcet;

    private int type;

    /**
     * 是否有返回值
     */
    private boolean isResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CollectionPresenter(this, this);
        type = getIntent().getIntExtra("_type", 0);
        isResult = getIntent().getBooleanExtra("_message", false);
        onBack();
        // xlistview and the views from getView must be ready once super.onCreate returns, since
        // they are used right away.
        TextView mEmptyTv = getView(R.id.tv_null);
        if (type == 1) {
            setTitle(R.string.fx_mine_zh);
            mEmptyTv.setText(R.string.fx_null_shop);
        } else if (type == 2) {
            setTitle(R.string.fx_select_shop);
            mEmptyTv.setText(R.string.fx_null_collcet_shop);
        } else {
            setTitle(R.string.fx_mine_collect);
            mEmptyTv.setText(R.string.fx_null_collcet_shop);
        }
        initRefresh();//初始化刷新组件
        apCollcet = new ApCollcet(this, list);
        xlistview.setAdapter(apCollcet);
        xlistview.setEmptyView(mEmptyTv);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeOffical item = list.get(position);
                if (type == 1) {
                    ZpJumpUtil.getInstance().startInputPayActivity(context, new BePay(item.getLogoUrl(), item.getShopName(), item.getShopId()));
                } else {
                    ZpJumpUtil.getInstance().startShopActivity(context, item.getShopId());
                }
            }
        });
        if (type == 0) {
            xlistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is built once and reused. setFloag stores the tapped position,
                    // and onRightBtn receives it to find the shop and hand the index on to the
                    // presenter.
                    if (colleDialog == null) {
                        colleDialog = new FxDialog(context) {
                            @Override
                            public void onRightBtn(int floag) {
                                BeOffical item = list.get(floag);
                                presenter.collcetShop(item.getShopId(), floag);
                            }
                        };
                        colleDialog.setTitle("是否要取消收藏？");
                    }
                    colleDialog.setFloag(position);
                    colleDialog.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }
        httpData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from page 1, so changes made elsewhere show up.
        mPageNum = 1;
        httpData();
    }

    @Override
    public void httpData() {
        if (type == 1 || type == 2) {
            presenter.getOffList("", mPageNum);
        } else {
            // getShopId is a guard from the base class; when it returns false, no request is made.
            if (!getShopId()) return;
            presenter.getCollcetList(mPageNum);
        }
    }

    @Override
    public void getDataSuccess(List<BeOffical> info, int count) {
        finishRefreshAndLoadMoer(count);
        // Page 1 replaces the list and later pages append. count goes to the refresh widget so it
        // can end loading.
        if (mPageNum == 1) list.clear();
        if (info != null) {
            list.addAll(info);
        }
        apCollcet.notifyDataSetChanged();
    }

    @Override
    public void requestError(int tag, String msg) {
        super.requestError(tag, msg);
        if (tag == 1) {//第一组网络请求失败，要停止刷新控件
            // Only tag 1 touches the refresh widget; other failed requests leave it as it is.
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void getSuccess(int position) {
        // position is the index the long-press dialog passed to collcetShop.
        list.remove(position);
        apCollcet.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collcet);
        isShake = false;
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the activity is torn down.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
