/*
 * Searchable list page built on FxActivity. It uses the activity_seek_list layout and wires the
 * back button, pull refresh and the keyboard search action. On each search, and whenever the
 * activity restarts, it shows the progress dialog and reloads page one through httpData. Clicks on
 * the add button are routed to goToAddPage for subclasses to fill in.
 */
package com.valbevik.zaoedian.market.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.util.CheckUtil;

/**
 * function:      带搜索框的列表页面
 **/

public class BaseSeekListPage extends FxActivity {

    public EditText etSeek;
    public ImageView imgAdd;
    /**
     * Hides FxActivity.recycler; both bindings fill from R.id.recycler, this one as an
     * EmptyRecyclerView.
     */
    EmptyRecyclerView recycler;

    private TextView.OnEditorActionListener onEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPageNum = 1;
                showfxDialog();
                httpData();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_seek_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and runs the bindings, so etSeek, recycler and tvNull
        // exist only after it.
        super.onCreate(savedInstanceState);
        onBack();
        etSeek.setOnEditorActionListener(onEdit);
        etSeek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input stops the search; returning false leaves the action to the
                    // keyboard.
                    if (!CheckUtil.checkEditText(context,etSeek)){
                        return false;
                    }
                    mPageNum = 1;
                    showfxDialog();
                    httpData();
                    return true;
                }
                return false;
            }
        });
        initRefresh();
        recycler.setEmptyView(tvNull);
    }

    /**
     * Reloads page one whenever the activity comes back from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPageNum = 1;
        showfxDialog();
        httpData();
    }

    public void onSeekClick(View view) {
        switch (view.getId()){
            case R.id.img_add:
                goToAddPage();

                break;

        }
    }

    public void goToAddPage() {

    }
}
