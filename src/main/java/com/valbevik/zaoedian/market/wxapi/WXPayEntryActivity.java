/*
 * Receives WeChat pay responses, rebroadcasts the outcome inside the app and closes itself; it is
 * a plain Activity with no layout.
 */
package com.valbevik.zaoedian.market.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调（微信打开 包名.wxapi.WXPayEntryActivity）：把结果广播给 SettleActivity 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes the incoming response to onResp on this instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers reuse of an existing instance; setIntent keeps getIntent in step with the latest
        // response.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Any errCode other than 0 counts as failure, and the raw code still goes along in "_type".
     */
    @Override
    public void onResp(BaseResp resp) {
        // _object 是否成功，_type 为 errCode（-2 用户取消）
        Intent intent = new Intent("com.valbevik.zspfsc.wx.baseqeq");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("_object", resp.errCode == 0);
        intent.putExtra("_type", resp.errCode);
        sendBroadcast(intent);
        // Closes after the broadcast whatever the result was.
        finish();
    }
}
