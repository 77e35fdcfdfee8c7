/*
 * Shows a paged, searchable list of staff, either for managing them or for picking several of
 * them, as chosen by the "_type" intent extra (1 means picking). onCreate sets up the adapter and
 * the tap and long-press handlers, then httpData asks StaffPresenter for one page filtered by the
 * search text. Results arrive in httpSucceedList, which fills the list that the adapter also
 * reads. In picking mode listSel keeps each row's sel flag, the select-all state and the
 * comma-joined id string in step, and the confirm button hands those ids back to the caller as the
 * activity result.
 */
package com.valbevik.zaoedian.market.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;
import com.valbevik.zaoedian.market.base.BaseSeekListPage;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.staff.StaffPresenter;
import com.valbevik.zaoedian.market.ui.admin.adapter.ApStaff;
import com.valbevik.zaoedian.market.ui.admin.bean.BeStaff;
import com.valbevik.zaoedian.market.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：员工管理页面
 */
public class StaffListActivity extends BaseSeekListPage {

    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_checkAll)
    TextView tvCheckAll;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;

    private StaffPresenter presenter;
    private ApStaff adapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place with clear
     * and addAll; swapping in a new list would leave the adapter showing the old rows.
     */
    private List<BeStaff> list = new ArrayList<>();
    /**
     * True when every row is selected; listSel reads it to decide which way select-all flips, then
     * recomputes it after every count.
     */
    private boolean isSelAll;

    /**
     * Built on the first long press and reused after that; only the stored position changes
     * between uses.
     */
    private FxDialog dialog;
    private int pageType;//0：主页面；1：选择页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("_type", 0);
        // Picking mode hides the add button and shows the bar with select-all and confirm.
        if (pageType == 1) {
            setTitle("选择员工");
            imgAdd.setVisibility(View.GONE);
            rlAll.setVisibility(View.VISIBLE);
        } else {
            setTitle("员工管理");
        }
        presenter = new StaffPresenter(context);

        adapter = new ApStaff(context, list, pageType);
        initRecycler(adapter);
        adapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View v, int position) {
                if (pageType == 1) {
                    listSel(1, position);
                } else {
                    Bundle bundle = new Bundle();
                    // In management mode a tap opens AddStaffActivity with the tapped staff bean
                    // and type 1.
                    bundle.putSerializable("_object", list.get(position));
                    bundle.putInt("_type", 1);
                    goToPage(AddStaffActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemLongClick(new OnRecyclerOnItemLongClick() {
            @Override
            protected void onItemClick(View v, int position) {
                if (dialog == null) {
                    dialog = new FxDialog(context) {
                        @Override
                        public void onRightBtn(int flag) {
                            super.onRightBtn(flag);
                            // The flag is used as an index into list, so setFloag below must be
                            // given the long-pressed position before show.
                            presenter.httpDeleteStaff(list.get(flag).getId());
                        }
                    };
                    dialog.setTitle("是否删除当前员工？");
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
        presenter.httpViewEmployeeList(CheckUtil.getTextString(etSeek), mPageNum);
    }

    @Override
    public void goToAddPage() {
        goToPage(AddStaffActivity.class);
    }

    @Override
    public void httpSucceed(int flage, Object obj) {
        super.httpSucceed(flage, obj);
        // For success code 203 the returned text is shown and the list reloads from page 1, so it
        // matches the server again.
        if (flage == 203) {
            showToast((String) obj);
            mPageNum = 1;
            httpData();
        }
    }

    @Override
    public void httpSucceedList(int flage, List list, int maxPage) {
        super.httpSucceedList(flage, list, maxPage);
        finishRefreshAndLoadMoer(maxPage);
        // Page 1 replaces the rows; any later page is appended after them.
        if (mPageNum == 1) {
            this.list.clear();
        }
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        // The count is redone after each load, because new rows bring their own sel flags and
        // change whether all rows are selected.
        if (pageType == 1) listSel(3, 0);
        adapter.notifyDataSetChanged();
    }

    private int selTotalNum;
    /**
     * Rebuilt by every listSel call; it stays null until the first call, and onClick treats that
     * the same as an empty selection.
     */
    private StringBuffer ids;

    /**
     * 选择
     *
     * @param type     1:单选;2:全选;其他:仅重新统计
     * @param position 单选时的位置
     */
    private void listSel(int type, int position) {
        // A single tap flips one row and redraws only that row; the count below still runs over
        // the whole list.
        if (type == 1) {
            BeStaff beStaff = list.get(position);
            beStaff.setSel(!beStaff.isSel());
            adapter.notifyItemChanged(position);
        }
        int num = 0;
        ids = new StringBuffer();
        for (BeStaff bean : list) {
            // Select-all gives every row the opposite of the old isSelAll, so pressing it a second
            // time clears all rows.
            if (type == 2) bean.setSel(!isSelAll);
            if (bean.isSel()) {
                num++;
                if (ids.length() > 0) {
                    ids.append("," + bean.getId());
                } else {
                    ids.append(bean.getId());
                }
            }
        }
        selTotalNum = num;
        if (type == 2) adapter.notifyDataSetChanged();
        // Example: with 3 rows and ids 5 and 9 selected, ids becomes "5,9" and selTotalNum 2, and
        // since 2 is not 3 the plain icon is shown. An empty list gives 0 == 0, which counts as
        // all selected.
        if (num == list.size()) {
            isSelAll = true;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        } else {
            isSelAll = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        }
    }

    @OnClick({R.id.tv_checkAll, R.id.tv_affirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checkAll:
                listSel(2, 0);
                break;
            case R.id.tv_affirm:
                // Nothing has been picked yet, so no result is returned.
                if (ids == null || ids.length() <= 0) {
                    showToast("请先选择管理员工！");
                } else {
                    if (pageType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("_ids", ids.toString());
                        // The summary text passed back is built from the count, for example 2
                        // picked rows give "共选择2个员工".
                        intent.putExtra("_name", "共选择" + selTotalNum + "个员工");
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                    finishActivity();
                }
                break;
        }
    }
}
