/*
 * Shows a searchable, letter-grouped list of shops and runs in one of two modes chosen by the
 * fragment bundle. With no bundle it is the home screen with scan and chat buttons. With a bundle
 * it is a shop picker whose selection either returns a result or opens a payment or shopping
 * screen. Typed, submitted, cleared or spoken text all end in httpData, which asks FrIndexPreenter
 * for the shop list filtered by the search text. The reply arrives in httpSucceedList, which
 * replaces datas and refreshes ApInexOffical; the letter bar and item clicks then read the same
 * datas list.
 */
package com.valbevik.zaoedian.market.ui.main.fr;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.custom.PinnedHeaderListView;
import com.valbevik.zaoedian.market.custom.listview.MyLetterListView;
import com.valbevik.zaoedian.market.custom.textview.ClearEditText;
import com.valbevik.zaoedian.market.custom.textview.intface.NoTextListener;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.hx.easeui.ui.EaseConversationActivity;
import com.valbevik.zaoedian.market.presenter.FrIndexPreenter;
import com.valbevik.zaoedian.market.ui.contact.adapter.ApInexOffical;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffcalGroup;
import com.valbevik.zaoedian.market.ui.contact.bean.BeOffical;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.ScanActivity;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.ButtonUtils;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.watcher.FxText;

import java.util.ArrayList;
import java.util.List;

public class FrIndex extends FxFragment {

    /**
     * Created in onViewCreated when null, and released and nulled in onDestroy, so a recreated
     * view gets a fresh presenter.
     */
    FrIndexPreenter preenter;

    /**
     * These view fields are filled by FrIndex_ViewBinding and cleared again when it unbinds.
     */
    TextView toolLeft;
    TextView toolRight;

    ClearEditText filterEdit;
    ImageView ivSpeech;
    PinnedHeaderListView pinListview;
    MyLetterListView LetterListView;
    TextView tvLetterNum;

    /**
     * isShow is only ever set true, by the letter bar; isResult and shopType come from the bundle
     * and decide what a picked shop does.
     */
    private boolean isShow, isResult;
    private int shopType;

    private SpeechUtil speechUtil;
    /**
     * Shared by the adapter, the letter bar and getCurrentIndex. It is cleared and refilled in
     * place so the adapter keeps the same list instance.
     */
    private List<BeOffcalGroup> datas=new ArrayList<BeOffcalGroup>();
    private ApInexOffical apInexOffical;

