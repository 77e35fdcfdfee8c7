/*
 * Base activity for the app's screens. onCreate registers the activity with ActivityUtil, calls
 * the subclass's initView to set the layout, binds views with ButterKnife and hooks up the toolbar
 * menu. If isShake is set, it also starts shake detection, which is paused and resumed with the
 * activity. Paging state in mPageNum is shared by the refresh listener and the subclass's
 * httpData, and a lazily created progress dialog wraps requests. Leaving goes through
 * finishActivity, which dismisses the dialog, hands the activity to ActivityUtil and plays a
 * slide-out animation.
 */
package com.valbevik.zaoedian.market.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshLayout;
import com.valbevik.zaoedian.market.refresh.MaterialRefreshListener;
import com.valbevik.zaoedian.market.ui.shop.AddSubShopActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.MyDecoration;
import com.valbevik.zaoedian.market.util.ShakeUtils;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

import java.util.List;

/**
 * @Description
 * 1. findViewById 的集合
 * 2. title中的返回按钮判断
 * 3. 下拉刷新的判断
 */

public abstract class FxActivity extends AppCompatActivity implements OnBaseView {

    /**
     * Set to this in onCreate; used where an inner class needs the activity as a Context.
     */
    public FxActivity context;
    /**
     * Code passed to dismissfxDialog when the back key closes the progress dialog.
     */
    protected final int PROGRESS_BACK = -1;
    /**
     * Cache for getView, keyed by view id.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private FxDialog shopDialog;

    //布局Toolbar相关 begin
    public Toolbar toolbar;
    public TextView titleView;
    public TextView toolLeft;
    public TextView tvNull;//空view
    //布局Toolbar相关 end
    public MaterialRefreshLayout mRefresh;//刷新本页面的 mRefresh
    public RecyclerView recycler;
    /**
     * One-based page index shared with httpData: refreshes and searches set it to 1, and load more
     * adds one.
     */
    public int mPageNum = 1;//第几页
    public FxProgressDialog progressDialog;//dialog
    /**
     * Read once in onCreate, so it must be changed before onCreate runs to turn shake detection
     * off.
     */
    public boolean isShake = true;//震动
    private ShakeUtils mShakeUtils;

