// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk, not obtainable here):
// billing stand-in. There is no WeChat app here: the API reports it unsupported (level 0) and
// sendReq launches nothing and returns false, so no WeChat payment ever succeeds.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
