/*
 * Shows a searchable, paged list of suppliers in one of three modes chosen by the "_type" extra,
 * which defaults to 1. In modes 1 and 2 a tap opens SupplierDetailsActivity for that supplier; in
 * mode 3 a tap returns the supplier's id and name to the caller and closes. Only mode 1 offers
 * ending a partnership by long press. httpData sends the search text, a 0 or 1 derived from the
 * mode and mPageNum; httpSucceedList replaces the list on page 1 and appends on later pages, while
 * onRestart and flag 203 reset to page 1 and reload.
 */
package com.valbevik.zaoedian.market.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;
import com.valbevik.zaoedian.market.base.BaseSeekListPage;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.supplier.adapter.SupplierAdapter;
import com.valbevik.zaoedian.market.ui.supplier.bean.BeSupplier;
import com.valbevik.zaoedian.market.ui.supplier.presenter.SupplierPresenter;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 供应商列表界面
 */
public class SupplierListActivity extends BaseSeekListPage {

    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;
    /**
     * Shared by the adapter and the click handlers; httpSucceedList has a parameter with the same
     * name, hence this.list there.
     */
    private List<BeSupplier> list = new ArrayList<>();
    /**
     * Values 1, 2 and 3 are handled. Any other value leaves the title and add button as the base
     * class set them, and taps then do nothing.
     */
    private int pageType;
    private SupplierPresenter presenter;

    private SupplierAdapter adapter;
    private FxDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SupplierPresenter(context);
        pageType = getIntent().getIntExtra("_type", 1);
        if (pageType == 1) {
            setTitle(R.string.str_PartnerSupplier);
        } else if (pageType == 2) {
            setTitle("新增合作门店");
            // The add button stays visible only in mode 1.
            imgAdd.setVisibility(View.GONE);
        } else if (pageType == 3) {
            setTitle("选择供应商");
            imgAdd.setVisibility(View.GONE);
        }
        adapter = new SupplierAdapter(context, list);
        initRecycler(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {

            @Override
            protected void onItemClick(View v, int position) {
                if (pageType == 1 || pageType == 2) {
                    BeSupplier beSupplier = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("_ids", beSupplier.getId());
                    // Passes the supplier id under "_ids", the key SupplierDetailsActivity reads.
                    ZpJumpUtil.getInstance().startBaseActivity(context, SupplierDetailsActivity.class, bundle, 0);
                } else if (pageType == 3) {//返回
                    Intent intent = new Intent();
                    intent.putExtra("_ids", list.get(position).getId());
                    intent.putExtra("_name", list.get(position).getShopName());
                    // The caller receives the choice under the keys "_ids" and "_name".
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
        if (pageType == 1) {
            adapter.setOnItemLongClick(new OnRecyclerOnItemLongClick() {
                @Override
                protected void onItemClick(View v, int position) {
                    if (dialog == null) {
                        dialog = new FxDialog(context) {
                            @Override
                            public void onRightBtn(int type) {
                                super.onRightBtn(type);
                                // Passes an empty second argument, while the details screen passes
                                // a shop id to the same call.
                                presenter.httpDeleteSupplier(list.get(type).getId(), "");
                            }
                        };
                        dialog.setTitle("是否解除供应合作关系？");
                    }
                    dialog.setFloag(position);
                    dialog.show();
                }
            });
        }
        showfxDialog();
        httpData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns after being stopped, for example coming back from the
        // details screen, so the list restarts at page 1 and picks up changes.
        showfxDialog();
        mPageNum = 1;
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        // Modes 1 and 3 send 1 and mode 2 sends 0; for example, mode 3 with an empty search box on
        // page 1 sends ("", 1, 1).
        presenter.httpGetSupplier(etSeek.getText().toString().trim(), (pageType == 1||pageType == 3) ? 1 : 0, mPageNum);
    }

    @Override
    public void goToAddPage() {
        // Opens this same activity in mode 2.
        ZpJumpUtil.getInstance().startSupplierListActivity(context, 2);
    }

    @Override
    public void httpSucceedList(int flag, List list, int totalPage) {
        super.httpSucceedList(flag, list, totalPage);
        finishRefreshAndLoadMoer(totalPage);
        // Page 1 replaces the list and later pages append; for example, 10 rows then page 2 with
        // 10 more gives 20 rows.
        if (mPageNum == 1) {
            this.list.clear();
        }
        // A null or empty page adds nothing, so page 1 leaves an empty list and later pages keep
        // what is already shown.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void httpSucceed(int flag, Object object) {
        super.httpSucceed(flag, object);
        // On flag 203 the message is shown and the list reloads from page 1.
        if (flag == 203) {
            showToast((String) object);
            mPageNum = 1;
            httpData();
        }
    }
}
