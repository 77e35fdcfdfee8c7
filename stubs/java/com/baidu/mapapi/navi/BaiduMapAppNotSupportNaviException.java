// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException (not obtainable here).
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
