// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (com.tencent.mm.opensdk, not obtainable here):
// what IWXAPI.handleIntent calls with a request from, or an answer of, WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
