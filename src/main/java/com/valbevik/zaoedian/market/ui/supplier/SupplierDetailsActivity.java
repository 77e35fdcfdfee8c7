/*
 * Shows one supplier's details and its linked shops, and lets the user link more shops or remove a
 * link. onCreate reads the supplier id from the "_ids" extra, builds the adapter over the shared
 * list field, sets up a long-press confirm dialog and requests the supplier data. httpSucceed
 * fills the header views and replaces the list contents when flag 10 arrives, and reloads
 * everything after flag 201 or 203. Adding shops goes through a picker started with request code
 * SELECT_SHOP, whose returned ids are passed to the presenter in onActivityResult.
 */
package com.valbevik.zaoedian.market.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemLongClick;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.refresh.EmptyRecyclerView;
import com.valbevik.zaoedian.market.ui.shop.adapter.ApSubShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.ui.supplier.bean.BeSupplier;
import com.valbevik.zaoedian.market.ui.supplier.presenter.SupplierPresenter;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.util.image.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 供应商详情界面
 */
public class SupplierDetailsActivity extends FxActivity {
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_comName)
    TextView tvComName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;

    /**
     * 接收供应商id
     */
    private String supplierId;
    private SupplierPresenter presenter;
    private ApSubShop adapter;
    /**
     * Shared by the adapter and the delete dialog. It is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing the same list instance.
     */
    private List<BeSubShop> list = new ArrayList<>();
    /**
     * Built on the first long press and reused after that; its flag carries the pressed row
     * position.
     */
    private FxDialog dialog;

    /**
     * Request code that onActivityResult matches to recognise the shop picker's result.
     */
    private final int SELECT_SHOP = 102;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_supplier_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SupplierPresenter(context);
        // Null if the caller gave no "_ids" extra; the value is passed unchanged to all three
        // presenter calls in this class.
        supplierId = getIntent().getStringExtra("_ids");
        onBack();
        setTitle("合作供应商详情");
        initRefresh();
        adapter = new ApSubShop(context, list,0);
        initRecycler(adapter);
        // tvNull is inherited from the base activity and is shown while the shop list is empty.
        recycler.setEmptyView(tvNull);
        adapter.setOnItemLongClick(new OnRecyclerOnItemLongClick() {
            @Override
            protected void onItemClick(View v, int position) {
                if (dialog == null) {
                    dialog = new FxDialog(context) {
                        @Override
                        public void onRightBtn(int type) {
                            super.onRightBtn(type);
                            // The argument is used as an index into list, paired with the position
                            // passed to setFloag below, so the removed link is the one for the
                            // long-pressed shop.
                            presenter.httpDeleteSupplier(supplierId, list.get(type).getId());
                        }
                    };
                    dialog.setTitle("是否去除店铺关联？");
                }
                // Set on every press, including when the dialog is reused, so it always refers to
                // the latest pressed row.
                dialog.setFloag(position);
                dialog.show();
            }
        });
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        presenter.httpGetSupplierMessage(supplierId);
    }

    @Override
    public void httpSucceed(int flag, Object object) {
        super.httpSucceed(flag, object);
        // Flag 10 delivers the supplier detail object; the cast assumes that type.
        if (flag == 10) {
            BeSupplier shop = (BeSupplier) object;
            // Clearing before addAll makes each load a full replacement rather than an append;
            // getShopList must not return null, or addAll throws.
            list.clear();
            list.addAll(shop.getShopList());
            adapter.notifyDataSetChanged();
            PicassoUtil.showNoneImage(context, shop.getLogoUrl(), imgPic, R.drawable.ico_default_image);
            tvComName.setText(shop.getShopName());
            tvNum.setText(shop.getRelationNum());
            tvData.setText(shop.getData());
        } else if (flag == 201 || flag == 203) {
            // 关联变更：提示并重新加载
            showToast((String) object);
            // Reloads the whole detail so the header count and shop list both reflect the change.
            httpData();
        }
    }

    @OnClick({R.id.tv_addNew})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addNew:
                // Passes mode 2, the SELECT_SHOP request code and this supplier's id; the
                // selection comes back through onActivityResult.
                ZpJumpUtil.getInstance().startSubShopListActivity(this, 2,SELECT_SHOP,supplierId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: other request codes and cancelled pickers, where data may be
        // null, are ignored.
        if(resultCode == RESULT_OK && requestCode == SELECT_SHOP){
            // The picker returns its selection under the same "_ids" key this screen reads its
            // supplier id from; the string goes to httpAddSupplier unchanged.
            String ids = data.getStringExtra("_ids");
            presenter.httpAddSupplier(supplierId, ids);
        }
    }
}