    private Unbinder unbinder;//通用 初始化一次

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        context = this;
        // initView has to set the content view before ButterKnife.bind, which looks views up in
        // it.
        initView();
        // Bindings fill toolbar, titleView, toolLeft, tvNull, mRefresh and recycler; each may be
        // null when the layout lacks it.
        unbinder = ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setOnMenuItemClickListener(onMenuItemClick);
        }
        if (isShake) {
            initShake();
        }
    }

    /**
     * 封装findViewById 方法
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id stores null, so the lookup runs again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller with
        // ClassCastException.
        return (T) view;
    }

    /**
     * 初始化 刷新事件
     * 需要再子类实现  httpData() 方法
     */
    public void initRefresh() {
        // Layouts without a refresh view get no listener.
        if (mRefresh == null)
            return;
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPageNum = 1;
                // Pull-down refresh restarts at page 1 and turns load more back on.
                mRefresh.setLoadMore(true);
                httpData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Pulling up asks for the next page: mPageNum goes from 3 to 4 before httpData is
                // called.
                mPageNum++;
                httpData();
            }
        });
    }

    /**
     * 添加摇一摇跳url
     */
    public void initShake() {
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
                // Vibrates for 400 ms before jumping.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(400);
                //跳到摇一摇网址
                ZpJumpUtil.getInstance().startCollectionActivity(context, 2);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // mShakeUtils exists only when initShake ran, so both lifecycle hooks check it.
        if (mShakeUtils != null) {
            mShakeUtils.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShakeUtils != null) {
            mShakeUtils.onResume();
        }
    }

    /**
     * 加载数据接口回调后，关闭刷新
     *
     * @param listSize 数据数量
     */
    public void finishRefreshAndLoadMoer(int listSize) {
        if (mRefresh != null) {
            mRefresh.finishRefresh();//下拉刷新结束
            mRefresh.finishRefreshLoadMore();//上拉加载结束
            mRefresh.finishRefreshing();
            if (listSize == 0) {
                mRefresh.setLoadMore(true);
            } else {
                mRefresh.setLoadMore(false);
            }
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * 网络请求弹出对话框 设置默认tip
     */
    @Override
    public void showfxDialog() {
        showfxDialog(R.string.fx_login);
    }

    /**
     * 加载对话框
     */
    public void showfxDialog(Object tip) {
        // No dialog is shown on an activity that is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; the key listener is attached only at creation.
        if (progressDialog == null) {
            progressDialog = new FxProgressDialog(this);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back key event closes the dialog; repeats from a held key
                    // return false and pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismissfxDialog(PROGRESS_BACK);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        // A null tip keeps the previous message; any tip that is not a String is unboxed as an int
        // resource id, so other types throw.
        if (tip != null) {
            if (tip instanceof String) {
                progressDialog.setTextMsg((String) tip);
            } else {
                progressDialog.setTextMsg((int) tip);
            }

        }
        progressDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismissfxDialog(int code) {
        if (isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismissfxDialog() {
        dismissfxDialog(0);
    }

    /**
     * 设置左边的按钮样式，0=没有
     */
    public void setLeftIco(int ico) {
        if (toolbar != null) {
            // An icon of 0 removes both the navigation icon and its click handler.
            if (ico == 0) {
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
            } else {
                toolbar.setNavigationIcon(ico);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    /**
     * 框架中增加title左边的返回判断处理
     * 增加界面取消事件
     */
    public void onBack() {
        // Does nothing when the layout has no tool_left view.
        if (toolLeft != null) {
            toolLeft.setVisibility(View.VISIBLE);
            toolLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishActivity();
                }
            });
        }
    }

    /**
     * 设置toolbar返回键
     */
    public void onToolbarBack() {
        // Unlike setLeftIco, this assumes toolbar is bound; without one it throws
        // NullPointerException.
        toolbar.setNavigationIcon(R.drawable.ico_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    /**
     * 绑定适配器
     */
    protected void initRecycler(RecyclerAdapter adapter) {
        // Needs recycler bound from R.id.recycler; the overload below takes the list view as an
        // argument.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new MyDecoration());
        recycler.setAdapter(adapter);
    }

    /**
     * 绑定适配器
     */
    protected void initRecycler(RecyclerView view, RecyclerAdapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context));
        view.addItemDecoration(new MyDecoration());
        view.setAdapter(adapter);
    }

    /**
     * Back does not call super; it hides the keyboard and goes through finishActivity so the
     * registry and slide-out animation apply.
     */
    @Override
    public void onBackPressed() {
        //隐藏键盘
        BaseUtil.hideSoftInput(context);
        //关闭当前界面
        finishActivity();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after the start so every screen started from here uses the slide-in
        // transition.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void finishActivity() {
        // The dialog is dismissed first so it does not outlive the activity's window.
        dismissfxDialog();
        ActivityUtil.getInstance().finishThisActivity(this);
        // Subclasses return false from setOnBackAnim to skip the slide-out.
        if (setOnBackAnim()) {
            finishAnim();
        }
    }

    /**
     * 右滑关闭动画
     */
    protected boolean setOnBackAnim() {
        return true;
    }

    protected void finishAnim() {
        // 0 leaves the entering screen without an animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        // Clears the ButterKnife bindings before the framework tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 添加监听事件
     */
    protected void setFxOnMenuItemClick(MenuItem item) {
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            setFxOnMenuItemClick(item);
            // Every menu click is reported as handled; subclasses react in setFxOnMenuItemClick.
            return true;
        }
    };

    /**
     * 属于子类的请求
     */
    public void httpData() {
    }

    @Override
    public void httpSucceed(int requestCode, Object obj) {
    }

    @Override
    public void httpSucceedList(int requestCode, List objs, int totalPage) {
    }

    /**
     * Both error callbacks show msg as a toast.
     */
    @Override
    public void requestError(int requestCode, String msg) {
        ToastUtil.showToast(context, msg);
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        ToastUtil.showToast(this, msg);
    }

    protected void onRightBtnClick(View view) {
    }

    /**
     * 进入详情
     */
    public void goToPage(Class clazz) {
        ZpJumpUtil.getInstance().startBaseActivity(context, clazz);
    }

    /**
     * 进入详情带参数
     */
    public void goToPage(Class clazz, Bundle bundle) {
        ZpJumpUtil.getInstance().startBaseActivity(context, clazz, bundle, 0);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    public void showToast(int msg) {
        ToastUtil.showToast(context, msg);
    }


    /**
     * 判断跳页转
     */
    public boolean getShopId() {
        // Returns true when AppInfo.selShopId is set. Otherwise it shows a dialog, built once,
        // whose right button opens AddSubShopActivity, and returns false.
        if (StringUtil.isEmpty(AppInfo.selShopId)) {
            if (shopDialog == null) {
                shopDialog = new FxDialog(this) {
                    @Override
                    public void onRightBtn(int which) {
                        super.onRightBtn(which);
                        FxActivity.this.goToPage(AddSubShopActivity.class);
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
