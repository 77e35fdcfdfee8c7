/*
 * Shows a one-to-one text chat with the peer whose id arrives in the intent, backed by the chat
 * SDK conversation of that id. The messages list is the adapter's data and is refilled only by
 * loadMessages, which rereads the whole conversation, marks it read and scrolls to the end.
 * sendText builds a text message carrying the user's nickname and avatar, sends it and reloads.
 * The send-error callback and the incoming-message listener reload again on the UI thread. The
 * listener is added in onCreate and removed in onDestroy.
 */
package com.valbevik.zaoedian.market.hx.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.contants.BeUser;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面
 * extras: "userId" 对方环信 id，"nick" 对方昵称
 */
public class ChatActivity extends FxActivity {
    /**
     * Peer's chat id: it is both the conversation id that loadMessages reads and the recipient of
     * every sent message.
     */
    private String toChatUsername;
    private String nick;
    private ListView listView;
    private EditText etMsg;
    /**
     * Shared with the adapter as its data, so loadMessages clears and refills this same list
     * rather than replacing it.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private CommonAdapter<EMMessage> adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        toChatUsername = getIntent().getStringExtra("userId");
        nick = getIntent().getStringExtra("nick");
        setTitle(StringUtil.isEmpty(nick) ? toChatUsername : nick);

        listView = getView(R.id.list);
        etMsg = getView(R.id.et_msg);
        Button btnSend = getView(R.id.btn_send);
        // Rows use the platform two-line layout: text1 holds the sender and time, text2 the
        // message text.
        adapter = new CommonAdapter<EMMessage>(context, messages, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(ViewHolder holder, int position, EMMessage item) {
                TextView tvName = holder.getView(android.R.id.text1);
                TextView tvContent = holder.getView(android.R.id.text2);
                boolean isSend = item.direct() == EMMessage.Direct.SEND;
                // 自己发的靠右，对方发的靠左
                int gravity = isSend ? Gravity.END : Gravity.START;
                tvName.setGravity(gravity);
                tvContent.setGravity(gravity);
                // The header is the sender label, two spaces and the formatted send time. The peer
                // label is the nick, or the sender's id when the nick is empty.
                tvName.setText((isSend ? "我" : (StringUtil.isEmpty(nick) ? item.getFrom() : nick))
                        + "  " + TimeUtil.timeFormat(item.getMsgTime(), TimeUtil.YYYYMMDDHHMMSS));
                String text = item.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) item.getBody()).getMessage() : "[消息]";
                // Only outgoing messages whose SDK status is FAIL get the failure suffix, and it
                // appears once the error callback reloads the list.
                if (isSend && item.status() == EMMessage.Status.FAIL) {
                    text = text + "（发送失败）";
                }
                tvContent.setText(text);
            }
        };
        listView.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Registering before the first load leaves no gap: what arrived earlier is in the load,
        // and what arrives later triggers the listener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        loadMessages();
    }

    /**
     * 是否正在和 username 聊天
     */
    public boolean isChatWith(String username) {
        return StringUtil.sameStr(toChatUsername, username);
    }

    private void sendText() {
        // Trimmed first, so input of only spaces is rejected like empty input.
        String content = etMsg.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showToast("请输入消息内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // 对方收到后用这两个扩展字段缓存我的昵称、头像（见 MainActivity 的消息监听）
        BeUser user = UserInfo.getInstance().getUser();
        message.setAttribute("nickName", user.getNickName());
        message.setAttribute("avatar", user.getAvatore());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            // On failure the list is reread so the row picks up the FAIL status and its suffix.
            // Success needs nothing, because sendText already reloads.
            @Override
            public void onError(int code, String error) {
                // SDK 在子线程回调
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadMessages();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        etMsg.setText("");
        // Reloads right after sendMessage so the list reflects the conversation without waiting
        // for a callback.
        loadMessages();
    }

    /**
     * 重新读取会话消息，并标为已读
     */
    private void loadMessages() {
        // The true argument asks the SDK to create the conversation when none exists yet, so a
        // first chat still loads an empty list.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        // Runs on every reload, so messages that arrive while the page is open are marked read as
        // they are shown.
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // One reload rereads the whole conversation, so the loop stops at the first message
            // from this peer. Batches holding only other peers' messages are ignored.
            for (EMMessage message : list) {
                if (isChatWith(message.conversationId())) {
                    // SDK 在子线程回调
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMessages();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the SDK stops calling back into this finished
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
