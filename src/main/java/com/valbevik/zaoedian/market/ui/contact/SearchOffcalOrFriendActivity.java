/*
 * Runs a keyword search that finds either friends or officials depending on the launch extra, and
 * lets the user add a friend or follow and unfollow an official from the results. A search can
 * start from the keyboard search action, a tap on the search bar, a cleared text box or a location
 * fix. Each of these ends in indexHttp, which resets to page one and calls httpData; httpData asks
 * the presenter for friends, or for officials near the base class's lng and lat. The presenter
 * answers through getFriedList or getOffcalList, which fill the datas list behind a single ApAdd
 * adapter. An official search from the keyboard waits for a location, so it runs through
 * startLocation and then onReceiveLocation.
 */
package com.valbevik.zaoedian.market.ui.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.SearchOffcalOrFriendPreenter;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;
import com.valbevik.zaoedian.market.ui.contact.adapter.ApAdd;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.view.SearchOffcalOrFriendView;
import com.valbevik.zaoedian.market.watcher.FxText;

import java.util.ArrayList;
import java.util.List;

public class SearchOffcalOrFriendActivity extends LocationActivity implements SearchOffcalOrFriendView {
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    private TextView tvNull;
    SearchOffcalOrFriendPreenter preenter;
    /**
     * A value of 0 selects friend search. httpData and refresh treat any other value as official
     * search, and the adapter binds official rows for it.
     */
    private int type;//0 friend  1app
    /**
     * Passed to the adapter. The result callbacks clear it on page one, append later pages and
     * then notify the adapter.
     */
    private List datas=new ArrayList();
    private ApAdd adapter;
    private ApAdd.OnAddFriend onAddFriend=new ApAdd.OnAddFriend() {
        @Override
        public void onAddfriend(BeFriend friend) {
            // Only the friend's id reaches the presenter, which also receives this screen as its
            // view.
            preenter.addFried(friend.getId(),SearchOffcalOrFriendActivity.this);
        }
    };

