// Stand-in for the Easemob SDK's EMMessage (not obtainable here): one chat message (text only), kept in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /**
     * Only TXT exists here; the SDK's Type also has IMAGE, VOICE, VIDEO, LOCATION, FILE and CMD,
     * so createReceiveMessage can build no other kind.
     */
    public enum Type {TXT}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final Type type;
    private final Direct direct;
    private String msgId = UUID.randomUUID().toString();
    private String from, to;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private Status status = Status.CREATE;
    private final Map<String, String> attributes = new HashMap<>();
    EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** 发送的文本消息: from is the logged-in user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Type.TXT, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = username;
        m.body = new EMTextMessageBody(content);
        return m;
    }

    /** 接收的消息 (unread); set from, to and body before handing it to EMChatManager. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** 会话id: the other party. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Only String values can be stored here, while the SDK also takes int, long, boolean and JSON
     * attribute values.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String v = attributes.get(key);
        return v == null ? defaultValue : v;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
