// Stand-in for the iFlytek MSC SDK's InitListener (not obtainable here).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