    private ApAdd.OnFoucusAble onFoucsable=new ApAdd.OnFoucusAble() {
        @Override
        public void onFouocus(BeOffical offical) {
            // Following sends the official's id, while unfollowing below sends the attention id
            // instead.
            preenter.foucsOffcal(offical.getId(),SearchOffcalOrFriendActivity.this);
        }

        @Override
        public void onUnFouocus(BeOffical beOffical) {
            // Unfollowing runs only from the dialog's right button; the left button just dismisses
            // the dialog.
            FxDialog dialog=new FxDialog(context) {
                @Override
                public void onRightBtn(int id) {
                    preenter.unFoucsOffcal(beOffical.getAttentionId(),SearchOffcalOrFriendActivity.this);
                }

                @Override
                public void onLeftBtn(int id) {
                    dismiss();
                }
            };
            dialog.show();
            dialog.setTitle(R.string.fx_dialog_cancle_offical);
        }

    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_new_friend);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        preenter=new SearchOffcalOrFriendPreenter(this,this);
        // Defaults to friend mode when the extra is absent.
        type=getIntent().getIntExtra("_type",0);
        String mesage=getIntent().getStringExtra("_message");
        tvNull= (TextView) getView(R.id.tv_null);
        // An empty list shows tvNull, whose text and click behaviour are set by the result
        // callbacks.
        listView.setEmptyView(tvNull);
        filterEdit.setOnEditorActionListener(onEdit);
        filterEdit.addTextChangedListener(watcher);
        llSearch.setOnClickListener(onClick);
        initRefresh();
        // The adapter must exist before refresh(), because refresh calls adapter.setItemSelect.
        adapter=new ApAdd(context,datas);
        adapter.setOnAddFriend(onAddFriend);
        adapter.setOnFoucusAble(onFoucsable);
        refresh();
        listView.setAdapter(adapter);
        // A preset keyword starts a location request whatever the type. The watcher searches only
        // on empty text, so setText alone does not search, and results come from
        // onReceiveLocation.
        if(!StringUtil.isEmpty(mesage)){
            filterEdit.setText(mesage);
            startLocation();
        }

    }
    private void  refresh(){
        // Title, hint and adapter mode all follow type, so this must run again whenever type
        // changes, as the empty-friend click does.
        setTitle(type==0?R.string.fx_add_friend:R.string.fx_add_app);
        filterEdit.setHint(type==0?R.string.fx_please_friend_name:R.string.fx_search_offcal);
        adapter.setItemSelect(type);

    }
    private TextView.OnEditorActionListener onEdit=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only the search action is consumed. Other actions return false so their default
            // handling still runs.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtil.hideSoftInput(context);
                if (StringUtil.isEmpty(filterEdit.getText().toString())) {
                    ToastUtil.showToast(context, R.string.fx_input_keyword);
                    return true;
                }
                // Official search needs coordinates, so it waits for the location callback; friend
                // search runs at once.
                if(type==1)startLocation();
                else indexHttp();
                return true;

            }
            return false;
        }
    };
    private TextWatcher  watcher=new FxText() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterEdit.setClearIconVisible(s.length()>0);
            tvSearchContent.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text reloads page one with an empty keyword instead of keeping the
            // previous results.
            if(StringUtil.isEmpty(s.toString())){
                indexHttp();
            }
        }
    };
    private  View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (StringUtil.isEmpty(filterEdit.getText().toString())) {
                ToastUtil.showToast(context, R.string.fx_input_keyword);
                return;
            }
            indexHttp();
        }
    };
     private void indexHttp(){
         // Resetting mPageNum to 1 is what makes the result callbacks clear datas before adding.
         mPageNum=1;
         httpData();
     }


    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // Searches only when the base class's isLocation flag is set.
        if(isLocation){
            indexHttp();
        }
    }

    @Override
    public void httpData() {
      if(type==0)  preenter.getFriedList(filterEdit.getText().toString(),mPageNum,this);
      else preenter.getOffcalList(filterEdit.getText().toString(),mPageNum,lng+"",lat+"",this);

    }
    @Override
    public void getOffcalList(List<BeOffical> list,int lastpage) {
        finishRefreshAndLoadMoer(lastpage);
        // Page one replaces the list and later pages append. For example, page 1 with 10 items
        // leaves 10 rows, and a following page 2 with 10 more leaves 20.
        if (mPageNum == 1) {
            datas.clear();
        }
        if (list != null && list.size() > 0) {
            datas.addAll(list);
        } else {
            // With a keyword, the empty view quotes it. Its click listener is removed so that a
            // listener left over from a friend search cannot switch modes.
            if(!StringUtil.isEmpty(filterEdit.getText().toString())){
                tvNull.setText("未找到 \""+filterEdit.getText().toString()+" \"");
                tvNull.setOnClickListener(null);
            }else{
                tvNull.setText("");
            }

        }

        adapter.notifyDataSetChanged();
    }
    @Override
    public void getFriedList(List<BeFriend> list,int lastpage) {
        finishRefreshAndLoadMoer(lastpage);
        if (mPageNum == 1) {
            datas.clear();
        }
        if (list != null && list.size() > 0) {
            datas.addAll(list);
        } else {
            if(!StringUtil.isEmpty(filterEdit.getText().toString())){
               tvNull.setText(Html.fromHtml("未找到"+getString(R.string.fx_null_add_friend,filterEdit.getText().toString())));
                // Tapping the not-found view switches to official mode. It then updates the title,
                // hint and adapter mode and searches the same keyword for officials.
                tvNull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type=1;
                        refresh();
                        httpData();
                    }
                });
            }else{
                tvNull.setText("");
                tvNull.setOnClickListener(null);
            }

        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(int flag, String error) {
        super.requestError(flag, error);
        // Passing 1 ends the refresh and load-more state after a failure. Flag 1 triggers a new
        // request from page one.
        finishRefreshAndLoadMoer(1);
        if(flag==1){
            indexHttp();
        }
    }
    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before super tears the activity down.
        preenter.onUnsubscribe();
        super.onDestroy();
    }
}
