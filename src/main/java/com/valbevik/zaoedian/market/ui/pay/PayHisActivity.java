/*
 * Shows the user's payment records as a paged list. onCreate builds the presenter, installs the
 * empty-state text and the adapter over payHisList, shows the loading dialog and asks for the
 * current page. The presenter answers through payHisList on success or requestError on failure,
 * and both end the refresh state.
 */
package com.valbevik.zaoedian.market.ui.pay;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.PayHisPresenter;
import com.valbevik.zaoedian.market.ui.pay.adapter.ApPayHis;
import com.valbevik.zaoedian.market.ui.pay.bean.BePayHis;
import com.valbevik.zaoedian.market.view.PayHisView;

import java.util.ArrayList;
import java.util.List;

public class PayHisActivity extends FxActivity implements PayHisView {
    PayHisPresenter payHisPresenter;
    ListView xlistView;
    private ApPayHis apPayHis;
    /**
     * The adapter is built over this same list object, so it is only ever changed in place and
     * then the adapter is notified.
     */
    private List<BePayHis> payHisList = new ArrayList<BePayHis>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_his);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        payHisPresenter = new PayHisPresenter(this, this);
        setTitle(R.string.fx_tit_pay_his);
        initRefresh();
        TextView tvNull = getView(R.id.tv_null);
        tvNull.setText("暂无支付记录");
        xlistView.setEmptyView(tvNull);
        apPayHis = new ApPayHis(context, payHisList);
        xlistView.setAdapter(apPayHis);
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        // The page number is kept by the base class, so each refresh or load-more asks for
        // whatever page it holds.
        payHisPresenter.findPayList(mPageNum);
    }

    @Override
    public void requestError(int requestCode, String des) {
        super.requestError(requestCode, des);
        finishRefreshAndLoadMoer(1);
    }

    @Override
    public void payHisList(List<BePayHis> vs, int pagerState) {
        finishRefreshAndLoadMoer(pagerState);
        // Page 1 replaces everything shown, while later pages are appended; a null page adds
        // nothing but still refreshes the view.
        if (mPageNum == 1) {
            payHisList.clear();
        }
        if (vs != null) {
            payHisList.addAll(vs);
        }
        apPayHis.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are dropped before the base teardown, so late replies do not
        // reach a destroyed screen.
        payHisPresenter.onUnsubscribe();
        super.onDestroy();
    }

}
