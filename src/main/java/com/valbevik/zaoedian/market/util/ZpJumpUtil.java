/*
 * Opens the app's screens by packing caller arguments into a Bundle under fixed string keys such
 * as "_ids", "_object", "_type" and "_message", then passing them to the inherited
 * startBaseActivity or startBaseActivityForResult. The keys must match what each target screen
 * reads back. Callers share one lazily built instance from getInstance. isLogin and
 * startChatActivity send users to LoginActivity when UserInfo reports no user. startChatActivity
 * also fires a siteContact request and saves a local contact before it opens the chat screen.
 */
package com.valbevik.zaoedian.market.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.base.FxSubscriber;
import com.valbevik.zaoedian.market.base.OnBaseView;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.http.ApiService;
import com.valbevik.zaoedian.market.http.AppClient;
import com.valbevik.zaoedian.market.hx.constant.ImHelper;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.hx.easeui.domain.EaseUser;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.ui.address.AddressActivity;
import com.valbevik.zaoedian.market.ui.address.EditAddsActivity;
import com.valbevik.zaoedian.market.ui.address.bean.BeAdd;
import com.valbevik.zaoedian.market.ui.admin.PostListActivity;
import com.valbevik.zaoedian.market.ui.admin.StaffListActivity;
import com.valbevik.zaoedian.market.ui.bazaar.BazaarActivity;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;
import com.valbevik.zaoedian.market.ui.collcetion.ShaekShopActivity;
import com.valbevik.zaoedian.market.ui.collcetion.VoiceShopActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmSpeechOrderActivity;
import com.valbevik.zaoedian.market.ui.contact.NewFriendsActivity;
import com.valbevik.zaoedian.market.ui.contact.SearchOffcalOrFriendActivity;
import com.valbevik.zaoedian.market.ui.evaluation.EvaluationListActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsDetailsActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsListActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.map.MapActivity;
import com.valbevik.zaoedian.market.ui.order.OrderDetailActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.InputPayActivity;
import com.valbevik.zaoedian.market.ui.pay.SettleActivity;
import com.valbevik.zaoedian.market.ui.pay.bean.BePay;
import com.valbevik.zaoedian.market.ui.setting.OpinionActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopSearchActivity;
import com.valbevik.zaoedian.market.ui.shop.SubShopListActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeShop;
import com.valbevik.zaoedian.market.ui.shop.bean.BeStore;
import com.valbevik.zaoedian.market.ui.speech.AiShopingActivity;
import com.valbevik.zaoedian.market.ui.speech.SpeechHistoryActivity;
import com.valbevik.zaoedian.market.ui.speech.bean.BeSpeechInfo;
import com.valbevik.zaoedian.market.ui.supplier.SupplierListActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业务相关的跳转
 */
public class ZpJumpUtil extends JumpUtil {
    /**
     * An instance constant rather than a static one, so it is read through an instance such as
     * getInstance().
     */
    public final int ACTION_ZXING = 100;

    /**
     * Built on the first getInstance call and then shared by every caller.
     */
    private static ZpJumpUtil jump;

    /**
     * Double-checked locking. The outer null test avoids taking the lock once the instance exists.
     * The inner test stops two threads that both saw null from each creating an instance.
     */
    public static ZpJumpUtil getInstance() {
        if (ZpJumpUtil.jump == null) {
            synchronized (ZpJumpUtil.class) {
                if (ZpJumpUtil.jump == null)
                    ZpJumpUtil.jump = new ZpJumpUtil();
            }
        }
        return ZpJumpUtil.jump;
    }


