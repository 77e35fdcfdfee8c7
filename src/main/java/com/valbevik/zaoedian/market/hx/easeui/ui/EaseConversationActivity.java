package com.valbevik.zaoedian.market.hx.easeui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.CommonAdapter;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.ViewHolder;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.hx.easeui.domain.EaseUser;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表，最近的会话在前；点击进入聊天
 */
public class EaseConversationActivity extends FxActivity {
    private List<EMConversation> list = new ArrayList<>();
    private CommonAdapter<EMConversation> adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        setTitle("消息");
        ListView listView = getView(R.id.list);
        adapter = new CommonAdapter<EMConversation>(context, list, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(ViewHolder holder, int position, EMConversation item) {
                TextView tvName = holder.getView(android.R.id.text1);
                TextView tvContent = holder.getView(android.R.id.text2);
                int unread = item.getUnreadMsgCount();
                tvName.setText(unread > 0 ? getNick(item) + "（" + unread + "条未读）" : getNick(item));
                EMMessage last = item.getLastMessage();
                String text = last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "[消息]";
                tvContent.setText(TimeUtil.timeFormat(last.getMsgTime(), TimeUtil.YYYYMMDDHHMMSS) + "  " + text);
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(tvNull);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("userId", conversation.conversationId());
                bundle.putString("nick", getNick(conversation));
                goToPage(ChatActivity.class, bundle);
            }
        });
    }

    /**
     * 昵称取本地联系人缓存，没有时显示环信 id
     */
    private String getNick(EMConversation conversation) {
        EaseUser user = DemoDBManager.getInstance().getContact(conversation.conversationId());
        return user != null ? user.getNick() : conversation.conversationId();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 重新加载会话列表
     */
    public void refresh() {
        list.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }
}
