/*
 * Lists a shop's customer comments together with its service and goods scores, paged through the
 * refresh and load-more setup from FxFragment. onViewCreated creates the CommentPresenter and
 * binds a CommentAdapter to the comments list that the fragment keeps. httpData asks the presenter
 * for page pageNum of the shop held by ShopActivity. The presenter answers through getListComment
 * with the rows and through getServerComment with the scores. onDestroy unsubscribes the
 * presenter.
 */
package com.valbevik.zaoedian.market.ui.shop.fr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.custom.CommentsBtn;
import com.valbevik.zaoedian.market.custom.listview.NoScrollListView;
import com.valbevik.zaoedian.market.presenter.CommentPresenter;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.shop.adapter.CommentAdapter;
import com.valbevik.zaoedian.market.ui.shop.bean.BeComment;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.view.CommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */
public class CommentsFr extends FxFragment implements CommentView {

    TextView commentNum;
    RatingBar serverRating;
    TextView serverComment;
    LinearLayout ll1;
    RatingBar goodsRating;
    TextView goodsComment;
    CommentsBtn allComment;
    CommentsBtn okComment;
    CommentsBtn noComment;
    TextView selectComment;
    NoScrollListView listview;
    TextView nullConnent;


    CommentPresenter presenter;
    /**
     * Shared with the adapter by reference, so rows are changed here in place and then announced
     * with notifyDataSetChanged.
     */
    private List<BeComment> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;

    @Override
    protected View initLayout(LayoutInflater layoutInflater) {
        return LayoutInflater.from(activity).inflate(R.layout.fr_comment, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter from an earlier view is reused rather than replaced when the view is created
        // again.
        if (presenter == null) {
            presenter = new CommentPresenter(this, this);
        }
        commentAdapter = new CommentAdapter(activity, comments);
        listview.setAdapter(commentAdapter);
        // nullConnent is shown in place of the list while comments is empty.
        listview.setEmptyView(nullConnent);
        initRefresh();
    }

    @Override
    public void getListComment(List<BeComment> data) {
        // Page 1 replaces the rows and later pages append: with pageNum 1 the list is cleared and
        // filled, and pageNum becomes 2, so the next load appends page 2. pageNum advances even
        // when data is null.
        if (pageNum == 1) {
            comments.clear();
        }
        if (data != null) {
            comments.addAll(data);
        }
        commentAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void httpData() {
        BeShop shop = ((ShopActivity) getActivity()).shop;
        // No request is made until ShopActivity holds a shop.
        if (null != shop) {
            presenter.getCommentList(pageNum, shop.getId());
        }
    }

    @Override
    public void getServerComment(float goods_score, float server_score, float total_score, int state) {
        // Ends the refresh or load-more indicator for the given state before the score views are
        // filled.
        finishRefreshAndLoadMoer(state);
        commentNum.setText(getString(R.string.fx_score_num, total_score));
        // Both bars draw in half-star steps, while the text beside each bar shows the score as
        // formatted by the string resource.
        serverRating.setStepSize(0.5f);
        serverRating.setRating(server_score);
        serverComment.setText(getString(R.string.fx_score_tv, server_score));
        goodsRating.setStepSize(0.5f);
        goodsRating.setRating(goods_score);
        goodsComment.setText(getString(R.string.fx_score_tv, goods_score));
    }

    @Override
    public void requestError(int state, String msg) {
        super.requestError(state, msg);
        // Only state 1 stops the indicator here; other states get just the base handling.
        if (state == 1) {
            finishRefreshAndLoadMoer(1);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed and released before the base class tears down.
        if (presenter != null) {
            presenter.onUnsubscribe();
        }
        presenter = null;
        super.onDestroy();
    }
}
