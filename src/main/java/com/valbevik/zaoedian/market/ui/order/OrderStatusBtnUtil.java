/*
 * Fills a button row with the actions allowed for an order's status code. setOrderStatus stores
 * the click listener in a static field, empties the row and adds buttons built by textFactory.
 * Each button carries an action constant as its view id and the order as its tag, so one listener
 * can tell which action was pressed and for which order. Status codes without a branch, such as 1,
 * 7 or 9, leave the row empty.
 */
package com.valbevik.zaoedian.market.ui.order;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.custom.layout.CustomRightToLiftView;
import com.valbevik.zaoedian.market.ui.order.bean.BaseOrder;
import com.valbevik.zaoedian.market.ui.order.bean.BeOrderDetail;

public class OrderStatusBtnUtil {

    //取消订单
    public static final int CANCEL_ORDER = 1001;
    //付款
    public static final int PAY_ORDER = 1002;
    //删除订单
    public static final int DELETE_ORDER = 1003;
    //评论订单
    public static final int COMMENT_ORDER = 1004;
    //提醒发货
    public static final int NOTIFY_SEND = 1005;
    //确认收货
    public static final int CONFIRM_RECEICE = 1007;


    /**
     * Shared by every call: textFactory attaches whatever listener the latest setOrderStatus
     * stored, and attaches null if setOrderStatus has not run yet.
     */
    private static View.OnClickListener click;


    public static void setOrderStatus(Context context, View.OnClickListener itemClick, CustomRightToLiftView btnStatus, BaseOrder order) {
        click = itemClick;
        // Clearing first lets the same row be refilled on every call without piling up buttons.
        btnStatus.removeAllViews();

        // Buttons appear in addView order. Example: status 3 in a list gives delete then comment,
        // while a BeOrderDetail leaves out delete and gets comment alone.
        if (order.getOrderStatus() == 6) {//待付款
            btnStatus.addView(textFactory(context, "取消订单", R.drawable.sp_btn, R.color.fx_text_gray, CANCEL_ORDER, order));
            btnStatus.addView(textFactory(context, "付款", R.drawable.sp_btn, R.color.fx_app_bg, PAY_ORDER, order));
        } else if (order.getOrderStatus() == 0) {
            // Status 0 offers cancel only, drawn with the sp_edit background instead of sp_btn.
            btnStatus.addView(textFactory(context, "取消订单", R.drawable.sp_edit, R.color.fx_text_gray, CANCEL_ORDER, order));
        } else if (order.getOrderStatus() == 2) {//待收货
            btnStatus.addView(textFactory(context, "确认收货", R.drawable.sp_btn, R.color.fx_app_bg, CONFIRM_RECEICE, order));
        } else if (order.getOrderStatus() == 3) {//已完成
            if (!(order instanceof BeOrderDetail))
                btnStatus.addView(textFactory(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, DELETE_ORDER, order));
            btnStatus.addView(textFactory(context, "评价", R.drawable.sp_btn, R.color.fx_app_bg, COMMENT_ORDER, order));
        } else if (order.getOrderStatus() == 4) {//已取消
            if (!(order instanceof BeOrderDetail))
                btnStatus.addView(textFactory(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, DELETE_ORDER, order));
        } else if (order.getOrderStatus() == 5) {
            if (!(order instanceof BeOrderDetail))
                btnStatus.addView(textFactory(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, DELETE_ORDER, order));
        } else if (order.getOrderStatus() == 8) {

            if (!(order instanceof BeOrderDetail))
                btnStatus.addView(textFactory(context, "删除订单", R.drawable.sp_btn, R.color.fx_text_gray, DELETE_ORDER, order));
        }


    }

    public static TextView textFactory(Context context, String name, int btnStyle, int textColor, int id, BaseOrder order) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are given in pixels, so their on-screen size varies with density;
        // the text size below is 16 in scaled pixels.
        llp.setMargins(10, 10, 10, 10);
        llp.gravity = Gravity.CENTER;
        tv.setLayoutParams(llp);
        tv.setPadding(20, 20, 20, 20);
        tv.setText(name);
        tv.setTextSize(16f);
        tv.setBackgroundResource(btnStyle);
        // The action constant becomes the view id, so these values must not collide with other ids
        // the listener checks.
        tv.setId(id);
        tv.setTextColor(context.getResources().getColor(textColor));
        // The tag carries the order so the listener can act on it without looking it up.
        tv.setTag(order);
        tv.setOnClickListener(click);

        return tv;
    }


}
