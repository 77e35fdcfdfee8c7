/*
 * Lists branch stores with search and paging, in one of two modes picked from the _type extra. In
 * selection mode (types 1 and 2), taps toggle items, and a select-all control and a confirm button
 * return the chosen ids to the caller. Otherwise, taps open the edit page for that store. In both
 * modes a long press asks to delete the store through SubShopPresenter, and a successful delete
 * reloads from page 1. listSel keeps the selected count, the comma-joined id string and the
 * select-all state in step with the list.
 */
package com.valbevik.zaoedian.market.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;
import com.valbevik.zaoedian.market.base.BaseSeekListPage;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.shop.SubShopPresenter;
import com.valbevik.zaoedian.market.ui.shop.adapter.ApSubShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.CheckUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联盟关系分店列表
 */
public class SubShopListActivity extends BaseSeekListPage {

    RelativeLayout rlAll;
    TextView tvCheckAll, tvAffirm;
    private List<BeSubShop> list = new ArrayList<>();
    private SubShopPresenter presenter;
    private FxDialog dialog;
    private ApSubShop adapter;
    private int selTotalNum;
    private boolean isSelAll;
    /**
     * Comma-joined ids of the selected stores, rebuilt from scratch by every listSel call and
     * returned on confirm.
     */
    private StringBuffer ids;
    private int pageType;   //1门店选择  2添加联盟门店
    private String supplierId = "";
    private boolean isSelShop; //判断是否选择模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubShopPresenter(this);
        Intent intent = getIntent();
        //判断是否选择门店
        pageType = intent.getIntExtra("_type", 1);
        // Any _type other than 1 or 2 gives management mode. A missing extra defaults to 1, which
        // is selection mode.
        isSelShop = pageType == 1 || pageType == 2;
        if (isSelShop) {
            setTitle("选择店铺");
            imgAdd.setVisibility(View.GONE);
            rlAll.setVisibility(View.VISIBLE);
        } else {
            setTitle("门店管理");
        }
        if (pageType == 2) {
            // Only type 2 sends a supplier id with each list request; otherwise it stays empty.
            supplierId = getIntent().getStringExtra("_ids");
        }
        adapter = new ApSubShop(this, list, pageType);
        initRecycler(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                if (isSelShop) {
                    listSel(1, position);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("_type", 1);
                    b.putSerializable("_object", ((Serializable) list.get(position)));
                    goToPage(AddSubShopActivity.class, b);
                }
            }
        });
        adapter.setOnItemLongClick(new OnRecyclerOnItemLongClick() {
            @Override
            protected void onItemClick(View view, final int position) {
                // One dialog is built lazily and reused. setFloag stores the pressed position,
                // which comes back as pos when the right button deletes that store.
                if (dialog == null) {
                    dialog = new FxDialog(context) {
                        @Override
                        public void onRightBtn(int pos) {
                            super.onRightBtn(pos);
                            presenter.httpDeleteSubShop(list.get(pos).getId());
                        }
                    };
                    dialog.setTitle("是否删除当前店铺？");
                }
                dialog.setFloag(position);
                dialog.show();
            }
        });
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        // Sends the search text, page number and supplier id; the last argument is always "0"
        // here.
        presenter.httpGetSubShopList(CheckUtil.getTextString(etSeek), mPageNum, supplierId, "0");
    }

    @Override
    public void goToAddPage() {
        goToPage(AddSubShopActivity.class);
    }

    @Override
    public void httpSucceed(int FLAG, Object bean) {
        super.httpSucceed(FLAG, bean);
        // Flag 203 carries a message string. The list is then reloaded from page 1 so the deleted
        // store drops out.
        if (FLAG == 203) {
            showToast((String) bean);
            mPageNum = 1;
            httpData();
        }
    }

    @Override
    public void httpSucceedList(int FLAG, List beans, int maxPage) {
        super.httpSucceedList(FLAG, beans, maxPage);
        finishRefreshAndLoadMoer(maxPage);
        if (mPageNum == 1) {
            list.clear();
        }
        if (beans != null && beans.size() > 0) {
            list.addAll(beans);
        }
        // Mode 3 only recounts, so ids and the select-all icon match whatever selection the
        // freshly loaded items carry.
        if (isSelShop)
            listSel(3, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * isSel picks the mode: 1 toggles the item at pos, 2 sets every item to the opposite of
     * isSelAll, and 3 just recounts. For example, stores 5, 8 and 9 with 5 and 9 selected give ids
     * "5,9" and a total of 2, so select-all is off. An empty list gives a total of 0, equal to its
     * size, and turns select-all on.
     */
    private void listSel(int isSel, int pos) {
        int total = 0;
        if (isSel == 1) {
            BeSubShop shop = list.get(pos);
            shop.setSel(!shop.isSel());
            adapter.notifyItemChanged(pos);
        }
        ids = new StringBuffer();
        for (BeSubShop shop : list) {
            if (isSel == 2) {
                shop.setSel(!isSelAll);
            }
            if (shop.isSel()) {
                total++;
                if (ids.length() > 0) {
                    ids.append("," + shop.getId());
                } else {
                    ids.append(shop.getId());
                }
            }
        }
        selTotalNum = total;
        if (isSel == 2) {
            adapter.notifyDataSetChanged();
        }
        if (total == list.size()) {
//            全选
            isSelAll = true;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        } else {
            isSelAll = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checkAll:
                listSel(2, 0);
                break;
            case R.id.tv_affirm:
                // Confirm needs at least one selected id. ids stays null until listSel first runs.
                if (ids == null || ids.length() <= 0) {
                    showToast("请先选择想要合作的门店！");
                    return;
                }
                if (isSelShop) {
                    Intent intent = new Intent();
                    intent.putExtra("_ids", ids.toString());
                    intent.putExtra("_name", "共选择" + selTotalNum + "个门店");
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
                finishActivity();
                break;
        }
    }
}
