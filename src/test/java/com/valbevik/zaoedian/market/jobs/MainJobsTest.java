/*
 * Tests of the main screen after sign-in. They cover the tab labels, the market picked from a
 * location fix, loading and switching the user's shops, exit confirmation, incoming chat messages,
 * scanned codes, the home feed and its refresh, the shortcuts and shake detection. The location
 * comes from the baidu.location.lat and baidu.location.lng system properties; without them the
 * no-fix path runs. Many checks read static state in AppInfo, such as selShopId, shopList,
 * selMarkets and lat, which sign-in fills. Backend tables are edited before signIn so the data
 * loaded at startup includes the edit.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.custom.textview.BeNotice;
import com.valbevik.zaoedian.market.hx.db.DemoDBManager;
import com.valbevik.zaoedian.market.ui.collcetion.ShaekShopActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsDetailsActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsListActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.ScanActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.InputPayActivity;
import com.valbevik.zaoedian.market.ui.shop.AddSubShopActivity;
import com.valbevik.zaoedian.market.ui.speech.bean.BeVoiceLexicon;
import com.valbevik.zaoedian.market.ui.supplier.SupplierListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.valbevik.zaoedian.market.AppDriver.toast;

/** The main screen, its home tab and what the main screen does on its own (shops, chat, scan, back, shake). */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void noFix() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /** a click, then the looper runs (ButterKnife's click debounce re-enables itself through a post) */
    private void tap(View v) {
        v.performClick();
        app.settle(300);
    }

    /**
     * Joins tv_goods_name of every adapter item in adapter order with commas, for example "菠菜,土豆".
     * Each item view comes from AppDriver.row.
     */
    private String names(String recycler) {
        RecyclerView rv = app.view(recycler);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            sb.append(i == 0 ? "" : ",").append(((TextView) AppDriver.row(rv, i).findViewById(app.id("tv_goods_name"))).getText());
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private List<BeNotice> notices() throws Exception {
        // getDeclaredField looks only at the view's own runtime class, not its superclasses. The
        // private "list" field must therefore be declared there, or this throws
        // NoSuchFieldException.
        Field f = app.view("tv_notice").getClass().getDeclaredField("list");
        f.setAccessible(true);
        return (List<BeNotice>) f.get(app.view("tv_notice"));
    }

    private void tapHome(String id, Class<? extends Activity> opens) {
        tap(app.view(id));
        // The id is passed as the failure message, so a shortcut that never opens its screen is
        // named. Waiting for MainActivity again lets the next shortcut start from there.
        assertTrue(id, app.await(() -> opens.isInstance(app.current())));
        app.back();
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
    }

    private static JsonObject copyShop(String id, String name) {
        // The JSON round trip copies shop 501 into a separate object. Only id and shopName are
        // replaced, and every other field is 501's.
        JsonObject sh = new JsonParser().parse(AppDriver.backend().db.get("shops", "501").toString()).getAsJsonObject();
        sh.addProperty("id", id);
        sh.addProperty("shopName", name);
        return sh;
    }

    @Test
    public void mainScreenTabsLexiconAndTheNearestMarket() {
        System.setProperty("baidu.location.lat", "39.85");
        System.setProperty("baidu.location.lng", "116.45");
        app.signIn();
        ViewGroup bar = app.view("bottomBar");
        StringBuilder tabs = new StringBuilder();
        // In each tab child, index 1 is the label. Every label is followed by a space, giving
        // seven labels in all.
        for (int i = 0; i < bar.getChildCount(); i++) tabs.append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        assertEquals("首页 分类 市场 购物车 我的 通讯录 关注 ", tabs.toString());
        // The lexicon is saved through LitePal, and three entries appear after sign-in.
        assertTrue(app.await(() -> DataSupport.findAll(BeVoiceLexicon.class).size() == 3));
        assertTrue(app.await(() -> AppInfo.selMarkets != null && "京深海鲜批发市场".equals(AppInfo.selMarkets.getName())));
        // The fix's latitude is kept in AppInfo.lat.
        assertEquals(39.85, AppInfo.lat, 1e-6);
    }

    @Test
    public void noLocationFixToasts() {
        app.signIn();
        // Without a fix the failure toast appears, yet a market is still selected, and it is a
        // different one from the fixed case.
        assertTrue(app.await(() -> "位置获取失败".equals(toast())));
        assertTrue(app.await(() -> AppInfo.selMarkets != null && "新发地农产品批发市场".equals(AppInfo.selMarkets.getName())));
    }

    @Test
    public void ownShopsLoadAndTheFirstIsSelected() {
        // The copy is added before signIn, so shop loading sees two shops. The first, 501, is
        // selected and its name fills the title.
        AppDriver.backend().table("shops").add(copyShop("502", "第二门店"));
        app.signIn();
        assertEquals(2, AppInfo.shopList.size());
        assertEquals("501", AppInfo.selShopId);
        assertEquals("测试门店", ((TextView) app.view("tool_title")).getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = app.signIn();
        // A BACK key-down opens the question dialog. dialog_one dismisses it, and dialog_two
        // finishes MainActivity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle(200);
        assertEquals("确定退出应用吗？", app.text("title"));
        app.click("dialog_one");
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle(200);
        app.click("dialog_two");
        assertTrue(main.isFinishing());
    }

    /** a chat message from hx2 (张老板, of 张记蔬菜批发) under that nick, delivered by the chat stand-in */
    static void receive(String nick, String text) {
        // Builds an incoming text message from chat user hx2 with nickName and avatar attributes
        // and hands it to the chat manager. This is how the tests make a message arrive.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom("hx2");
        m.addBody(new EMTextMessageBody(text));
        m.setAttribute("nickName", nick);
        m.setAttribute("avatar", "a.png");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(m));
    }

    /** the unread count on the 关注 tab's message button */
    private TextView badge() {
        // The badge is the sibling at index 1 in tool_right's parent. It is returned only while
        // shown, so a hidden badge makes the caller's getText throw.
        ViewGroup frame = (ViewGroup) app.view("tool_right").getParent();
        TextView badge = (TextView) frame.getChildAt(1);
        return badge.isShown() ? badge : null;
    }

    @Test
    public void chatMessageSavesTheSenderNotifiesAndCountsOnTheMessageButton() {
        app.signIn();
        // The message arrives while SupplierListActivity is in front. It still saves the sender's
        // nick and posts exactly one notification titled with that nick.
        app.click("tv_supplier");
        assertTrue(app.await(() -> app.current() instanceof SupplierListActivity));
        receive("张老板", "白菜到货了");
        app.settle(200);
        assertEquals("张老板", DemoDBManager.getInstance().getContact("hx2").getNick());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("张老板", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
        app.back();
        // tab(6) is the seventh tab. The badge counts unread messages, 1 and then 2 after the
        // second message.
        app.tab(6);
        assertEquals("1", badge().getText().toString());
        receive("张老板", "土豆也到了");
        app.settle(200);
        assertEquals("2", badge().getText().toString());
    }

    /** the scan button of the 关注 tab starts the scan for MainActivity, request 100 */
    private void scan(String code) {
        app.click("tool_left");
        assertTrue(app.await(() -> app.current() instanceof ScanActivity));
        // The code is typed into et_scan_code and confirmed, instead of being read by a camera.
        app.type("et_scan_code", code).click("btn_scan_ok");
        app.settle(800);
    }

    @Test
    public void scannedCodePaysAShopOrCollectsACompany() {
        app.signIn();
        app.tab(6);
        // A scan/index code whose state is a shop id opens InputPayActivity. The screen's view
        // tree then contains that shop's name.
        scan("http://scan-a.example/scan/index?state=101");
        assertTrue(app.await(() -> app.current() instanceof InputPayActivity));
        app.settle(300);
        assertTrue(app.tree(), app.tree().contains("张记蔬菜批发"));
        app.back();
        scan("http://scan-b.example/company/102");
        assertTrue(app.await(() -> "关注成功".equals(toast())));
        // A company code makes user 1 follow shop 102, writing one shopCollects row and one
        // follows row.
        assertEquals(1, AppDriver.backend().db.where("shopCollects", "userId", "1", "shopId", "102").size());
        assertEquals(1, AppDriver.backend().db.where("follows", "userId", "1", "shopId", "102").size());
        // An empty state shows the error toast. Text that is not a link is shown back as a toast
        // and MainActivity stays in front.
        scan("http://scan-a.example/scan/index?state=");
        assertEquals("操作异常", toast());
        scan("hello");
        assertEquals("hello", toast());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void homeFeedOfTheSelectedShopAndPullToRefresh() throws Exception {
        app.signIn();
        // Child 0 of rollViewpager is the ViewPager, with 2 banner pages. The home tab also shows
        // 2 notices, 4 new goods and 4 promotions.
        assertEquals(2, ((ViewPager) ((ViewGroup) app.view("rollViewpager")).getChildAt(0)).getAdapter().getCount());
        assertEquals(2, notices().size());
        assertEquals(4, ((RecyclerView) app.view("recycler1")).getAdapter().getItemCount());
        assertEquals("菠菜,土豆,猪里脊,鸡蛋", names("recycler2"));
        // a new promotion at a partner shop shows after a pull down
        AppDriver.backend().db.get("goods", "1001").addProperty("isSales", "1");
        View refresh = app.view("refresh");
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 900, 0));
        // After the refresh, 大白菜 leads the promotions list.
        assertTrue(app.await(() -> names("recycler2").startsWith("大白菜,")));
    }

    @Test
    public void switchTheShopFromTheLogoPopup() {
        AppDriver.backend().table("shops").add(copyShop("502", "第二门店"));
        app.signIn();
        tap(app.view("img_logo"));
        // The logo tap shows a PopupWindow, read from the application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView list = pop.getContentView().findViewById(app.id("shopList"));
        assertEquals("第二门店", ((TextView) AppDriver.row(list, 1).findViewById(app.id("tv"))).getText().toString());
        // Row 1 of the popup list is shop 502. Tapping it closes the popup, selects 502 and
        // changes the title.
        tap(AppDriver.row(list, 1));
        app.settle(800);
        assertFalse(pop.isShowing());
        assertEquals("502", AppInfo.selShopId);
        assertEquals("第二门店", ((TextView) app.view("tool_title")).getText().toString());
        // the new shop has no partner suppliers: the feed shows every market's new goods
        assertTrue(app.await(() -> ((RecyclerView) app.view("recycler1")).getAdapter().getItemCount() == 5));
        // the choice stays when the main screen comes back (it reloads the shops on resume)
        tapHome("tv_supplier", SupplierListActivity.class);
        app.settle(800);
        assertEquals("502", AppInfo.selShopId);
        assertEquals("第二门店", ((TextView) app.view("tool_title")).getText().toString());
    }

    @Test
    public void addAPromotionToTheCart() {
        app.signIn();
        // Adds row 0 of the promotions list. The cart row stores goods 1002 under userShopId 501,
        // the shop selected at sign-in.
        tap(AppDriver.row(app.view("recycler2"), 0).findViewById(app.id("tv_addToCar")));
        assertTrue(app.await(() -> "已经添加到购物车了快去看看吧！".equals(toast())));
        JsonObject c = AppDriver.backend().table("carts").get(0);
        assertEquals("1002", c.get("goodsId").getAsString());
        assertEquals("501", c.get("userShopId").getAsString());
    }

    @Test
    public void homeShortcuts() {
        app.signIn();
        tap(AppDriver.row(app.view("recycler1"), 0));
        assertTrue(app.await(() -> app.current() instanceof GoodsDetailsActivity));
        // The details screen receives the goods id in the _ids extra.
        assertEquals("1001", app.current().getIntent().getStringExtra("_ids"));
        app.back();
        tapHome("seek_goods", GoodsListActivity.class);
        tapHome("tv_voice", ShaekShopActivity.class);
        tapHome("tv_order", OrderListActivity.class);
        tap(app.view("tv_supplier"));
        assertTrue(app.await(() -> app.current() instanceof SupplierListActivity));
        // The supplier shortcut passes _type 1. Shake detection passes _type 2.
        assertEquals(1, app.current().getIntent().getIntExtra("_type", 0));
        app.back();
        tap(app.view("tv_inventory"));
        // tv_inventory only shows a toast and opens nothing.
        assertEquals("该功能未开发，敬请期待", toast());
    }

    @Test
    public void shakeStartsVoiceShopping() {
        // the phone's accelerometer
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before signIn, so MainActivity can find it and add a
        // listener. The next assertion checks that.
        shadowOf(sm).addSensor(acc);
        app.signIn();
        assertTrue(shadowOf(sm).getListeners().size() > 0);
        // Values of (3, 9.8, 2) leave MainActivity in front. Raising x to 22 opens
        // ShaekShopActivity.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{3f, 9.8f, 2f}).build());
        app.settle(200);
        assertTrue(app.current() instanceof MainActivity);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{22f, 9.8f, 2f}).build());
        assertTrue(app.await(() -> app.current() instanceof ShaekShopActivity));
        assertEquals(2, app.current().getIntent().getIntExtra("_type", 0));
    }

    @Test
    public void userWithoutShopsIsAskedToAddOne() {
        // This account has no shops. After sign-in the toast appears and selShopId stays empty.
        app.signIn("13900000001", "123456");
        assertTrue(app.await(() -> "当前店铺还没有关联供应商，快去关联吧！".equals(toast())));
        assertEquals("", AppInfo.selShopId);
        // back on the home tab the feed loads without a shop; adding to the cart asks for one
        ((ViewGroup) app.view("bottomBar")).getChildAt(4).performClick();
        ((ViewGroup) app.view("bottomBar")).getChildAt(0).performClick();
        app.settle(800);
        // With no shop selected, adding to the cart asks to add a shop. dialog_two opens
        // AddSubShopActivity, and the carts table stays empty.
        tap(AppDriver.row(app.view("recycler2"), 0).findViewById(app.id("tv_addToCar")));
        app.settle(200);
        assertEquals("您还没有添加店铺，是否去添加？", app.text("message"));
        app.click("dialog_two");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertTrue(AppDriver.backend().table("carts").isEmpty());
    }
}
