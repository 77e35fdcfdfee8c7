// Stand-in for the iFlytek MSC SDK's RecognizerResult (not obtainable here): one dictation result as iat JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
