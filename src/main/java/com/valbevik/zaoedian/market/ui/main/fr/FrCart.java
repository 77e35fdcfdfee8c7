/*
 * Shows the shopping cart and switches it between checkout mode and delete-edit mode. Cart data
 * lives in the shared StoreCartInfo instance: CartPresenter fetches or deletes on the server and
 * calls back refreshCart, deleteSuccess or requestError, and refreshCart stores the list into that
 * instance before redrawing. Every redraw goes through setSuccess, which notifies the adapter,
 * recomputes total, button and select-all state in setRadio and re-expands all groups. Showing the
 * fragment, resuming it and each refresh all reset edit mode and clear every selection.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.contants.StoreCartInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.presenter.CartPresenter;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmOrderActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.adapter.ApCart;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.CartView;

import java.util.List;

/**
 * 购物车
 */
public class FrCart extends FxFragment implements CartView {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_radio)
    TextView tvRadio;
    @BindView(R.id.tv_btn_ok)
    TextView tvBtnOk;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.relativelayout)
    RelativeLayout relativeLayout;
    /**
     * Created in onViewCreated only when null, so a recreated view reuses the same presenter;
     * onDestroy unsubscribes it and sets it to null.
     */
    public CartPresenter presenter;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private ApCart adapter;
    /**
     * Shared cart state read by every redraw; refreshCart replaces its contents, and selection
     * flags live on its BeStore items.
     */
    private StoreCartInfo shop;
    /**
     * When true, the bottom button deletes selected goods instead of settling, and the total price
     * is kept hidden.
     */
    public boolean isEditCart = false;//是否在编辑购物车，默认否
    private FxDialog fxDialog;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_cart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shop = StoreCartInfo.getInstance(getContext());
        setFxTtitle("购物车");
        if (presenter == null) {
            presenter = new CartPresenter(this, this, getActivity().getBaseContext());
        }
        initRefresh();
        // Only pull-to-refresh is used; the cart arrives as one full list, so paging is turned
        // off.
        mRefresh.setLoadMore(false);
        adapter = new ApCart(getContext(), this);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming every group click means groups can never collapse, which keeps
                // expandGroup's all-open layout in place.
                return true;//true说明点击伸缩无效
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        setHidePrice(true);
        setRadio();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches whenever the tab is shown again, and also leaves edit mode so the button
        // returns to settlement.
        if (!hidden) {
            httpData();
            finishEditCart();
        }
    }

    @Override
    public void httpData() {
        presenter.refreshCartV2();//刷新购物车
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires for a hidden tab; the check stops a hidden cart from fetching and
        // redrawing.
        if (!isHidden) {
            httpData();
            finishEditCart();
        }
    }

    @OnClick({R.id.tool_right, R.id.tv_btn_ok, R.id.tv_null, R.id.tv_radio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right://编辑购物车
                // Edit mode is ignored for a non-user or an empty cart, so the toggle cannot run
                // over a null or empty store list.
                if (!UserInfo.getInstance().isUser() || shop.getStores() == null || shop.getStores().size() == 0) {
                    return;
                }
                if (isEditCart) {
                    finishEditCart();
                } else {
                    editCart();
                }
                break;
            case R.id.tv_btn_ok://结算
                if (isEditCart) {
                    // In edit mode the button deletes, but only after the dialog's right button is
                    // pressed; deleteSuccess then refetches the whole cart.
                    fxDialog = new FxDialog(getContext()) {
                        @Override
                        public void onRightBtn(int valus) {
                            presenter.deteleCartGoodsV2();
                        }
                    };
                    fxDialog.setTitle(R.string.fx_dia_detele_cart);
                    fxDialog.show();
                } else {
                    // Outside edit mode, checkout starts by asking the presenter for the send
                    // price.
                    presenter.getSendPrice();
                }
                break;
            case R.id.tv_null://购物车为空，进入首页
                ((MainActivity) getActivity()).fragmentIntent(0);
                break;
            case R.id.tv_radio:
                for (BeStore storeCart : shop.getStores()) {
                    storeCart.setSelect(!shop.isAll(), true);
                }
                // Redraws list, total and select-all icon after the store selections change.
                setSuccess(1);
                break;
            default:
                break;
        }
    }

    /**
     * 编辑购物车
     */
    public void editCart() {
        // Entering edit mode clears all selections, so deletion starts from nothing chosen.
        isEditCart = true;
        toolRight.setText("完成");
        setHidePrice(false);
        for (BeStore storeCart : shop.getStores()) {
            storeCart.setSelect(false, true);
        }
        setSuccess(1);
        // Set after setSuccess because setRadio, reached through it, also writes this label.
        tvBtnOk.setText(getString(R.string.fx_btn_detele, shop.getSelectGoodsNum()));
    }

    /**
     * 关闭 编辑购物车，同步修改价格
     */
    public void finishEditCart() {
        // Leaving edit mode clears selections too, so each refresh or resume also drops any
        // checkout selection.
        isEditCart = false;
        toolRight.setText("编辑");
        setHidePrice(true);
        for (BeStore storeCart : shop.getStores()) {
            storeCart.setSelect(false, true);
        }
        setSuccess(1);
        tvBtnOk.setText(getString(R.string.fx_btn_settlement, shop.getSelectGoodsNum()));
    }

    /**
     * 设置全选 ，总价 ，和数量
     */
    private void setRadio() {
        // Passed as a format argument into an HTML string resource, which Html.fromHtml turns into
        // styled text.
        double allPricce = shop.getSumPrice();//总价
        tvAllprice.setText(Html.fromHtml(getContext().getString(R.string.fx_html_all_prie, allPricce)));
        setHidePrice(true);
        // With zero or fewer selected goods the button is greyed and made unclickable, in both
        // modes.
        if (shop.getSelectGoodsNum() <= 0) {
            tvBtnOk.setBackgroundResource(R.color.fx_whilte_gray);
            tvBtnOk.setClickable(false);
        } else {
            tvBtnOk.setClickable(true);
            tvBtnOk.setBackgroundColor(getContext().getResources().getColor(R.color.fx_app_bg));
        }
        //设置按钮
        if (isEditCart) {
            // Overrides the setHidePrice(true) call above, so in edit mode the total stays hidden
            // even when it is above zero.
            tvAllprice.setVisibility(View.GONE);
            tvBtnOk.setText(getString(R.string.fx_btn_detele, shop.getSelectGoodsNum()));
        } else {
            tvBtnOk.setText(getString(R.string.fx_btn_settlement, shop.getSelectGoodsNum()));
        }
        //设置是否全选按钮
        if (shop.isAll()) {
            tvRadio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose_yes, 0, 0, 0);
        } else {
            tvRadio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_choose, 0, 0, 0);
        }
    }

    /**
     * 显示或隐藏总价，总价为0时隐藏
     */
    public void setHidePrice(boolean b) {
        // b true shows the total only when it is above zero, e.g. a sum of 0.0 hides it; b false
        // always hides it.
        if (b) {
            if (shop.getSumPrice() <= 0) {
                tvAllprice.setVisibility(View.GONE);
            } else {
                tvAllprice.setVisibility(View.VISIBLE);
            }
        } else {
            tvAllprice.setVisibility(View.GONE);
        }
    }

    /**
     * 全部展开
     */
    private void expandGroup() {
        // Expands each group by index; with no groups nothing is expanded.
        if (adapter.getGroupCount() > 0) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * 刷新购物车后
     */
    @Override
    public void refreshCart(List<BeStore> storeCartList) {
        // Stops the pull-to-refresh indicator for both success here and failure in requestError.
        finishRefreshAndLoadMoer(1);
        shop.refreshCart(storeCartList);
        finishEditCart();
        if (storeCartList != null && storeCartList.size() > 0) {
            ifGone(false);
        } else {
            ifGone(true);
        }
        // finishEditCart's own redraw is skipped while the list container is hidden, so this
        // second setSuccess runs after ifGone has made it visible again for a cart that was empty
        // before.
        setSuccess(1);
    }

    /**
     * 是否隐藏购物车
     */
    private void ifGone(boolean b) {
        // b true shows the empty prompt and hides the list container and the edit button; false
        // does the reverse.
        tvNull.setVisibility(b ? View.VISIBLE : View.GONE);
        relativeLayout.setVisibility(b ? View.GONE : View.VISIBLE);
        toolRight.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * 修改购物车物品
     */
    @Override
    public void setSuccess(int code) {
        // Nothing is redrawn while the list container is hidden, i.e. while the empty prompt
        // shows.
        if (relativeLayout.getVisibility() == View.VISIBLE) {
            adapter.notifyDataSetChanged();
            setRadio();
            expandGroup();
            // Code 0 redraws and then switches to the empty prompt; any other code only redraws.
            if (code == 0) {
                ifGone(true);
            }
        }
    }

    /**
     * 有错误信息返回
     */
    @Override
    public void requestError(int requestCode, String errorMsg) {
        super.requestError(requestCode, errorMsg);
        finishRefreshAndLoadMoer(1);
    }

    /**
     * 跳转到确认订单页面
     */
    @Override
    public void jumpConfirmOrder() {
        ZpJumpUtil.getInstance().startBaseActivity(activity, ConfirmOrderActivity.class);
    }

    /**
     * 删除成功之后 直接刷新购物车
     */
    @Override
    public void deleteSuccess() {
        // The cart is fetched again from the server rather than removing the deleted goods
        // locally.
        httpData();
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.onUnsubscribe();
        presenter = null;
        super.onDestroy();
    }
}
