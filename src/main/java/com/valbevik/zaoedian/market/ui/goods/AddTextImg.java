/*
 * Builds a product's rich description by appending views to a caller-supplied LinearLayout in list
 * order. For each entry it adds an image when fileUrl is non-empty, then a text when content is
 * non-empty, so an entry with both yields the image above its text. It never clears the container,
 * so callers remove old views first.
 */
package com.valbevik.zaoedian.market.ui.goods;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.ui.goods.bean.BeGoodsDetails;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.List;

/**
 * 添加文字图片的控件
 */
public class AddTextImg {

    /**
     * 添加商品详情
     */
    public static void setTextImage(Context context, List<BeGoodsDetails.BeGoodsTextImg> goodsAppContentList, LinearLayout details) {
        // A null or empty list returns without touching the container.
        if (goodsAppContentList == null || goodsAppContentList.size() <= 0) {
            return;
        }
        LinearLayout.LayoutParams textLayoutParams = null;

        // This single LayoutParams instance is shared by every TextView added below, so changing
        // it would affect all of them.
        textLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are raw pixels, not dp: left 25, top 5, right 15, bottom 0.
        textLayoutParams.setMargins(25, 5, 15, 0);
        for (BeGoodsDetails.BeGoodsTextImg img : goodsAppContentList) {
            if (!StringUtil.isEmpty(img.fileUrl)) {
                // Each image gets its own params.
                LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(imgLayoutParams);
                // With wrap_content height, adjustViewBounds lets the loaded picture set the
                // view's height from its aspect ratio.
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The URL is loaded through PicassoUtil with ico_default_image passed as the
                // fallback drawable.
                PicassoUtil.showNoneImage(context, img.fileUrl, imageView, R.drawable.ico_default_image);
                details.addView(imageView);
            }
            if (!StringUtil.isEmpty(img.content)) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(textLayoutParams);
                textView.setText(img.content);
                // setTextSize(float) is in sp, so this is 15 sp.
                textView.setTextSize(15);
                textView.setTextColor(context.getResources().getColor(R.color.col_6c));
                details.addView(textView);

            }

        }
    }


}
