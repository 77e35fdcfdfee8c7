/*
 * Binds shop comment rows, each showing the commenter's round avatar and nickname, a half-star
 * rating parsed from the goods level, a send time with an hours unit and a formatted add time. The
 * rows hold no state between them.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.shop.bean.BeComment;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 店铺评论
 */
public class CommentAdapter extends CommonAdapter<BeComment> {

    /**
     * Each field holds the widget from the most recent convert call and is overwritten on every
     * row.
     */
    TextView contact;
    TextView time;
    TextView commitTime;
    TextView commentContent;
    RatingBar serverRating;
    ImageView contactIco;

    /**
     * The datype arguments are accepted but not read.
     */
    public CommentAdapter(Context context, List<BeComment> datas, int... datype) {
        super(context, datas, R.layout.item_comment_item);
    }

    @Override
    public void convert(ViewHolder holder, int idx, BeComment data) {
        serverRating = (RatingBar) holder.getView(R.id.server_Rating);
        contactIco = (ImageView) holder.getView(R.id.contact_ico);
        contact = (TextView) holder.getView(R.id.contact);
        commentContent = (TextView) holder.getView(R.id.comment_Content);
        commitTime = (TextView) holder.getView(R.id.commit_time);
        time = (TextView) holder.getView(R.id.time);
        serverRating.setStepSize(0.5f);
        // The goods level arrives as a string and is parsed to a float before being shown on a
        // half-star RatingBar.
        serverRating.setRating(ParseUtil.parseFloat(data.getGoodsLv()));
        // The raw send-time value is shown with an hours unit appended, with no formatting.
        time.setText(data.getSendTime() + "小时");
        commitTime.setText(TimeUtil.timeFormat(data.getAddTime()));
        commentContent.setText(data.getContent());
        // Loads the avatar as a round image and falls back to the default head picture.
        PicassoUtil.showRoundImage(mContext, data.getHeadPic(), contactIco,
                R.drawable.ico_wd_tx);

        contact.setText(data.getNickName());
    }

}
