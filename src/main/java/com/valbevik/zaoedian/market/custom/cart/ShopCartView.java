/*
 * Draws a bottom cart bar over the shared StoreCartInfo instance, with an expandable per-store
 * list backed by that instance's store list. setViewDate copies totals and the item count into the
 * bar; notifyDataSetChanged refreshes the list after the data changes. Tapping the cart icon
 * toggles a detail panel that slides in over a dimmed backdrop. Clear-all asks for confirmation
 * and then calls the GoodsOperateInterface passed to setParams, so setParams must be called before
 * that dialog is confirmed. The continue button opens login for guests and otherwise calls
 * ActivityUtil.finishAllActivityOrMaintoCat.
 */
package com.valbevik.zaoedian.market.custom.cart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.anim.AnimUtil;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.cart.adapter.ShopCartViewAdapter;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.OnFxClick;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

public class ShopCartView extends RelativeLayout {
    /**
     * Width used to slide the money label sideways when the panel opens and back when it closes.
     */
    private int ImgWidth;
    /**
     * Set in showCartList and reused by hiddenCartList, so the cart image slides back down by
     * exactly the distance it moved up.
     */
    private int detailsHeight;
    private boolean isShopCart;// 购物车列表是否显示;
    private ShopCartViewAdapter adapter;
    private View shopDetails;
    private StoreCartInfo shopCartInfo;
    private LinearLayout shopCartImg;
    private TextView shopNumber, shopMoney;
    private Button shopContinue;
    private ExpandableListView shopListView;
    private View shopBg;
    /**
     * Used only for the cart-image slide; the money slide uses its own fixed 450.
     */
    private int duration = 450;
    private GoodsOperateInterface listener;

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopCartView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        shopCartInfo = StoreCartInfo.getInstance(context);
        inflate(context, R.layout.view_shopcart, this);
        ImgWidth = (int) getResources().getDimension(R.dimen.shopcat_im);
        shopCartImg = (LinearLayout) findViewById(R.id.shopCartImg);
        shopCartImg.setOnClickListener(onClick);
        shopNumber = (TextView) findViewById(R.id.shopCartCount);
        shopNumber.setOnClickListener(onClick);
        shopMoney = (TextView) findViewById(R.id.shopCartSumMoney);
        shopContinue = (Button) findViewById(R.id.shopCartContinue);
        shopContinue.setOnClickListener(onClick);
        findViewById(R.id.clearAll).setOnClickListener(onClick);
        shopBg = findViewById(R.id.shop_bg);
        shopBg.setOnClickListener(onClick);
        shopDetails = findViewById(R.id.shop_detaile);
        shopListView = (ExpandableListView) findViewById(R.id.shopCartList);
        shopListView.setGroupIndicator(null);
        // The adapter reads the list returned by shopCartInfo.getStores(), so changes to the cart
        // appear only after notifyDataSetChanged.
        adapter = new ShopCartViewAdapter(context, shopCartInfo.getStores());
        shopListView.setAdapter(adapter);
    }

    /**
     * Hides the money label when the cart price is zero or less. The continue button is enabled
     * only when the parsed item count is above zero; otherwise it turns unclickable with the
     * empty-cart text and background.
     */
    public void setViewDate() {
        shopMoney.setText(shopCartInfo.getStrSumPrice());
        if (shopCartInfo.getCartPrice() <= 0) {
            shopMoney.setVisibility(GONE);
        } else {
            shopMoney.setVisibility(VISIBLE);
        }
        shopNumber.setText(shopCartInfo.getStrSumCount());
        if (ParseUtil.parseInt(shopCartInfo.getStrSumCount()) > 0) {
            shopContinue.setText(R.string.fx_continue_btn);
            shopContinue.setClickable(true);
            shopContinue.setBackgroundResource(R.drawable.sp_select_btn_red_bg);
        } else {
            shopContinue.setText("购物车是空的");
            shopContinue.setClickable(false);
            shopContinue.setBackgroundResource(R.color.text_cert_buttom);
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setParams(GoodsOperateInterface listener) {
        this.listener = listener;
        // The same listener goes to the adapter, so edits inside the list and clear-all reach one
        // callback.
        adapter.setInterface(listener);
    }

    private OnFxClick onClick = new OnFxClick() {
        @Override
        public void onFxClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.shopCartImg:
                    // With a count of zero the tap does nothing, so an empty panel never opens.
                    // The break belongs to the case, not to the inner if.
                    if (shopCartInfo.getSumCount() > 0)
                        if (isShopCart) {
                            hiddenCartList();
                        } else {
                            showCartList();
                        }
                    break;
                case R.id.clearAll:
                    FxDialog dialog = new FxDialog(getContext()) {
                        @Override
                        public void onRightBtn(int btn) {
                            // Clears through the listener and then closes the panel before
                            // dismissing the dialog.
                            listener.clearAllGoods();
                            hiddenCartList();
                            dismiss();
                        }

                        @Override
                        public void onLeftBtn(int btn) {
                            dismiss();
                        }
                    };
                    dialog.setTitle(getContext().getString(R.string.fx_wipe_car));
                    dialog.show();
                    break;
                case R.id.shopCartContinue:
                    // Users who are not logged in go to LoginActivity; logged-in users go on
                    // through ActivityUtil.
                    if (!UserInfo.getInstance().isUser()) {
                        ZpJumpUtil.getInstance().startBaseActivity(getContext(), LoginActivity.class);
                    } else {
                        ActivityUtil.getInstance().finishAllActivityOrMaintoCat();
                    }
                    break;
                case R.id.shop_bg:// 点击空白处隐藏
                    hiddenCartList();
                    break;
            }
        }
    };

    /**
     * Marks the panel open, refreshes and expands every store group, and fades the backdrop to
     * 0.6. It slides the money label left by ImgWidth and lifts the cart image by its measured
     * height plus 300dp. For example, a 120px image at density 2 moves by 120 + 600 = 720px.
     */
    private void showCartList() {
        isShopCart = true;
        adapter.notifyDataSetChanged();
        shopDetails.setVisibility(VISIBLE);
        shopBg.setVisibility(VISIBLE);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            shopListView.expandGroup(i);
        }
        shopBg.animate().alpha(0.6f).setDuration(300).setListener(animAdapter1);
        AnimUtil.slideView(shopMoney, -ImgWidth, 0, 450);
        detailsHeight = shopCartImg.getMeasuredHeight()
                + (BaseUtil.dip2px(getContext(), 300));
        AnimUtil.slideView(shopCartImg, 0, -detailsHeight, duration);

        AnimUtil.moveToViewLocation(shopDetails);
    }

    /**
     * Sets the panel and backdrop to GONE at once, then runs the reverse fade and slides. Because
     * the backdrop is already gone, its fade to 0 is not visible. Each setListener call replaces
     * the previous one, so only the listener for the latest show or hide fires.
     */
    public void hiddenCartList() {
        isShopCart = false;
        shopDetails.setVisibility(GONE);
        shopBg.setVisibility(GONE);
        shopBg.animate().alpha(0).setDuration(300).setListener(animAdapter);
        AnimUtil.slideView(shopMoney, ImgWidth, 0, 450);
        AnimUtil.slideView(shopCartImg, 0, detailsHeight, duration);
        AnimUtil.moveToViewBottom(shopDetails);

    }

    /**
     * Hide listener: it keeps the backdrop GONE after the fade ends.
     */
    private AnimatorListenerAdapter animAdapter = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            shopBg.setVisibility(GONE);
        }
    };

    /**
     * Show listener: it keeps the backdrop VISIBLE once the fade to 0.6 ends.
     */
    private AnimatorListenerAdapter animAdapter1 = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            shopBg.setVisibility(VISIBLE);
        }
    };
}
