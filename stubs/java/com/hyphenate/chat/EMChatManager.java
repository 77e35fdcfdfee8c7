// Stand-in for the Easemob SDK's EMChatManager (not obtainable here): an in-process chat store. Conversations are
// kept in memory per logged-in user; a sent message is stored in its conversation (no server, nobody receives it).
// Messages from others come in through receiveMessages (the stand-in's network side). Every callback runs
// synchronously on the calling thread.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> map = byUser.get(user == null ? "" : user);
        if (map == null) byUser.put(user == null ? "" : user, map = new LinkedHashMap<>());
        return map;
    }

    /** Adding the same listener again is ignored. */
    public synchronized void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stores the message; reports FAIL (EMError.USER_NOT_LOGIN) through its status callback when nobody is logged in. */
    public void sendMessage(EMMessage message) {
        boolean ok = EMClient.getInstance().getCurrentUser() != null;
        if (ok && message.getFrom() == null) message.setFrom(EMClient.getInstance().getCurrentUser());
        message.setStatus(ok ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        saveMessage(message);
        if (message.statusCallback != null) {
            if (ok) message.statusCallback.onSuccess();
            else message.statusCallback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
    }

    /** Stores a message in its conversation without telling anyone. */
    public synchronized void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).add(message);
    }

    /** Incoming messages (unread): stored, then given to every message listener. */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessageListener> copy;
        synchronized (this) {
            for (EMMessage m : messages) saveMessage(m);
            copy = new ArrayList<>(listeners);
        }
        for (EMMessageListener l : copy) l.onMessageReceived(new ArrayList<>(messages));
    }

    /** null when there is no conversation with that id. */
    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations().get(id);
        if (c == null && createIfNotExists) conversations().put(id, c = new EMConversation(id));
        return c;
    }

    /** 所有会话 of the logged-in user, keyed by conversation id, in creation order (a copy). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** Everything is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : conversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public int getUnreadMsgsCount() {
        return getUnreadMessageCount();
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation c : conversations().values()) c.markAllMessagesAsRead();
    }
}
