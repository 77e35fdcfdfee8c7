/*
 * A TextView that centres its text and is made clickable at construction; the one-argument
 * constructor delegates to the attribute one.
 */
package com.valbevik.zaoedian.market.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 评论筛选按钮(全部/好评/差评), 文字由布局 android:text 给出
 */
public class CommentsBtn extends TextView {

    public CommentsBtn(Context context) {
        this(context, null);
    }

    public CommentsBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
