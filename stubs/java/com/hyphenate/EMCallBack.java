// Stand-in for the Easemob SDK's EMCallBack (not obtainable here): result of login, logout and sending.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
