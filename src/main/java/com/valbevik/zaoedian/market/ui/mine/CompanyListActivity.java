/*
 * Lists companies from a paged, keyword-filtered search and lets the user apply to join one.
 * onCreate wires up the list, the search box, voice input and the add button. It then shows the
 * loading dialog and calls httpData, which reads the search text and asks CompanyListPresenter for
 * page mPageNum. The presenter answers through findCompanyList, commitSuccess or requestError.
 * Tapping a company opens an InputDialog whose confirm button sends that company's id and the
 * typed description to presenter.relevancyCompany, and every new search resets mPageNum to 1 so
 * its first reply replaces the rows instead of appending.
 */
package com.valbevik.zaoedian.market.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.custom.textview.intface.NoTextListener;
import com.valbevik.zaoedian.market.dialog.InputDialog;
import com.valbevik.zaoedian.market.presenter.CompanyListPresenter;
import com.valbevik.zaoedian.market.ui.mine.adapter.ApCompanyList;
import com.valbevik.zaoedian.market.ui.mine.bean.BeCompany;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.CompanyListView;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends FxActivity implements CompanyListView {
    /**
     * These views are assigned by CompanyListActivity_ViewBinding, so they stay non-private for it
     * to write.
     */
    ListView xlistView;
    TextView toolRight;
    ClearEditText filterEdit;
    ImageView ivSpeech;

    CompanyListPresenter presenter;
    /**
     * Handed to ApCompanyList once and only ever changed in place followed by
     * notifyDataSetChanged, so the adapter and this activity always see the same rows.
     */
    private List<BeCompany> list = new ArrayList<>();
    private ApCompanyList apCompanyList;
    private SpeechUtil speechUtil;
    private String searchKey;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        presenter = new CompanyListPresenter(this, this);

        setTitle(R.string.tit_select_company);
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_add_friend, 0, 0, 0);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into list, the same rows the adapter shows; the
                // company id rides on the dialog through setObj and is read back with getObj when
                // the right button is pressed.
                final BeCompany beCompany = list.get(position);
                InputDialog dialog = new InputDialog(CompanyListActivity.this.context) {
                    @Override
                    public void onRightBtn(int mBtnOk) {
                        // Sends the chosen company id with the trimmed description; the reply
                        // comes back through commitSuccess or requestError.
                        presenter.relevancyCompany(CompanyListActivity.this.context, getObj().toString(),
                                edit.getText().toString().trim());
                    }
                };
                dialog.setTitle("申请描述");
                dialog.setObj(beCompany.getId());
                dialog.showDialog();
            }
        });
        final TextView tv_null = getView(R.id.tv_null);
        tv_null.setText("暂无企业");
        initRefresh();
        // Clearing the search box empties the shown rows and resets paging without sending a
        // request, so the next search starts again at page 1.
        filterEdit.setNoTextListener(new NoTextListener() {
            @Override
            public void onNoText() {
                list.clear();
                apCompanyList.notifyDataSetChanged();
                mPageNum = 1;
            }
        });
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard search action hides the keyboard and starts a fresh page-1
                    // search; returning true consumes it, while any other action returns false and
                    // gets the default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        BaseUtil.hideSoftInput(context);
                        mPageNum = 1;
                        httpData();
                        return true;
                    default:
                        return false;
                }
            }
        });
        ivSpeech.setVisibility(View.VISIBLE);
        // Recognised speech replaces the search text, the cursor goes to its end, and a fresh
        // page-1 search runs just as with the keyboard search action.
        speechUtil = new SpeechUtil(context, new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String speechStr) {
                filterEdit.setText(speechStr);
                filterEdit.setSelection(filterEdit.getText().length());
                BaseUtil.hideSoftInput(context);
                mPageNum = 1;
                httpData();
            }
        });
        ivSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechUtil.startSpeech();
            }
        });
        // tv_null shows whenever the adapter has no rows, for example after an empty first page.
        xlistView.setEmptyView(tv_null);
        apCompanyList = new ApCompanyList(context, list);
        xlistView.setAdapter(apCompanyList);
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        // The box is read on every call, so each page request uses whatever term is in the box at
        // that moment.
        searchKey = filterEdit.getText().toString();
        presenter.findCompanyList(mPageNum, searchKey);
    }

    /**
     * Bound to tool_right by the view binding; opens StoreInActivity to register a new store.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tool_right) {
            ZpJumpUtil.getInstance().startBaseActivity(context, StoreInActivity.class);
        }
    }

    @Override
    public void findCompanyList(List<BeCompany> beCompanies, int pageCount) {
        // Page 1 replaces the rows and later pages append. For example, 10 rows on page 1 then 10
        // on page 2 leave 20 rows, and a new search back at page 1 drops to that page's rows. A
        // null result still notifies the adapter, so a null page 1 leaves the list empty.
        finishRefreshAndLoadMoer(pageCount);
        if (mPageNum == 1) {
            list.clear();
        }
        if (beCompanies != null) {
            list.addAll(beCompanies);
        }
        apCompanyList.notifyDataSetChanged();
    }

    @Override
    public void commitSuccess(String msg, String companyId, String companyName) {
        // The returned company id and name become the user's company in the UserInfo singleton
        // before the screen closes.
        ToastUtil.showToast(context, msg);
        UserInfo.getInstance().setCompany(companyId, companyName);
        finishActivity();
    }

    @Override
    public void requestError(int code, String msg) {
        super.requestError(code, msg);
        // Only code 1 ends the refresh and load-more state here, passing 1 where findCompanyList
        // passes the page count; other codes get only the base handling.
        if (code == 1) {
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are dropped before the base teardown runs.
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
