/*
 * Base fragment that inflates a subclass layout, binds optional refresh, list and empty-text
 * views, and offers shared helpers for titles, loading dialogs, paging, toasts and navigation.
 * onCreateView calls initLayout, binds the views, then reads the toolbar views through the getView
 * cache, so getView and initRefresh only work after that point. Network results from FxSubscriber
 * arrive through the OnBaseView methods. A pull-to-refresh or load-more resets or advances pageNum
 * and calls httpData, which subclasses override, and finishRefreshAndLoadMoer closes the refresh
 * state afterwards.
 */
package com.valbevik.zaoedian.market.base;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.anim.DetailTransition;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshListener;
import com.valbevik.zaoedian.market.ui.shop.AddSubShopActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.MyDecoration;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.List;

/**
 * Fragment 基类
 */
public abstract class FxFragment extends Fragment implements OnBaseView {
    /**
     * Host activity, cast in onCreate, so the fragment must be attached to an FxActivity or
     * onCreate throws ClassCastException.
     */
    public FxActivity activity;
    protected View rootView;
    protected Bundle bundle;
    /**
     * Mirrors the last onHiddenChanged call, which FxTabActivity triggers when it hides or shows
     * tab fragments.
     */
    protected boolean isHidden;
    protected final int PROGRESS_BACK = -1;// 显示加载方法调用
    protected final int VIOLENCE_BACK = -2;// 暴力型加载方法，dismiss 才释放
    /**
     * Cache for getView, keyed by view id. It is cleared when the view is destroyed.
     */
    protected SparseArray<View> mViews = new SparseArray<>();// 所调用的findView集合
    /**
     * Created on first show and reused by showfxDialog and showViolenceLoading; its back-key
     * handler is the one installed by whichever of them created it.
     */
    protected FxProgressDialog dialog;
    protected Toolbar toolbar;
    private Unbinder unbinder;
    private TextView titleView;
    private TextView toolLeft;
    private FxDialog shopDialog;//没有店铺时的提示框
    /**
     * Page for httpData to request: 1 after a pull-to-refresh, plus one on each load-more.
     */
    public int pageNum = 1;
    /**
     * mRefresh, recycler and tvNull are filled by the view binding and stay null when the layout
     * lacks their ids.
     */
    public MaterialRefreshLayout mRefresh;
    public RecyclerView recycler;
    public TextView tvNull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        activity = (FxActivity) getActivity();
    }

    /**
     * Must inflate and return the root view; it becomes rootView, the base for getView and the
     * view binding.
     */
    protected abstract View initLayout(LayoutInflater inflater);

    // 动画
    protected void infoAnim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAllowEnterTransitionOverlap(true);
            setAllowReturnTransitionOverlap(true);
            setSharedElementEnterTransition(new DetailTransition());
            setSharedElementReturnTransition(new DetailTransition());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initLayout(inflater);
        // Binding must follow inflation because it fills mRefresh, recycler and tvNull from
        // rootView; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        toolbar = getView(R.id.toolbar);
        titleView = getView(R.id.tool_title);
        toolLeft = getView(R.id.tool_left);
        if (toolbar != null) {
            // Clears the toolbar's own title; visible titles go through tool_title via
            // setFxTtitle.
            toolbar.setTitle("");
        }
        infoAnim();
        return rootView;
    }

    /**
     * Call after onCreateView so mRefresh is bound; without a refresh layout it does nothing.
     * Refresh re-enables load-more and restarts at page 1, while load-more asks for the next page,
     * e.g. page 3 after pages 1 and 2.
     */
    protected void initRefresh() {
        if (mRefresh == null) {
            return;
        }
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                mRefresh.setLoadMore(true);
                pageNum = 1;
                httpData();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                httpData();
            }
        });
    }

    public void httpData() {
    }

    /**
     * msg[0] may be a String or an Integer string resource id; any other type fails the int cast,
     * and with no argument the dialog keeps its current text.
     */
    protected void showViolenceLoading(Object... msg) {
        // Skips showing when the fragment is detached or the activity is finishing, since there is
        // no live window to show it on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new FxProgressDialog(getActivity());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back press closes the dialog; repeats from a held key are
                    // ignored, and returning true consumes the key.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissfxDialog(VIOLENCE_BACK);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (msg != null && msg.length > 0) {
            if (msg[0] instanceof String) {
                dialog.setTextMsg((String) msg[0]);
            } else {
                dialog.setTextMsg((int) msg[0]);
            }
        }
        dialog.show();
    }

    /**
     * 设置标题栏标题
     */
    protected void setFxTtitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    protected void setFxTtitle(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    public void onBack() {
        if (toolLeft != null) {
            toolLeft.setVisibility(View.VISIBLE);
            toolLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
    }

    /**
     * Looks each id up in rootView once and caches it in mViews, so rootView must already be set.
     * The unchecked cast means asking for the wrong type throws ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T getView(int id) {
        View view;
        if ((view = mViews.get(id)) == null) {
            view = rootView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    @Override
    public void showfxDialog() {
        showfxDialog(R.string.fx_login);
    }

    /**
     * Same as showViolenceLoading with one message: a String, an Integer resource id, or null to
     * keep the current text.
     */
    public void showfxDialog(Object msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new FxProgressDialog(getActivity());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissfxDialog(PROGRESS_BACK);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (msg != null) {
            if (msg instanceof String) {
                dialog.setTextMsg((String) msg);
            } else {
                dialog.setTextMsg((int) msg);
            }
        }
        dialog.show();
    }

    @Override
    public void httpSucceed(int type, Object o) {

    }

    @Override
    public void httpSucceedList(int type, List d, int nextPageNum) {

    }

    /**
     * Closes the shared dialog only if it is showing, so repeated calls, such as from both onNext
     * and onCompleted in FxSubscriber, are harmless.
     */
    public void dismissfxDialog(int type) {
        if (getActivity() == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void dismissfxDialog() {
        dismissfxDialog(0);
    }

    /**
     * Stops every refresh and load-more animation, then sets load-more from nextPageNum: 0 leaves
     * it enabled, any other value, e.g. 2, disables it.
     */
    public void finishRefreshAndLoadMoer(int nextPageNum) {
        if (mRefresh != null) {//关闭刷新
            mRefresh.finishRefresh();
            mRefresh.finishRefreshLoadMore();
            mRefresh.finishRefreshing();
            if (nextPageNum == 0) {
                mRefresh.setLoadMore(true);
            } else {
                mRefresh.setLoadMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, and clearing mViews keeps getView from returning views
        // of the destroyed layout once the view is recreated.
        unbinder.unbind();
        mViews.clear();
        super.onDestroyView();
    }

    protected void finishActivity() {
        ActivityUtil.getInstance().finishThisActivity(getActivity());
    }

    public String getFxTag() {
        // Used by FxTabActivity as the fragment tag, so two instances of one class share a tag.
        return getClass().getName();
    }

    @Override
    public void requestError(int type, String message) {
        // FxSubscriber.onFailure reports here with type 0; the toast uses the activity set in
        // onCreate.
        ToastUtil.showToast(activity, message);
    }

    @Override
    public void httpRequestError(int type, String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    public void goToPage(Class clz) {
        ZpJumpUtil.getInstance().startBaseActivity(activity, clz);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(getContext(), resId);
    }

    /**
     * Needs recycler bound from R.id.recycler; each call adds another MyDecoration, so call it
     * once per view.
     */
    protected void initRecycler(RecyclerAdapter adapter) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new MyDecoration());
        recycler.setAdapter(adapter);
    }


    protected void initRecycler(RecyclerView recyclerView, RecyclerAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 判断是否有店铺ID
     */
    public boolean getShopId() {
        if (StringUtil.isEmpty(AppInfo.selShopId)) {
            if (shopDialog == null) {
                shopDialog = new FxDialog(getContext()) {
                    @Override
                    public void onRightBtn(int which) {
                        super.onRightBtn(which);
                        goToPage(AddSubShopActivity.class);
                    }
                };
                shopDialog.setTitle("温馨提示");
                shopDialog.setMessage("您还没有添加店铺，是否去添加？");
            }
            shopDialog.show();
            return false;
        }
        return true;
    }
}
