/*
 * Abstract dialog that shows a paged, pull-to-refresh list of goods, or two speech bubbles when
 * nothing matched. Subclasses load data in httpData(page) and report back through initGoodsInfo
 * with each page's results, or through initGoodsName for the no-match state. mPageNum is shared by
 * the refresh listener and initGoodsInfo and decides whether a result replaces the list or is
 * appended to it. Taps on an item, the header text and the left bubble go to the abstract
 * handlers, and picking an item also closes the dialog.
 */
package com.valbevik.zaoedian.market.ui.speech.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshListener;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.adapter.ApDialogGoods;
import com.valbevik.zaoedian.market.util.OnFxClick;

import java.util.ArrayList;
import java.util.List;

public abstract class ButtonGoodsListDialog extends Dialog {

    protected Context mContext;
    protected View rootView;
    private View speechLeft, speechRight, delView;
    private TextView speechRightText, textView;
    private MaterialRefreshLayout mRefresh;
    private ListView listView;

    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BeGoods> list = new ArrayList<>();

    private ApDialogGoods apAiGoods;

    /**
     * Page most recently requested; while it is 1, the next initGoodsInfo clears the list before
     * adding results.
     */
    private int mPageNum = 1;

    public ButtonGoodsListDialog(Context context) {
        super(context, R.style.transparentDialog);
        mContext = context;

        initPop(R.layout.dialog_goods_list);
    }

    /**
     * Views are found and wired on the inflated root before setContentView installs it.
     */
    private void initPop(int xmlId) {
        getWindow().setWindowAnimations(R.style.pop_anim_style);
        rootView = LayoutInflater.from(mContext).inflate(xmlId, null);
        initView();
        setContentView(rootView);
    }

    public void initView() {
        speechRight = ButterKnife.findById(rootView, R.id.speech_right);
        speechLeft = ButterKnife.findById(rootView, R.id.speech_left);
        TextView speechLeftText = ButterKnife.findById(speechLeft, R.id.tv_text);
        speechLeftText.setText(Html.fromHtml(mContext.getString(R.string.fx_speech_goods_null)));
        speechLeftText.setOnClickListener(onClick);
        speechRightText = ButterKnife.findById(speechRight, R.id.tv_text);
        textView = ButterKnife.findById(rootView, R.id.dg_edit);
        delView = ButterKnife.findById(rootView, R.id.im_del);

        mRefresh = ButterKnife.findById(rootView, R.id.refresh);
        listView = ButterKnife.findById(rootView, R.id.goodsList);

        delView.setOnClickListener(onClick);
        apAiGoods = new ApDialogGoods(mContext, list);
        listView.setAdapter(apAiGoods);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down goes back to page 1 and turns load-more on again, since an earlier
                // last page may have turned it off.
                mPageNum = 1;
                mRefresh.setLoadMore(true);
                httpData(mPageNum);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page advances before the request, so initGoodsInfo sees a page above 1 and
                // appends.
                mPageNum++;
                httpData(mPageNum);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter by position and handed to the subclass, then
                // the dialog closes.
                getOnItemClick((BeGoods) apAiGoods.getItem(position));
                dismiss();
            }
        });

        textView.setOnClickListener(onClick);

    }

    /**
     * Three views share this listener and are told apart by id: the count header gives 0, the left
     * bubble's text gives 1 and the delete icon closes the dialog. The right bubble's text has the
     * same tv_text id but never gets this listener.
     */
    private OnFxClick onClick = new OnFxClick() {
        @Override
        public void onFxClick(View view) {
            if (view.getId() == R.id.dg_edit) {
                getTextViewOnClick(0);
            } else if (view.getId() == R.id.tv_text) {
                getTextViewOnClick(1);
            } else if (view.getId() == R.id.im_del) {
                dismiss();
            }
        }
    };

    /**
     * num is 0 for a tap on the header text and 1 for a tap on the left bubble.
     */
    public abstract void getTextViewOnClick(int num);

    /**
     * The subclass must fetch this page and answer with initGoodsInfo or initGoodsName.
     */
    public abstract void httpData(int pageNum);

    public abstract void getOnItemClick(BeGoods goods);

    /**
     * Writes into the adapter without calling notifyDataSetChanged; initGoodsInfo is what issues
     * that call.
     */
    public void setGoodsNum(String goodsNum) {
        apAiGoods.num = goodsNum;
    }

    public void setShowMoney(boolean isShow) {
        apAiGoods.isShowFlag = isShow;
    }

    /**
     * A size of 1 marks the last page and turns load-more off; any other value keeps it on.
     * Example: after a load-more to page 3, goodsList is added after the rows pages 1–2 left in
     * list, and a null goodsList adds nothing.
     */
    public void initGoodsInfo(List<BeGoods> goodsList, int size) {
        if (mRefresh.getVisibility() == View.GONE) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        speechLeft.setVisibility(View.GONE);
        speechRight.setVisibility(View.GONE);
        if (mPageNum == 1) {
            list.clear();
        }
        if (goodsList != null) {
            list.addAll(goodsList);
        }
        apAiGoods.notifyDataSetChanged();
        // The header shows the total across all loaded pages, not just this page's count.
        textView.setText(Html.fromHtml(mContext.getString(R.string.fx_str_ai_goods, list.size() + "")));
        // All three finish calls run, so any pending refresh or load-more gesture ends.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefreshing();
        if (size == 1) {
            mRefresh.setLoadMore(false);
        } else {
            mRefresh.setLoadMore(true);
        }
    }

    /**
     * No-match state: it hides the list, shows both bubbles with the name on the right and sets
     * the header count to 0. list itself is not cleared.
     */
    public void initGoodsName(String goodsName) {
        textView.setText(Html.fromHtml(mContext.getString(R.string.fx_str_ai_goods, "0")));
        mRefresh.setVisibility(View.GONE);
        speechLeft.setVisibility(View.VISIBLE);
        speechRight.setVisibility(View.VISIBLE);
        speechRightText.setText(goodsName);
    }

}
