/*
 * Searches one shop's goods by typed or spoken text and returns the item the user taps to the
 * calling screen. Every text change, and the keyboard's search action, runs searchGoods. That
 * method splits the query with ParseUtil into a name part and a quantity (num), then calls
 * httpData, which asks AiGoodsPresenter for the current page. The getGoodsList callback replaces
 * the list on page 1 and appends to it on later pages. searchkey, num, mPageNum and list are
 * shared across these callbacks and all change on each search.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.bean.BaseList;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.presenter.AiGoodsPresenter;
import com.valbevik.zaoedian.market.ui.main.bean.BeShopPrice;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.adapter.ApDialogGoods;
import com.valbevik.zaoedian.market.ui.speech.view.AiGoodsView;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.watcher.FxText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSeachActivity extends FxActivity implements AiGoodsView {

    /**
     * These four views are assigned by GoodsSeachActivity_ViewBinding.
     */
    ClearEditText inputOrder;
    ImageView vSpeechOrder;
    ListView listview;
    TextView tv_Null;

    private List<BeGoods> list=new ArrayList<>();
    private ApDialogGoods apAiGoods;
    private String shopId;
    private SpeechUtil speechUtil;
    private AiGoodsPresenter presenter;
    private String searchkey="";

    private View.OnClickListener onClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the speech icon is handled here. Recognized text comes back through the
            // SpeechUtil callback.
            switch (v.getId()) {
                case R.id.vSpeechOrder://语音搜索
                    speechUtil.startSpeech();
                    break;
            }
        }
    };

    private boolean isShowMoney;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_seach);
        isShake=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        // The shop id is required by every goods request. The "_object" flag decides whether the
        // adapter shows prices.
        shopId =getIntent().getStringExtra("_ids");
        isShowMoney =getIntent().getBooleanExtra("_object",false);
        setTitle("搜索商品");
        presenter=new AiGoodsPresenter(this,this);
        speechUtil = new SpeechUtil(this, new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String str) {
                // Putting the name and number back into the field fires the text watcher, which
                // starts the search. The cursor is then moved to the end.
                String key=ParseUtil.chinesename(str,false);
                num=ParseUtil.chineseNumber2Int(str.replaceAll(key,""));
                inputOrder.setText(key+num);
                inputOrder.setSelection(inputOrder.getText().length());
            }
        });
        apAiGoods=new ApDialogGoods(context,list);
        initRefresh();
        vSpeechOrder.setOnClickListener(onClick);
        inputOrder.addTextChangedListener(watcher);
        apAiGoods.isShowFlag=isShowMoney;
        tv_Null.setText("暂无商品");
        listview.setEmptyView(tv_Null);
        listview.setAdapter(apAiGoods);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The cast requires BeGoods to be Serializable. The caller reads the chosen item
                // from "_object" with RESULT_OK.
                intent.putExtra("_object",(Serializable)list.get(position));
                setResult(Activity.RESULT_OK,intent);
                finishActivity();
            }
        });
        inputOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes the action. Other
                // actions fall through to the default handling.
                if (actionId == 3) {// search anjian
                    //隐藏软键盘
                    searchkey = inputOrder.getText().toString().trim();
                    mPageNum = 1;
                    BaseUtil.hideSoftInput(GoodsSeachActivity.this);
                    if (StringUtil.isEmpty(searchkey)) {
                        searchGoods(false);
                    } else {
                        searchGoods(true);
                    }
                    return true;
                }
                return false;
            }
        });

    }
    private float num=0;
    /**
     * An empty field clears the results without a request. Any other text restarts the search at
     * page 1.
     */
    private FxText watcher=new FxText() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtil.isEmpty(s.toString())) {
                searchGoods(false);
            } else {
                searchkey = s.toString();
                mPageNum = 1;
                searchGoods(true);
            }
        }
    };

    /**
     * With true, a query is sent. With false, the key, quantity and list are reset and no request
     * is made.
     */
    public void searchGoods(boolean is){
        if (is){
            String key=ParseUtil.chinesename(searchkey,true);
            // The text that remains after the name part is removed is read as a quantity.
            num=ParseUtil.chineseNumber2Int(searchkey.replaceAll(key,""));
            // Only the name part is sent, and it stays in searchkey for later pages.
            searchkey = key;
            httpData();
        }else {
            searchkey="";
            num=0;
            dismissfxDialog();
            list.clear();
            apAiGoods.notifyDataSetChanged();
        }
    }


    @Override
    public void httpData() {
        // Sends the current key and mPageNum. Results arrive in getGoodsList, and failures arrive
        // in requestError.
        presenter.httpGoods(shopId, UserInfo.getInstance().getUserId(),searchkey,mPageNum);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before teardown stops presenter callbacks from reaching a destroyed
        // activity.
        presenter.onUnsubscribe();
        super.onDestroy();
    }

    @Override
    public void requestError(int what, String msg) {
        super.requestError(what, msg);
        // Request code 1 has its refresh and load-more indicator stopped here, in addition to the
        // base error handling.
        if (what==1){
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void getGoodsList(BaseList<BeGoods> data) {
        // isLastPage tells the refresh layout whether more pages can be loaded.
        finishRefreshAndLoadMoer(data.isLastPage);
        if (mPageNum ==1){
            list.clear();
        }
        if (data.list!=null) {
            list.addAll(data.list);
            // num is a float, so a spoken quantity of 2 reaches the adapter as the string "2.0".
            if (num>0){
                apAiGoods.num=""+num;
            }
        }
        apAiGoods.notifyDataSetChanged();
    }

    @Override
    public void getSendMoney(List<BeShopPrice> list) {

    }
}
