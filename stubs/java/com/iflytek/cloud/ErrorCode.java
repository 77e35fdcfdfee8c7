// Stand-in for the iFlytek MSC SDK's ErrorCode (not obtainable here).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** 没有检测到语音 (nothing was heard) */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