    @Override
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fr_index, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (preenter == null) preenter = new FrIndexPreenter(this);
        toolLeft.setVisibility(View.VISIBLE);
        // A bundle marks picker mode: _message chooses whether to return a result, and _type
        // chooses the follow-up screen otherwise.
        if (bundle != null) {
            isResult = bundle.getBoolean("_message");
            shopType = bundle.getInt("_type");
            onBack();
            setFxTtitle("选择商铺");
        } else {
            ((MainActivity) getActivity()).setMsgNum(toolRight);
            setFxTtitle("首页");
            toolLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_sys, 0, 0, 0);
            toolRight.setVisibility(View.VISIBLE);
            toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_message, 0, 0, 0);
        }
        TextView emptyView = getView(R.id.tv_null);
        initRefresh();
        apInexOffical=new ApInexOffical(activity,datas);
        pinListview.setEmptyView(emptyView);
        pinListview.setAdapter(apInexOffical);
        filterEdit.setOnEditorActionListener(onEdit);
        filterEdit.setNoTextListener(noText);
        filterEdit.addTextChangedListener(watcher);
        LetterListView.setListenerView(tvLetterNum);
        LetterListView.setOnTouchingLetterChangedListener(onTouchLetter);
        pinListview.setOnItemClickListener(onItemClick);
        ivSpeech.setVisibility(View.VISIBLE);
        // 语音输入，识别结果作为搜索关键字
        speechUtil = new SpeechUtil(getActivity(), new SpeechUtil.OnSpeechStr() {
            @Override
            public void getSpeechText(String speechStr) {
                filterEdit.setText(speechStr);
                // Places the cursor after the recognized text so further typing appends to it.
                filterEdit.setSelection(filterEdit.getText().length());
                BaseUtil.hideSoftInput(activity);
                showfxDialog();
                httpData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this reloads the list each time the fragment comes back
        // on screen, whether by resume or by being shown again. A hidden fragment skips the reload
        // on resume.
        if (!isHidden) httpData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) httpData();
    }

    @Override
    public void httpData() {
        // Nothing is requested when getShopId returns false; the two "0.0" strings are passed
        // unchanged as the last two arguments.
        if (getShopId()) preenter.httpAttentionShopListV2(filterEdit.getText().toString(), "0.0", "0.0");
    }

    private TextView.OnEditorActionListener onEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is consumed; other actions return false so the
            // default handling proceeds.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseUtil.hideSoftInput(activity);
                showfxDialog();
                httpData();
                return true;
            }
            return false;
        }
    };

    private NoTextListener noText = new NoTextListener() {
        @Override
        public void onNoText() {
            showfxDialog();
            httpData();
        }
    };

    private FxText watcher = new FxText() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text is skipped here, so every change that leaves text triggers a request; the
            // empty case is left to noText.
            if (!StringUtil.isEmpty(charSequence.toString())) {
                httpData();
            }
        }
    };

    private MyLetterListView.OnTouchingLetterChangedListener onTouchLetter = new MyLetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Shows the touched letter in tvLetterNum. The list scrolls only when some group has
            // that key; a letter with no group leaves the list where it is.
            isShow = true;
            tvLetterNum.setText(s);
            tvLetterNum.setVisibility(View.VISIBLE);
            for (BeOffcalGroup o : datas) {
                if (StringUtil.sameStr(o.getKey(), s)) {
                    // 10 is the offset from the top of the list, in pixels, passed to
                    // setSelectionFromTop.
                    pinListview.setSelectionFromTop(getCurrentIndex(s), 10);
                    return;
                }
            }
        }
    };

    /**
     * Converts a group key into a flat list position by counting one header row plus every item
     * row for each group before the match. Example: with groups A (3 shops) and B (2 shops),
     * looking up C gives (1+3)+(1+2)=7. A key with no matching group yields the total row count.
     */
    public int getCurrentIndex(String s) {
        int currentIndex = 0;
        for (BeOffcalGroup o : datas) {
            if (StringUtil.sameStr(o.getKey(), s)) {
                break;
            }
            currentIndex += 1 + o.getList().size();
        }
        return currentIndex;
    }

    /**
     * Holds the last clicked shop and is overwritten on each item click.
     */
    BeOffical offical;
    private PinnedHeaderListView.OnItemClickListener onItemClick = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, int i1, long l) {
            // i is the section and i1 the row inside it, matching the adapter's two-level getItem.
            offical = (BeOffical) apInexOffical.getItem(i, i1);
            if (bundle != null) {
                // 选择商铺
                String shopName = offical.getShopName();
                String businessFlag = offical.getBusinessFlag();
                String showMoneyFlag = offical.getShowMoneyFlag();
                // A businessFlag of "0" stops the pick: a dialog with its left button hidden is
                // shown, and no screen is opened or result set.
                if (StringUtil.sameStr(businessFlag, "0")) {
                    FxDialog dialog = new FxDialog(getContext()) {
                    };
                    dialog.setLeftBtnHide(View.GONE);
                    dialog.setTitle(getString(R.string.fx_shop_not_yy));
                    dialog.show();
                    return;
                }
                // isResult takes priority over shopType. The result carries the name as _title,
                // the id as _ids and showMoneyFlag as _object for the calling activity.
                if (isResult) {
                    Intent i2 = new Intent();
                    i2.putExtra("_title", shopName);
                    i2.putExtra("_ids", offical.getShopId());
                    i2.putExtra("_object", showMoneyFlag);
                    getActivity().setResult(Activity.RESULT_OK, i2);
                    finishActivity();
                } else if (shopType == 1) {
                    // 手动输入
                    BePay input = new BePay(offical.getLogoUrl(), shopName, offical.getShopId());
                    // Unlike the other picker branches, this one leaves the picker open behind the
                    // input screen.
                    ZpJumpUtil.getInstance().startInputPayActivity(getContext(), input);
                } else {
                    ZpJumpUtil.getInstance().startAiShopingActivity(getContext(), offical.getShopId(), showMoneyFlag, shopName);
                    finishActivity();
                }
            } else {
                ZpJumpUtil.getInstance().startShopActivity(activity, offical.getShopId());
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    /**
     * Receives clicks routed by FrIndex_ViewBinding from tool_left, tool_right, ivSpeech and
     * tv_null; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_null:
                ZpJumpUtil.getInstance().startSupplierListActivity(activity, 2);
                break;
            case R.id.tool_left:
                // The fast double click check applies only to the scan button, on top of the
                // binding's own debouncing.
                if (!ButtonUtils.isFastDoubleClick()) {
                    requestPermission();
                }
                break;
            case R.id.tool_right:
                // 聊聊
                ZpJumpUtil.getInstance().startBaseActivity(activity, EaseConversationActivity.class);
                break;
            case R.id.ivSpeech:
                speechUtil.startSpeech();
                break;
        }
    }

    private void requestPermission() {
        // 打开相机
        if (cameraIsCanUse()) {
            // 100 is the request code the scan result will come back with.
            ZpJumpUtil.getInstance().startBaseActivityForResult(activity, ScanActivity.class, null, 100);
        } else {
            ToastUtil.showToast(getContext(), "您已禁止拍照和录像权限，请手动打开");
        }
    }

    /**
     * Probes access by actually opening the camera and writing its parameters back. Any exception,
     * including one from a null camera when none can be opened, counts as unavailable. A camera
     * that did open is released in every case so the scanner can open it afterwards.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }

    @Override
    public void httpSucceedList(int type, List datas, int count) {
        super.httpSucceedList(type, datas, count);
        // Runs first so the refresh indicator stops whether or not any shops came back.
        finishRefreshAndLoadMoer(1);
        // The parameter shadows the field, hence the qualified name. A null list leaves the screen
        // empty rather than keeping stale shops.
        FrIndex.this.datas.clear();
        if (datas!=null){
            FrIndex.this.datas.addAll(datas);
        }
        apInexOffical.notifyDataSetChanged();
    }

    @Override
    public void requestError(int code, String msg) {
        super.requestError(code, msg);
        // Stops the refresh indicator on failure too; the current list is left as it was.
        finishRefreshAndLoadMoer(1);
    }


    @Override
    public void onDestroy() {
        if (preenter != null) preenter.onUnsubscribe();
        preenter = null;
        super.onDestroy();
    }

}
