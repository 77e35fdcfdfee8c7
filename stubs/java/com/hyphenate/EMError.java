// Stand-in for the Easemob SDK's EMError (not obtainable here): error codes given to EMCallBack and
// EMConnectionListener. The in-process client loses its connection only when EMClient.disconnect is called (the last two codes).
package com.hyphenate;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
