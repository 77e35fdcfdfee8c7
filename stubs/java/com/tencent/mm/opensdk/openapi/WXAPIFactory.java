// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk, not obtainable here):
// billing stand-in, an installed WeChat that never takes money. sendReq(PayReq) answers as WeChat
// does when the user leaves its pay screen (errCode -2, 用户取消): it opens the calling app's
// <package>.wxapi.WXPayEntryActivity with the answer, and handleIntent there hands it to onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x27000D00;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) return false;
                Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(ERR_CODE, -2);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
