// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk, not obtainable here):
// WeChat's answer handed to IWXAPIEventHandler.onResp; errCode 0 = paid, -2 = the user cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
