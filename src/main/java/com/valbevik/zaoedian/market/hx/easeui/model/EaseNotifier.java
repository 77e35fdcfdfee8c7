package com.valbevik.zaoedian.market.hx.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.hx.easeui.domain.EaseUser;
import com.valbevik.zaoedian.market.hx.easeui.ui.EaseConversationActivity;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.util.ActivityUtil;

/**
 * 新消息通知栏提醒
 * 前台页面自己能显示这条消息时不提醒：和发送者的聊天页、会话列表、ImHelper.pushActivity 登记的页面
 */
public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "hx_message";
    private Context appContext;
    private NotificationManager notificationManager;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public synchronized void onNewMsg(EMMessage message) {
        FxActivity current = ActivityUtil.getInstance().getCurrentActivity();
        if (current != null && current.hasWindowFocus()) {
            if (current instanceof EaseConversationActivity || ImHelper.getInstance().isPushed(current)) {
                return;
            }
            if (current instanceof ChatActivity && ((ChatActivity) current).isChatWith(message.getFrom())) {
                return;
            }
        }
        String from = message.getFrom();
        EaseUser user = DemoDBManager.getInstance().getContact(from);
        String nick = user != null ? user.getNick() : from;
        String content = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "[消息]";

        // 点击通知打开和发送者的聊天
        Intent intent = new Intent(appContext, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", from);
        intent.putExtra("nick", nick);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(nick)
                .setContentText(content)
                .setTicker(nick + ": " + content)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
