// Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk, not obtainable here):
// the base of requests handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