    /**
     * Returns true when UserInfo reports a user. Otherwise it opens LoginActivity and returns
     * false, so callers can write if (!isLogin(ctx)) return; before a jump that needs a user.
     */
    public boolean isLogin(Context context) {
        if (!UserInfo.getInstance().isUser()) {
            startBaseActivity(context, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 门店ids对应：友商店铺
     * object 扫码进入标识
     * title 店铺名字
     */
    public void startAiShopingActivity(Context context, String ids, String object, String title) {
        // Each argument goes under its own key. A null string is stored as a null value, and the
        // fourth argument is 0 as in most plain jumps here.
        Bundle bundle = new Bundle();
        bundle.putString("_ids", ids);
        bundle.putString("_object", object);
        bundle.putString("_title", title);
        startBaseActivity(context, AiShopingActivity.class, bundle, 0);
    }

    public void startShopActivity(Context context, String ids) {
        // Only the shop id travels, under "_ids".
        Bundle bundle = new Bundle();
        bundle.putString("_ids", ids);
        startBaseActivity(context, ShopActivity.class, bundle, 0);
    }

    /**
     * 友商分享，添加友商
     */
    public void startAddFriendActivity(FxActivity activity, int type, String message) {
        Bundle bundle = new Bundle();
        // type and message are passed on unchanged. Their meaning is up to
        // SearchOffcalOrFriendActivity.
        bundle.putInt("_type", type);
        bundle.putString("_message", message);
        startBaseActivity(activity, SearchOffcalOrFriendActivity.class, bundle, 0);
    }

    /**
     * 网页
     */
    public void startWebActivity(Context context, String url, String title) {
        // Key order does not matter; the target reads "_title" and "_url" by name.
        Bundle bundle = new Bundle();
        bundle.putString("_title", title);
        bundle.putString("_url", url);
        startBaseActivity(context, WebActivity.class, bundle, 0);
    }

    /**
     * 聊天
     */
    public void startChatActivity(Context context, String nick, String userId, String avatar, String siteId) {
        // Same test as isLogin, done inline because this method returns nothing.
        if (!UserInfo.getInstance().isUser()) {
            startBaseActivity(context, LoginActivity.class);
            return;
        }
        // An empty user id shows a toast and stops before any request, contact save or navigation.
        if (StringUtil.isEmpty(userId)) {
            ToastUtil.showToast(context, "用户不存在");
            return;
        }
        // If the IM helper reports no chat session, a toast is shown and nothing below runs.
        if (!ImHelper.getInstance().isLoggedIn()) {
            ToastUtil.showToast(context, "请求失败");
            return;
        }
        // The siteContact request runs on the io scheduler and reports on the main thread. Every
        // view and subscriber callback is empty, so its outcome has no effect here, and the code
        // below runs at once without waiting for it.
        AppClient.retrofit().create(ApiService.class).siteContact(UserInfo.getInstance().getUserId(), siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FxSubscriber<String>(new OnBaseView() {
            @Override
            public void showfxDialog() {
            }

            @Override
            public void dismissfxDialog() {
            }

            @Override
            public void httpSucceed(int action, Object string) {

            }

            @Override
            public void httpSucceedList(int action, List list, int total) {

            }

            @Override
            public void requestError(int action, String requestCode) {

            }

            @Override
            public void httpRequestError(int action, String string) {

            }
        }) {


            @Override
            public void onSuccess(String string) {

            }

            @Override
            public void onFailure(String resultString) {

            }

            @Override
            public void onFinish() {

            }
        });
        // Stores the nickname and avatar for this id in the local contact store before
        // ChatActivity is opened.
        EaseUser user = new EaseUser(userId);
        user.setNick(nick);
        user.setAvatar(avatar);
        DemoDBManager.getInstance().saveContact(user);
        Bundle bundle = new Bundle();
        // These keys, "userId" and "nick", have no leading underscore, unlike the other bundles in
        // this class.
        bundle.putString("userId", userId);
        bundle.putString("nick", nick);
        startBaseActivity(context, ChatActivity.class, bundle, 0);
    }

    /**
     * 编辑地址
     */
    public void startForEditAdds(Activity activity, BeAdd object, int ACTION) {
        Bundle bundle = new Bundle();
        // The address goes in as Serializable; a null object is stored as null.
        bundle.putSerializable("_object", object);
        startBaseActivityForResult(activity, EditAddsActivity.class, bundle, ACTION);
    }

    /**
     * 跳转省份 城市
     */
    public void startProvinceActivity(Activity activity, Class clss, BeAdd object, int ACTION) {
        // The caller chooses the target class, so one Bundle layout with "_object" serves
        // whichever picker is passed. ACTION is handed on with the request.
        Bundle bundle = new Bundle();
        bundle.putSerializable("_object", object);
        startBaseActivityForResult(activity, clss, bundle, ACTION);
    }

    /**
     * 地图
     */
    public void startMapActivity(Context context, double lat, double lng, String title, String addsr) {
        Bundle bundle = new Bundle();
        // putSerializable boxes each double into a Double. The address string uses the key
        // "address" without an underscore.
        bundle.putSerializable("_lat", lat);
        bundle.putSerializable("_lng", lng);
        bundle.putSerializable("_title", title);
        bundle.putSerializable("address", addsr);
        startBaseActivity(context, MapActivity.class, bundle, 0);
    }

    /**
     * 意见反馈
     */
    public void startOpinionFroActivity(Activity activity, String store, int rerore) {
        Bundle bundle = new Bundle();
        // type is fixed at 1 and the store text goes under "_message". rerore is handed on as the
        // request int.
        bundle.putInt("_type", 1);
        bundle.putString("_message", store);
        startBaseActivityForResult(activity, OpinionActivity.class, bundle, rerore);
    }

    /**
     * 地址列表
     */
    public void startAddressActivity(FxActivity activity, BeAdd object, int ACTION_ADDRESS) {
        Bundle bundle = new Bundle();
        bundle.putInt("_type", 1);
        // A null address is replaced by an empty BeAdd, so AddressActivity always gets a non-null
        // "_object".
        if (object == null) {
            object = new BeAdd();
        }
        bundle.putSerializable("_object", object);
        startBaseActivityForResult(activity, AddressActivity.class, bundle, ACTION_ADDRESS);
    }

    /**
     * 订单列表
     */
    public void startOrderListActivity(Context context, String type) {
        Bundle bundle = new Bundle();
        // The order type string is stored under "_ids", not "_type".
        bundle.putString("_ids", type);
        startBaseActivity(context, OrderListActivity.class, bundle, 0);
    }

    /**
     * 评价列表
     */
    public void startEvaluationActivity(Context context, String type,String id) {
        Bundle bundle = new Bundle();
        // "_ids" carries the type and "_ids_store" carries the store id.
        bundle.putString("_ids", type);
        bundle.putString("_ids_store", id);
        startBaseActivity(context, EvaluationListActivity.class, bundle, 0);
    }

    /**
     * 订单详情页
     */
    public void startOrderDetailActivity(Context context, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("_ids", id);
        startBaseActivity(context, OrderDetailActivity.class, bundle, 0);
    }

    /**
     * 订单详情页
     */
    public void startOrderDetailActivity(Context context, String id, int ACTION_CODE) {
        // Same as the two-argument overload, but the caller's ACTION_CODE is passed where the
        // other uses 0.
        Bundle bundle = new Bundle();
        bundle.putString("_ids", id);
        startBaseActivity(context, OrderDetailActivity.class, bundle, ACTION_CODE);
    }

    /**
     * 收藏列表， 语音进入type=1,扫码进入type=2
     */
    public void startCollectionActivity(FxActivity activity, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("_type", i);
        // Only i == 2 opens ShaekShopActivity. 1, and any other value, opens VoiceShopActivity.
        // Both receive the same "_type".
        if (i == 2) {
            startBaseActivity(activity, ShaekShopActivity.class, bundle, 0);
        } else {
            startBaseActivity(activity, VoiceShopActivity.class, bundle, 0);
        }
    }

    /**
     * 去结算
     */
    public void startPayActivity(FxActivity activity, BePay object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("_object", object);
        startBaseActivity(activity, SettleActivity.class, bundle, 0);
    }

    /**
     * 去输入支付
     */
    public void startInputPayActivity(Context context, BePay object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("_object", object);
        // The fourth argument here is 131072 rather than the 0 used by most plain jumps.
        startBaseActivity(context, InputPayActivity.class, bundle, 131072);
    }

    /**
     * 门店搜索
     */
    public void startStoreSearchActivity(ShopActivity context, BeShop object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("_object", object);
        startBaseActivity(context, ShopSearchActivity.class, bundle, 0);
    }

    /**
     * 新的朋友
     */
    public void startApplyActivity(Context context, int ACTION) {
        // No Bundle is built; null is passed with the caller's ACTION.
        startBaseActivity(context, NewFriendsActivity.class, null, ACTION);
    }

    /**
     * 语音识别结果
     */
    public void startSpeechHistory(FxActivity context, ArrayList<BeSpeechInfo> object) {
        Bundle bundle = new Bundle();
        // ArrayList implements Serializable, so the whole list goes in as one value under
        // "_object".
        bundle.putSerializable("_object", object);
        startBaseActivity(context, SpeechHistoryActivity.class, bundle, 0);
    }

    /**
     * 确认订单
     */
    public void startComfirmSpeechOrder(Context context, BeStore object) {
        Bundle bundle = new Bundle();
        // The BeStore is passed whole under "_object".
        bundle.putSerializable("_object", object);
        startBaseActivity(context, ConfirmSpeechOrderActivity.class, bundle, 0);
    }

    /**
     * 收藏列表，只能设置默认店铺
     */
    public void startCollectionActivityActivity(Activity activity, int ACTION_SET_DEFAULT) {
        Bundle bundle = new Bundle();
        // "_message" holds a boolean true here, while other jumps put a string under the same key.
        // The target must read the type it expects.
        bundle.putBoolean("_message", true);
        startBaseActivityForResult(activity, VoiceShopActivity.class, bundle, ACTION_SET_DEFAULT);
    }

    /**
     * 供应商列表
     */
    public void startSupplierListActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        // The caller's type goes through unchanged under "_type".
        bundle.putInt("_type", type);
        startBaseActivity(context, SupplierListActivity.class, bundle, 0);
    }

    /**
     * 岗位列表
     */
    public void startPostListActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        // Same layout as the supplier list: only "_type".
        bundle.putInt("_type", type);
        startBaseActivity(context, PostListActivity.class, bundle, 0);
    }

    /**
     * 分店列表
     */
    public void startSubShopListActivity(Activity activity, int type, int ACTION, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("_type", type);
        // type 1 opens for a result with no id. type 2 does the same but adds id under "_ids". Any
        // other type opens a plain start with 0, and ACTION is ignored. For example, type 3 with
        // ACTION 5 starts the list without asking for a result.
        switch (type) {
            case 1:
                startBaseActivityForResult(activity, SubShopListActivity.class, bundle, ACTION);
                break;
            case 2:
                bundle.putString("_ids", id);
                startBaseActivityForResult(activity, SubShopListActivity.class, bundle, ACTION);
                break;
            default:
                startBaseActivity(activity, SubShopListActivity.class, bundle, 0);
        }
    }

    /**
     * 员工列表
     */
    public void startStaffListActivity(Activity activity, int ACTION) {
        Bundle bundle = new Bundle();
        // type is fixed at 1, and ACTION is handed on with the for-result start.
        bundle.putInt("_type", 1);
        startBaseActivityForResult(activity, StaffListActivity.class, bundle, ACTION);
    }

    public void startGoodsDetailsPage(Context context, String id, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("_ids", id);
        bundle.putString("_shopId", shopId);
        // Goes through getInstance(), which returns the shared instance, so this equals calling
        // startBaseActivity on this object when it was obtained from getInstance.
        getInstance().startBaseActivity(context, GoodsDetailsActivity.class, bundle, 0);

    }

    /**
     * 商品筛选
     *
     * @param toype 零售 批发
     * @param id    商城查询id
     */
    public void startSeekoodsList(Context context, int toype, String id) {
        Bundle bundle = new Bundle();
        // The mall query id goes under "_ids", and toype (retail or wholesale) goes under "_type".
        bundle.putString("_ids", id);
        bundle.putInt("_type", toype);
        getInstance().startBaseActivity(context, GoodsListActivity.class, bundle, 0);
    }

    public void startBazaarActivity(Context context, int toype, String shopId, BeBazaarClassify classify, List<BeBazaarClassify> classifyList) {
        Bundle bundle = new Bundle();
        bundle.putInt("_type", toype);
        bundle.putSerializable("_object", classify);
        // The cast succeeds only for List implementations that are Serializable, such as
        // ArrayList. Any other List throws ClassCastException here, before the screen opens.
        bundle.putSerializable("_list", (Serializable) classifyList);
        // The shop id uses "_ids_store", the same key the evaluation list uses for its store id.
        bundle.putString("_ids_store", shopId);
        getInstance().startBaseActivity(context, BazaarActivity.class, bundle, 0);
    }
}
