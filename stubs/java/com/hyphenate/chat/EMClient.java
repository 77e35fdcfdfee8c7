// Stand-in for the Easemob SDK's EMClient (not obtainable here): an in-process IM client with no server.
// Any non-empty user name and password log in; login state lives in memory only. Every callback (EMCallBack,
// EMConnectionListener) runs synchronously on the calling thread. The server side dropping the connection
// (account removed, logged in on another device) comes in through disconnect, the stand-in's network side.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private volatile String currentUser;
    private Context context;
    private EMOptions options;
    private boolean debugMode;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            if (callback != null) callback.onError(EMError.INVALID_USER_NAME, "Invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            if (callback != null) callback.onError(EMError.INVALID_PASSWORD, "Invalid password");
            return;
        }
        currentUser = username;
        for (EMConnectionListener l : listeners()) l.onConnected();
        if (callback != null) callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** The server ends the session with errorCode (EMError.USER_REMOVED, USER_LOGIN_ANOTHER_DEVICE): every connection listener hears it. */
    public void disconnect(int errorCode) {
        for (EMConnectionListener l : listeners()) l.onDisconnected(errorCode);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private synchronized List<EMConnectionListener> listeners() {
        return new ArrayList<>(connectionListeners);
    }
}
