/*
 * Connects the view fields of CommentsFr to the views in its inflated layout, and clears them
 * again. The constructor lets the base binding set up its own fields first. It then looks up each
 * view by id through ButterKnife's Utils, which fails with an exception when a view is missing or
 * has another type. unbind nulls the same fields and then calls the base unbind.
 */
package com.valbevik.zaoedian.market.ui.shop.fr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment_ViewBinding;
import com.valbevik.zaoedian.market.custom.CommentsBtn;
import com.valbevik.zaoedian.market.custom.listview.NoScrollListView;

public class CommentsFr_ViewBinding extends FxFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private CommentsFr target;

    public CommentsFr_ViewBinding(CommentsFr target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup passes the field name into its error message, so a missing id reports which
        // field could not be bound.
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
        target.serverRating = Utils.findRequiredViewAsType(source, R.id.server_Rating, "field 'serverRating'", RatingBar.class);
        target.serverComment = Utils.findRequiredViewAsType(source, R.id.server_Comment, "field 'serverComment'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.goodsRating = Utils.findRequiredViewAsType(source, R.id.goods_Rating, "field 'goodsRating'", RatingBar.class);
        target.goodsComment = Utils.findRequiredViewAsType(source, R.id.goods_Comment, "field 'goodsComment'", TextView.class);
        target.allComment = Utils.findRequiredViewAsType(source, R.id.all_Comment, "field 'allComment'", CommentsBtn.class);
        target.okComment = Utils.findRequiredViewAsType(source, R.id.ok_Comment, "field 'okComment'", CommentsBtn.class);
        target.noComment = Utils.findRequiredViewAsType(source, R.id.no_Comment, "field 'noComment'", CommentsBtn.class);
        target.selectComment = Utils.findRequiredViewAsType(source, R.id.select_Comment, "field 'selectComment'", TextView.class);
        // The list field binds to the id xlistview and the empty-state text to null_connent; the
        // ids and field names differ, so a layout change must update the ids here.
        target.listview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'listview'", NoScrollListView.class);
        target.nullConnent = Utils.findRequiredViewAsType(source, R.id.null_connent, "field 'nullConnent'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentsFr target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentNum = null;
        target.serverRating = null;
        target.serverComment = null;
        target.ll1 = null;
        target.goodsRating = null;
        target.goodsComment = null;
        target.allComment = null;
        target.okComment = null;
        target.noComment = null;
        target.selectComment = null;
        target.listview = null;
        target.nullConnent = null;

        // Base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
