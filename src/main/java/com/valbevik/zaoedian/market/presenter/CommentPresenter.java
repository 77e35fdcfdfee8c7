/*
 * Fetches one page of a shop's reviews and splits the reply into the review list and three average
 * scores for the CommentView. The scores arrive as strings and are parsed to floats.
 */
package com.valbevik.zaoedian.market.presenter;

import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.FxtxPresenter;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.ui.shop.bean.BeComentNum;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.view.CommentView;

/*
 * 获取评论集合
 */
public class CommentPresenter extends FxtxPresenter {

	private CommentView view;

	public CommentPresenter(OnBaseView baseView, CommentView view) {
		super(baseView);
		this.view = view;
	}

	/**
	 * 获取评论集合
	 * 
	 * @param currentPage
	 */
	public void getCommentList(int currentPage, String shopId) {
		addSubscription(
				apiService.getCommentList(shopId, currentPage),
				new FxSubscriber<BeComentNum>(baseView) {

					@Override
					public void onSuccess(BeComentNum baseBeList) {
						view.getListComment(baseBeList.list);
						// 描述
						float hp = ParseUtil.parseFloat(baseBeList.descScore);
						// 物流
						float psScore = ParseUtil
								.parseFloat(baseBeList.logScore);
						// 服务
						float fwScore = ParseUtil
								.parseFloat(baseBeList.serviceScore);
						// The order differs from the parsing order: the view receives description,
						// then service, then logistics, followed by the last-page flag.
						view.getServerComment(hp, fwScore, psScore,
								baseBeList.isLastPage);
					}

					@Override
					public void onFailure(String msg) {
						// Failures go to the base view as error code 1, and this call does not
						// show the progress dialog itself.
						baseView.requestError(1,
								msg);
					}
				});
	}
}
