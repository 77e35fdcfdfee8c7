/*
 * Shows the contact list as friend groups in a pinned-header list, loaded through FrCommPersenter
 * with the current search key. Four inputs set that key and call httpData: typing, clearing the
 * field, the keyboard search action and speech recognition. Results come back through getContant,
 * which refills the shared datas list and the adapter reads from it. The letter bar scrolls to the
 * matching group, a tap opens a chat and a long press asks before deleting. The list reloads
 * whenever the fragment resumes visible or is unhidden.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.custom.PinnedHeaderListView;
import com.valbevik.zaoedian.market.custom.listview.MyLetterListView;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.custom.textview.intface.NoTextListener;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.FrCommPersenter;
import com.valbevik.zaoedian.market.ui.contact.NewFriendsActivity;
import com.valbevik.zaoedian.market.ui.contact.OfficalAccountActivity;
import com.valbevik.zaoedian.market.ui.contact.adapter.ApContact;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriendGroup;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.FrCommView;
import com.valbevik.zaoedian.market.watcher.FxText;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class FrComm extends FxFragment implements FrCommView {
    /**
     * Created in onViewCreated and set to null in onDestroy, so httpData may only run between
     * those two calls.
     */
    FrCommPersenter persenter;

    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;

    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinListview;

    @BindView(R.id.LetterListView)
    MyLetterListView LetterListView;
    @BindView(R.id.tv_letter_num)
    TextView tvLetterNum;
    @BindView(R.id.tool_right)
    TextView toolRight;

    @BindView(R.id.ivSpeech)
    ImageView ivSpeech;
    private SpeechUtil speechUtil;
    /**
     * Passed to ApContact at setup and later cleared and refilled, never reassigned; the letter
     * lookup and getCurrentIndex scan this same list.
     */
    private List<BeFriendGroup> datas = new ArrayList<>();
    /**
     * Sent with every request; it starts empty until one of the input paths sets it.
     */
    private String searchKey = "";

    private ApContact adapter;

    /**
     * Only non-empty text starts a request here; clearing the field is handled by the
     * NoTextListener instead, so each keystroke that leaves text behind reloads the list.
     */
    private FxText watcher = new FxText() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtil.isEmpty(s.toString())) {
                searchKey = s.toString();
                httpData();
            }
        }
    };
    /**
     * Set by both tap and long press; the delete dialog reads its id, so it deletes the last item
     * pressed.
     */
    private BeFriend beFriend;
    private boolean isShow;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_communciation, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFxTtitle("通讯录");
        // Keeps an existing presenter if the view is created again.
        if (persenter == null) {
            persenter = new FrCommPersenter(this, FrComm.this, getActivity());
        }
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_add_friend, 0, 0, 0);
        // On clearing, the key is read back from the field rather than kept, so the earlier filter
        // is dropped and the list reloads.
        filterEdit.setNoTextListener(new NoTextListener() {
            @Override
            public void onNoText() {
                searchKey = filterEdit.getText().toString();
                httpData();
            }
        });
        filterEdit.addTextChangedListener(watcher);
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Uses the whole field text even when it is empty, and returns true so the
                // keyboard does not handle the action again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BaseUtil.hideSoftInput(activity);
                    searchKey = filterEdit.getText().toString();
                    httpData();
                    return true;
                }
                return false;
            }
        });
        //语音弹出框
        ivSpeech.setVisibility(View.VISIBLE);
        speechUtil = new SpeechUtil(getActivity(), new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String speechText) {
                // The recognised text replaces the field, the cursor moves to its end and the
                // keyboard is hidden before the request is sent.
                filterEdit.setText(speechText);
                filterEdit.setSelection(filterEdit.getText().length());
                searchKey = filterEdit.getText().toString();
                BaseUtil.hideSoftInput(activity);
                httpData();
            }
        });
        ivSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechUtil.startSpeech();
            }
        });

        // tvNull is the list's empty view; tapping it repeats the last request as a retry.
        TextView tvNull = getView(R.id.tv_null);
        tvNull.setText("没有找到好友");
        //重试
        tvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpData();
            }
        });
        pinListview.setEmptyView(tvNull);

        LetterListView.setListenerView(tvLetterNum);
        LetterListView.setOnTouchingLetterChangedListener(onTouchLetter);
        // The adapter is built on datas, which must already exist because getContant later refills
        // it in place.
        adapter = new ApContact(activity, datas);
        pinListview.setOnItemClickListener(onItemClick);
        pinListview.setOnItemLongClickListener(onItemLongClick);
        pinListview.setAdapter(adapter);
        initRefresh();//下拉刷新
        // Confirming shows the loading dialog and deletes the friend that was long-pressed; the
        // answer arrives in deteleContant.
        dialog = new FxDialog(activity) {
            @Override
            public void onRightBtn(int flag) {
                showfxDialog();
                persenter.deteleContant(beFriend.getId());
            }
        };
        dialog.setTitle(R.string.fx_is_delect_ck);
    }

    private FxDialog dialog;

    private PinnedHeaderListView.OnItemClickListener onItemClick = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            // Section and position index into the adapter's groups; the chat opens with the
            // friend's nickname, hxId and head picture, plus an empty last argument.
            beFriend = adapter.getItem(section, position);
            //单聊
            ZpJumpUtil.getInstance().startChatActivity(activity, beFriend.getNickName(), beFriend.getHxId(), beFriend.getHeadPic(), "");
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
        }
    };

    private MyLetterListView.OnTouchingLetterChangedListener onTouchLetter = new MyLetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // The touched letter is always shown in the bubble, but the list scrolls only if some
            // group has that key, and then with a top offset of 10.
            isShow = true;
            tvLetterNum.setText(s);
            tvLetterNum.setVisibility(View.VISIBLE);
            for (BeFriendGroup group : datas) {
                if (StringUtil.sameStr(group.getKey(), s)) {
                    pinListview.setSelectionFromTop(getCurrentIndex(s), 10);
                    return;
                }
            }
        }

    };

    /**
     * Every reload goes through this call; results come back in getContant and failures in
     * requestError.
     */
    public void httpData() {
        persenter.getContantList(searchKey);
    }


    private PinnedHeaderListView.OnItemLongClckListener onItemLongClick = new PinnedHeaderListView.OnItemLongClckListener() {
        @Override
        public void onItemLongClick(AdapterView<?> parent, View view, int section, int position, long id) {
            beFriend = adapter.getItem(section, position);
            dialog.show();
        }

        @Override
        public void onSectionLongClick(AdapterView<?> parent, View view, int section, long id) {
        }

    };

    /**
     * Each group takes one header row plus its children, so for groups A with 3 items and B with
     * 2, the key "C" maps to (3+1)+(2+1)=7. A key with no match returns the total row count.
     */
    public int getCurrentIndex(String s) {
        int index = 0;
        for (BeFriendGroup group : datas) {
            if (StringUtil.sameStr(group.getKey(), s)) {
                return index;
            } else {
                index += (group.getList().size() + 1);
            }
        }
        return index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible, so a hidden tab does not fire a request on
        // resume.
        if (!isHidden) {
            showfxDialog();
            httpData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list with the current key.
        if (!hidden) {
            showfxDialog();
            httpData();
        }
    }

    @OnClick({R.id.tool_right, R.id.ll_ck, R.id.ll_foucs})
    public void onClick(View view) {
        // The add-friend button opens the search screen with 0 and null, while the two header rows
        // open the official account and new friends screens.
        switch (view.getId()) {
            case R.id.ll_ck:
                ZpJumpUtil.getInstance().startBaseActivity(activity, OfficalAccountActivity.class);
                break;
            case R.id.ll_foucs:
                ZpJumpUtil.getInstance().startBaseActivity(activity, NewFriendsActivity.class);
                break;
            case R.id.tool_right:
                //新增好友搜索
                ZpJumpUtil.getInstance().startAddFriendActivity(activity, 0, null);
                break;
        }
    }

    @Override
    public void getContant(List<BeFriendGroup> list, int totalPage) {
        // The refresh indicator is stopped first. A null list then leaves datas empty, so the list
        // shows tvNull.
        finishRefreshAndLoadMoer(totalPage);
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deteleContant(String msg) {
        // After a delete reports back, the message is shown and the list reloads to drop the
        // removed friend.
        ToastUtil.showToast(activity, msg);
        httpData();
    }

    @Override
    public void requestError(int h, String msg) {
        // The base class handles the error first; only when h is 1 is the refresh indicator also
        // stopped.
        super.requestError(h, msg);
        if (h == 1) {
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the reference is cleared, so pending presenter work is cut off
        // before the fragment is destroyed.
        if (persenter != null) {
            persenter.onUnsubscribe();
        }
        persenter = null;
        super.onDestroy();
    }
}
