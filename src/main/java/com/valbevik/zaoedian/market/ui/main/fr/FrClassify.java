/*
 * Shows the product categories of the currently selected market as two lists: first-level
 * categories on the left and the second-level categories of the selected one beside them.
 * ClassifyPresenter returns results through httpSucceedList and httpRequestError, with flag 10 for
 * the first-level list and flag 11 for the second-level list. Tapping a first-level entry requests
 * its second-level list and shows its picture. A type-2 EventBus event, received on the main
 * thread, re-reads AppInfo.selMarkets and reloads the first-level list.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.base.bean.BeEventDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.presenter.main.ClassifyPresenter;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.bazaar.MarketsActivity;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeMarkets;
import com.valbevik.zaoedian.market.ui.main.adapter.ApClassify;
import com.valbevik.zaoedian.market.ui.main.adapter.SecondClassifyAdapter;
import com.valbevik.zaoedian.market.ui.main.bean.classify.BeFirstClassify;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public class FrClassify extends FxFragment {
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler)
    EmptyRecyclerView rcvGoodsList;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Request code passed when opening MarketsActivity for a result.
     */
    private static final int REQUEST_BAZAAR_ID = 1001;
    private ClassifyPresenter presenter;
    private ApClassify classifyAdapter;//一级分类
    private SecondClassifyAdapter secondClassifyAdapter;//二级分类
    /**
     * Contents are replaced in place with clear and addAll and the adapter is then notified; the
     * field is never reassigned.
     */
    public List<BeFirstClassify> goodsList = new ArrayList<>();//二级分类数据源
    public List<BeFirstClassify> firstClassifiesList = new ArrayList<>();//一级分类数据源
    private String marketId;//市场id

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_classify, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first for a recreated view.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        presenter = new ClassifyPresenter(this);
        // AppInfo.selMarkets must already be set before the view is created, since its name and id
        // are read here.
        setFxTtitle(AppInfo.selMarkets.getName());
        marketId = AppInfo.selMarkets.getId();
        initRefresh();
        initUI();
    }

    private void initUI() {
        classifyAdapter = new ApClassify(getContext(), firstClassifiesList);
        recyclerClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                // Tapping the already selected entry does nothing, so no duplicate request is
                // sent.
                if (position == classifyAdapter.selNum) return;
                classifyAdapter.setSelNum(position);
                classifyAdapter.notifyDataSetChanged();
                presenter.httpGetGoodsList(firstClassifiesList.get(position).getId());
                classifyImage(firstClassifiesList.get(position).getPicUrl());//图片
            }
        });
        secondClassifyAdapter = new SecondClassifyAdapter(getContext(), goodsList);
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list falls back to tvNull whenever its adapter has no items.
        rcvGoodsList.setEmptyView(tvNull);
        rcvGoodsList.setAdapter(secondClassifyAdapter);
    }

    @Override
    public void httpData() {
        super.httpData();
        // Pull-to-refresh here only ends the refresh indicator; reloading happens through the
        // market event.
        finishRefreshAndLoadMoer(1);
    }

    /**
     * 首页商品分类
     */

    @Override
    public void httpSucceedList(int flag, List datas, int max) {
        super.httpSucceedList(flag, datas, max);
        if (flag == 10) {//获取一级分类
            firstClassifiesList.clear();
            firstClassifiesList.addAll(datas);
            // Index 0 is reset even if another entry was selected before, because the list has
            // been replaced.
            classifyAdapter.setSelNum(0);//新列表的第一项为选中项（其二级分类已在加载）
            classifyAdapter.notifyDataSetChanged();
            recyclerClassify.setVisibility(View.VISIBLE);
            classifyImage(firstClassifiesList.get(0).getPicUrl());//图片
        } else if (flag == 11) {//获取二级分类
            goodsList.clear();
            goodsList.addAll(datas);
            secondClassifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpRequestError(int flag, String errorMsg) {
        super.httpRequestError(flag, errorMsg);
        // Only a first-level failure clears the screen; a second-level failure gets just the base
        // handling and keeps the current lists.
        if (flag == 10) {
            showToast(errorMsg);
            tvNull.setText("暂无数据");
            tvNull.setVisibility(View.VISIBLE);
            firstClassifiesList.clear();
            goodsList.clear();
            img.setVisibility(View.GONE);
            recyclerClassify.setVisibility(View.GONE);
            secondClassifyAdapter.notifyDataSetChanged();
            classifyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 一级分类图片
     */
    public void classifyImage(String imagePath) {
        // An empty path hides the image view; otherwise the picture loads with ico_default_image
        // as placeholder.
        if (!StringUtil.isEmpty(imagePath)) {
            img.setVisibility(View.VISIBLE);
            PicassoUtil.showNoneImage(getContext(), imagePath, img, R.drawable.ico_default_image);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_switch, R.id.seek_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // Opens the market picker, passing null as the extra data and REQUEST_BAZAAR_ID as
                // the request code.
                ZpJumpUtil.getInstance().startBaseActivityForResult(this, MarketsActivity.class, null, REQUEST_BAZAAR_ID);
                break;
            case R.id.seek_goods:
                ZpJumpUtil.getInstance().startSeekoodsList(getContext(), 1, "");
                break;
        }
    }

    /**
     * - 事件 - 获取首页分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DataEvent(BeEventDefault beEvent) {
        // Only type 2 is handled; other types reaching this subscriber are ignored.
        if (beEvent.getType() == 2) {
            BeMarkets beMarkets = AppInfo.selMarkets;
            setFxTtitle(beMarkets.getName());
            marketId = beMarkets.getId();
            // The loading dialog is shown before the first-level request, whose result arrives in
            // the flag 10 branch.
            showfxDialog();
            presenter.httpGetFirstList();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered only if registered, mirroring the guard in onViewCreated.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//注销事件
        super.onDestroy();
    }
}
