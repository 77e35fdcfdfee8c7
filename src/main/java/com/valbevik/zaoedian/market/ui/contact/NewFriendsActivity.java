/*
 * Shows a paged list of friend requests and lets the user accept or delete them. onCreate wires
 * the adapter, the empty view, the long-press delete dialog and the accept callback to a
 * NewFirendPresenter. onResume and a tap on the empty view reload from page one. newFriendList
 * replaces the list for page one and appends for later pages. Accept and delete show a progress
 * dialog and go through the presenter, and onDestroy calls the presenter's onUnsubscribe. The view
 * binding class assigns toolRight and listview.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.NewFirendPresenter;
import com.valbevik.zaoedian.market.ui.contact.adapter.ApNewFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.NewFriendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 新的朋友
 */
public class NewFriendsActivity extends FxActivity implements NewFriendView {

    TextView toolRight;
    ListView listview;
    private List<BeFriend> datas = new ArrayList<>();
    private ApNewFriend adapter;
    NewFirendPresenter newFirendPresenter;
    private TextView tvNull;
    private FxDialog dialog;

    /**
     * Item last long-pressed. The delete dialog is created once, so its right button reads this
     * field to know which id to delete.
     */
    private BeFriend beFriend;

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_null) {
                initHttp();
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BeFriend friend = datas.get(position);
        }
    };

    private AdapterView.OnItemLongClickListener onLong = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
            // The item must be stored before the dialog shows. Returning true consumes the long
            // press so the plain item click does not also run.
            beFriend = datas.get(i);
            dialog.show();
            return true;
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_friend);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fx_new_friend);
        onBack();
        newFirendPresenter = new NewFirendPresenter(this, this, this);

        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText(R.string.fx_add_friend);

        tvNull = getView(R.id.tv_null);
        // One dialog serves every row. onRightBtn ignores its position argument and deletes
        // beFriend's id instead.
        dialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int postion) {
                showfxDialog();
                newFirendPresenter.detele(beFriend.getId());
            }
        };
        dialog.setTitle(R.string.fx_is_delect1);

        initRefresh();
        adapter = new ApNewFriend(context, datas);
        adapter.setAgreeFriendApply(onAgree);
        listview.setAdapter(adapter);
        // tvNull appears while the adapter is empty, and tapping it retries through initHttp.
        listview.setEmptyView(tvNull);
        listview.setOnItemLongClickListener(onLong);
        listview.setOnItemClickListener(onItemClick);
        tvNull.setText(R.string.fx_no_new_friend);
        tvNull.setOnClickListener(onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again each time the screen comes back to the front, reloading from page one.
        mPageNum = 1;
        httpData();
    }

    @Override
    public void httpData() {
        newFirendPresenter.getFriendList(mPageNum);
    }

    /**
     * The binding class routes toolRight taps here. It opens the add-friend screen with type 0 and
     * no preset text, while the official account screen uses type 1.
     */
    public void onClilick(View v) {
        if (v.getId() == R.id.tool_right)
            ZpJumpUtil.getInstance().startAddFriendActivity(context, 0, null);
    }

    /**
     * Unlike onResume, a retry from the empty view also shows the progress dialog before
     * requesting page one.
     */
    private void initHttp() {
        mPageNum = 1;
        showfxDialog();
        httpData();
    }


    @Override
    public void newFriendList(List<BeFriend> list, int pages) {
        finishRefreshAndLoadMoer(pages);
        if (mPageNum == 1)
            datas.clear();
        if (list != null)
            datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(int action, String msg) {
        super.requestError(action, msg);
        finishRefreshAndLoadMoer(1);
        // For action 1 the list is requested again from page one after the error is handled.
        if (action == 1) {
            mPageNum = 1;
            httpData();
        }
    }

    /**
     * Accepting only sends the id to the presenter. datas changes nowhere but newFriendList, so
     * the row updates only when a new list arrives.
     */
    private ApNewFriend.AgreeFriendApply onAgree = new ApNewFriend.AgreeFriendApply() {
        @Override
        public void onAgree(BeFriend beFriend) {
            showfxDialog();
            newFirendPresenter.agree(beFriend.getId());
        }
    };

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        newFirendPresenter.onUnsubscribe();
        super.onDestroy();
    }
}
