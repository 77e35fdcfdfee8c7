package com.valbevik.zaoedian.market.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.base.bean.BeEventDefault;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.BadgeView;
import com.valbevik.zaoedian.market.custom.BottomBar;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.hx.easeui.domain.EaseUser;
import com.valbevik.zaoedian.market.hx.easeui.ui.EaseConversationActivity;
import com.valbevik.zaoedian.market.presenter.MainPresenter;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrBazaar;
import com.valbevik.zaoedian.market.ui.main.fr.FrCart;
import com.valbevik.zaoedian.market.ui.main.fr.FrClassify;
import com.valbevik.zaoedian.market.ui.main.fr.FrComm;
import com.valbevik.zaoedian.market.ui.main.fr.FrHome;
import com.valbevik.zaoedian.market.ui.main.fr.FrIndex;
import com.valbevik.zaoedian.market.ui.main.fr.FrMine;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeSubShop;
import com.valbevik.zaoedian.market.util.ActivityUtil;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends LocationActivity {

    BottomBar bottomBar;
    private MainPresenter presenter;
    private FxFragment frHome;
    private FxFragment frClassify;
    private FxFragment frBazaar;
    private FxFragment frCart;
    private FxFragment frMine;
    private String companyShopId;
    private boolean isCart = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter(context);
        startLocation();//开启定位
        presenter.getVoiceLexicon();//语音词库
        frHome = new FrHome();
        frClassify = new FrClassify();
        frBazaar = new FrBazaar();
        frCart = new FrCart();
        frMine = new FrMine();
        bottomBar.setContainer(R.id.tab_fragment)
                .addItem(frHome, "首页", R.drawable.icon_shouye, R.drawable.icon_shouye_on)
                .addItem(frClassify, "分类", R.drawable.icon_classify, R.drawable.icon_classify_on)
                .addItem(frBazaar, "市场", R.drawable.icon_home_bazaar, R.drawable.icon_home_bazaar_on)
                .addItem(frCart, "购物车", R.drawable.icon_gouwuche, R.drawable.icon_gouwuche_on)
                .addItem(frMine, "我的", R.drawable.icon_geren, R.drawable.icon_geren_on)
                .addItem(new FrComm(), "通讯录", R.drawable.icon_tongxunlu, R.drawable.icon_tongxunlu_on)
                .addItem(new FrIndex(), "关注", R.drawable.icon_guanzhu, R.drawable.icon_guanzhu_on)
                .build();
        AppInfo.selShopId = "";//初始化
        AppInfo.selShopName = "";
        httpData();
    }

    //开启定位后接受位置信息
    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        if (!isLocation)
            ToastUtil.showToast(context, "位置获取失败");
        showfxDialog();
        httpData();
    }

    @Override
    public void httpData() {
        super.httpData();
        presenter.httpMarketsList(lat + "", lng + "");
    }

    public void getShopList() {
        presenter.httpGetMyShopList();
    }

    //返回获取扫描的二维码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                String url = data.getStringExtra("_str");
                if (url.startsWith("http://scan-a.example/scan/index?state=") || url.startsWith("http://scan-b.example/scan/index?state=")) {
                    int index = url.indexOf("=");
                    if (index + 1 >= url.length()) {//判断等号是否为尾
                        ToastUtil.showToast(context, "操作异常");
                        return;
                    }
                    getPayInfo(url.substring(index + 1));

                } else if (url.startsWith("http://scan-a.example/company/") || url.startsWith("http://scan-b.example/company/")) {
                    int index = url.lastIndexOf("/");
                    CollectionStore(url.substring(index + 1));
                } else
                    ToastUtil.showToast(context, url);
            }
        }
    }

    private void getPayInfo(String id) {
        companyShopId = id;
        presenter.getShopInfo(id);
    }

    //收藏店铺相关
    public void CollectionStore(String shopId) {
        if (UserInfo.getInstance().isUser()) {//是否登录
            presenter.collcetShop(shopId);
            presenter.foucsOffcal(shopId);
        } else
            ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
    }

    public void fragmentIntent(int num) {
        bottomBar.setSelItem(num);
    }

    //购物车"去结算"：ActivityUtil.finishAllActivityOrMaintoCat 反射调用，切到购物车
    public void setCart() {
        fragmentIntent(3);
    }

    /*控制返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FxDialog dialog = new FxDialog(MainActivity.this) {

                @Override
                public void onRightBtn(int position) {
                    ActivityUtil.getInstance().finishAllActivity();
                    dismiss();
                    moveTaskToBack(false);
                }

                @Override
                public void onLeftBtn(int position) {
                    dismiss();
                }
            };
            dialog.setTitle(R.string.fx_dia_exit_app);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        getShopList();
        updateUnreadLabel();
        ImHelper.getInstance().pushActivity(this);
        // 添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (isCart) {
            fragmentIntent(3);
            isCart = false;
        }
    }

    @Override
    public void httpSucceed(int flag, Object o) {
        super.httpSucceed(flag, o);
        if (flag == 10) {
            BeShop beShop = (BeShop) o;
            if (beShop != null) {
                BePay bePay = new BePay(beShop.getLogoUrl(), beShop.getShopName(), companyShopId);
                ZpJumpUtil.getInstance().startInputPayActivity(context, bePay);
            } else {
                ToastUtil.showToast(context, R.string.fx_data_error);
            }

        }

    }

    @Override
    public void httpSucceedList(int flag, List list, int num) {
        super.httpSucceedList(flag, list, num);
        if (flag == 205) {
            AppInfo.shopList.clear();
            AppInfo.shopList.addAll(list);
            Boolean isNext = false;
            for (BeSubShop sb : AppInfo.shopList) {
                if (StringUtil.sameStr(sb.getId(), AppInfo.selShopId)) {
                    isNext = true;
                    AppInfo.selShopIndex = AppInfo.shopList.indexOf(sb);
                }
            }
            if (AppInfo.shopList != null && AppInfo.shopList.size() > 0) {
                if (!isNext) {//所选店铺不在列表中时才选第一个
                    AppInfo.selShopIndex = 0;
                    AppInfo.selShopId = AppInfo.shopList.get(AppInfo.selShopIndex).getId();
                    AppInfo.selShopName = AppInfo.shopList.get(AppInfo.selShopIndex).getShopName();
                }
                EventBus.getDefault().post(new BeEventDefault(1, AppInfo.selShopId));//刷新所有获取shopId的地方
            } else
                showToast("当前店铺还没有关联供应商，快去关联吧！");
        }
    }

    /*********************
     * 环信
     *******************/
    private BadgeView badgeView;
    private int count;
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                String avatar = message.getStringAttribute("avatar", "");//头像
                String nickName = message.getStringAttribute("nickName", "");//昵称
                if (!StringUtil.isEmpty(nickName)) {
                    EaseUser user = new EaseUser(message.getFrom());
                    user.setAvatar(avatar);
                    user.setNick(nickName);//昵称
                    DemoDBManager.getInstance().saveContact(user);//更新数据库
                }
                ImHelper.getInstance().getNotifier().onNewMsg(message);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> message) {
            //消息被阅读
        }
    };

    private void refreshUIWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
                // 刷新会话列表
                if (ActivityUtil.getInstance().getCurrentActivity() instanceof EaseConversationActivity) {
                    ((EaseConversationActivity) ActivityUtil.getInstance().getCurrentActivity()).refresh();
                }
            }
        });
    }

    public void updateUnreadLabel() {
        count = getUnreadMsgCountTotal();
        if (badgeView != null) {
            if (count > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(count + "");
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public void setMsgNum(View view) {
        if (badgeView == null) {
            badgeView = new BadgeView(context);
            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            badgeView.setBackgroundResource(R.drawable.fx_sp_circle_index);
            badgeView.setTextColor(getResources().getColor(R.color.fx_app_bg));
        }
        badgeView.setTargetView(view);

        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(count + "");
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * get unread message count
     */
    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        presenter.onUnsubscribe();
        super.onDestroy();
    }
}
