/*
 * Binds each friend request to a list row showing avatar, nickname, an "added you as a friend"
 * line and a status label. The label's look and click behaviour depend on the request's flag.
 * Agreeing is handed to the AgreeFriendApply callback set through setAgreeFriendApply, and the
 * adapter never changes the flag itself.
 */
package com.valbevik.zaoedian.market.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.ui.contact.bean.BeFriend;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 新的朋友
 */
public class ApNewFriend extends CommonAdapter<BeFriend> {

    /**
     * Optional; while it is null, taps on the status label do nothing.
     */
    private AgreeFriendApply agreeFriendApply;

    public void setAgreeFriendApply(AgreeFriendApply agreeFriendApply) {
        this.agreeFriendApply = agreeFriendApply;
    }

    public ApNewFriend(Context context, List<BeFriend> datas) {
        super(context, datas, R.layout.layout_item_new_friend);
    }

    @Override
    public void convert(ViewHolder helper, final int i, final BeFriend item) {
        ImageView img = helper.getView(R.id.img_avtor);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_contrent = helper.getView(R.id.tv_contrent);
        TextView tv_status = helper.getView(R.id.tv_status);

        PicassoUtil.showNoneImage(mContext, item.getHeadPic(), img, R.drawable.ico_default_image);
        tv_name.setText(item.getNickName());
        // getNickName falls back to the name field when the nickname is null or empty.
        tv_contrent.setText(item.getNickName() + "添加您为好友");
        // Flag "1" means already agreed and shows gray text on a transparent background. Flag "2"
        // means pending and shows white text on the button drawable. Any other flag leaves the
        // label as it was.
        if (StringUtil.sameStr("1", item.getFlag())) {
            tv_status.setText(R.string.fx_agreed);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.fx_gray));
            tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.fx_transparent));
        } else if (StringUtil.sameStr("2", item.getFlag())) {
            tv_status.setText(R.string.fx_agree);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.fx_white));
            tv_status.setBackgroundResource(R.drawable.sp_btn_app_back);
        }
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not bind time, so once the owner sets an item's
                // flag to "1", taps on it are ignored even before the list is redrawn.
                if (StringUtil.sameStr("2", item.getFlag()) && agreeFriendApply != null) {
                    agreeFriendApply.onAgree(item);
                }
            }
        });
    }

    /**
     * Implemented by the owner, which performs the agree action for the tapped item.
     */
    public interface AgreeFriendApply {
        void onAgree(BeFriend item);
    }
}
