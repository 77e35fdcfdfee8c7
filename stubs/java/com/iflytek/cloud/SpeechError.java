// Stand-in for the iFlytek MSC SDK's SpeechError (not obtainable here).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        // Two fixed texts here; the SDK describes each error code separately.
        super(errorCode == ErrorCode.MSP_ERROR_NO_DATA ? "您好像没有说话哦" : "识别失败");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + ".(错误码:" + errorCode + ")" : getMessage();
    }
}
