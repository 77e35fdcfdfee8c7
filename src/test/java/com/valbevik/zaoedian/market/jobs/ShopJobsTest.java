/*
 * Robolectric tests for a market shop's page, opened from the market tab's first list entry or
 * started directly with a shop id. Small helpers find a fragment of a given class in the current
 * activity, find views inside it by id name, sum cart quantities in the backend, switch the shop's
 * tabs and run toolbar menu actions. The tests act on goods, the cart bar, comments, shop info,
 * map navigation, collecting, chat, calling and sharing. Results are checked on screen, in
 * dialogs, in started Intents and in the backend tables carts, goodsCollects and shopCollects.
 */
package com.valbevik.zaoedian.market.jobs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrBazaar;
import com.valbevik.zaoedian.market.ui.map.MapActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.shop.fr.CommentsFr;
import com.valbevik.zaoedian.market.ui.shop.fr.ShopsInfoFr;
import com.valbevik.zaoedian.market.ui.shop.fr.StoreGoodsFr;
import com.valbevik.zaoedian.market.ui.supplier.SupplierDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A market shop's page. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();


    /**
     * Returns the first matching fragment of the current activity, which must be a
     * FragmentActivity. If none matches it throws an AssertionError naming the class instead of
     * returning null.
     */
    private <T extends Fragment> T fragment(Class<T> cls) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V in(Fragment f, String id) {
        // The cast is unchecked, so a wrong view type fails only where the caller assigns the
        // result; a fragment without a view fails with a NullPointerException.
        return (V) f.getView().findViewById(app.id(id));
    }

    private String text(Fragment f, String id) {
        return ((TextView) in(f, id)).getText().toString();
    }

    /**
     * Sums the number field over every cart row for the goods id, so rows of 1 and 2 give 3.0; no
     * rows give 0.
     */
    private double cart(String goodsId) {
        double n = 0;
        for (JsonObject c : AppDriver.backend().table("carts"))
            if (c.get("goodsId").getAsString().equals(goodsId)) n += c.get("number").getAsDouble();
        return n;
    }

    /** signIn -> 市场 tab -> the first shop of the market (张记蔬菜批发) */
    private ShopActivity openShop() {
        app.signIn();
        ((LinearLayout) app.view("bottomBar")).getChildAt(2).performClick();
        // Gives the market list time to load before the RecyclerView is read.
        app.settle(1500);
        RecyclerView rv = in(fragment(FrBazaar.class), "recycler");
        // The RecyclerView is measured and laid out at a fixed 1080 by 1600 because it only binds
        // view holders during layout; without this the holder for position 0 would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1500);
        // The cast fails here if tapping the first entry did not open a shop.
        return (ShopActivity) app.current();
    }

    private void tab(int i) {
        ((TabLayout) app.view("zed_scrollTitleBar")).getTabAt(i).select();
        // Lets the newly selected tab's fragment load before a test reads it.
        app.settle(500);
    }

    private void menu(String id) {
        Toolbar toolbar = app.view("toolbar");
        // Runs the toolbar item as if it were tapped, looking up its id by name.
        toolbar.getMenu().performIdentifierAction(app.id(id), 0);
    }

    @Test
    public void openShopHeaderNoticesCollectStateCartBar() {
        // A cart row with quantity 2 is seeded before the shop opens, so the cart bar has
        // something to show on first load.
        AppDriver.backend().table("carts").add(new com.google.gson.JsonParser().parse(
                "{\"id\":\"9001\",\"userId\":\"1\",\"userShopId\":\"501\",\"shopId\":\"101\",\"goodsId\":\"1002\",\"number\":\"2\"}").getAsJsonObject());
        ShopActivity shop = openShop();
        assertEquals("张记蔬菜批发", app.text("store_address"));
        assertEquals("主营：白菜、菠菜、土豆、萝卜等时令蔬菜", app.text("zy_tv"));
        assertEquals("收藏", app.text("tv_share"));
        // The badge reads 1 for this one row of quantity 2, so it does not show the summed
        // quantity.
        assertEquals("1", app.text("shopCartCount"));
        assertEquals("本店蔬菜每日凌晨到货", shop.shop.getNoticeList().get(0).getTitle());
    }

    @Test
    public void missingShopToastsAndClosesClosedShopShowsDialog() {
        app.signIn();
        // The "_ids" extra picks the shop; id 999 has no row in the shops table.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("_ids", "999");
        app.start(ShopActivity.class, intent);
        app.settle(800);
        assertEquals("商铺不存在", toast());
        assertTrue(app.current() instanceof MainActivity);

        // Setting businessFlag to "0" on shop 102 makes the page show the closed-shop dialog
        // instead of its goods.
        AppDriver.backend().db.get("shops", "102").addProperty("businessFlag", "0");
        // The same Intent is reused with its shop id replaced.
        app.start(ShopActivity.class, intent.putExtra("_ids", "102"));
        app.settle(800);
        assertEquals("该店铺暂未营业", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void browseCategoriesAddCollectAndUseCartBar() {
        openShop();
        StoreGoodsFr goods = fragment(StoreGoodsFr.class);
        ListView menu = in(goods, "secondMenuList"), list = in(goods, "scList");
        assertEquals(4, menu.getAdapter().getCount());
        // nobody collected the shop: the second category (菠菜) is preselected
        assertEquals(1, list.getAdapter().getCount());
        View r = list.getAdapter().getView(0, null, list);
        assertEquals("菠菜 斤", ((TextView) r.findViewById(app.id("goods_name"))).getText().toString());
        // Clicks position 0 of the category menu, which replaces the goods list with that
        // category's goods.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        app.settle(800);
        r = list.getAdapter().getView(0, null, list);
        assertEquals("大白菜 斤", ((TextView) r.findViewById(app.id("goods_name"))).getText().toString());
        // Each add_cart tap adds one, so the cart sum for this goods becomes 1.
        r.findViewById(app.id("add_cart")).performClick();
        app.settle(1500);
        assertEquals(1, cart("1001"), 0.001);
        assertEquals("1", app.text("shopCartCount"));
        r.findViewById(app.id("sc_goods")).performClick();
        app.settle(500);
        assertEquals(1, AppDriver.backend().table("goodsCollects").size());
        // the quick-view dialog adds its typed quantity
        r.findViewById(app.id("goods_pic")).performClick();
        app.settle(300);
        // The typed 2 adds to the earlier 1, which gives the 3 checked below.
        app.type("edit_price", "2");
        app.click("add_cart");
        app.settle(800);
        assertEquals(3, cart("1001"), 0.001);

        // the panel, clearing, continuing
        app.click("shopCartImg");
        assertEquals(View.VISIBLE, app.view("shop_detaile").getVisibility());
        app.settle(500); // the cart bar takes one tap per 500 ms
        app.click("clearAll");
        assertEquals("清空购物车", app.text("title"));
        app.click("dialog_two");
        app.settle(800);
        // Clearing removes every cart row, including the one added above.
        assertEquals(0, AppDriver.backend().table("carts").size());
        assertEquals("购物车是空的", app.text("shopCartContinue"));
        // One item is added again before the continue control is tapped, which then leaves the
        // shop for the main screen.
        r.findViewById(app.id("add_cart")).performClick();
        app.settle(1500);
        app.click("shopCartContinue");
        app.settle(1000);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void commentsAndScores() {
        openShop();
        tab(1);
        CommentsFr comments = fragment(CommentsFr.class);
        ListView lv = in(comments, "xlistview");
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // Only the start of the time text is checked, not the full timestamp.
        assertTrue(((TextView) row.findViewById(app.id("commit_time"))).getText().toString().startsWith("2020-04-0"));
        // Both scores are checked as the ending of their labels.
        assertTrue(text(comments, "server_Comment").endsWith("5.0"));
        assertTrue(text(comments, "goods_Comment").endsWith("4.5"));
    }

    @Test
    public void shopInfoMapAndNavigation() {
        openShop();
        tab(2);
        ShopsInfoFr info = fragment(ShopsInfoFr.class);
        assertEquals("新发地市场A区12号", text(info, "user_adress"));
        assertEquals("13900000001", text(info, "user_phone"));
        assertEquals("未认证", text(info, "user_state"));
        in(info, "user_adress").performClick();
        app.settle(800);
        assertTrue(app.current() instanceof MapActivity);
        // navigation: locate, then hand the route to the installed Baidu Map app
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        // These system properties give the location to use during navigation. They are cleared in
        // the finally block, so they never outlive this action even if it throws.
        System.setProperty("baidu.location.lat", "39.9");
        System.setProperty("baidu.location.lng", "116.4");
        System.setProperty("baidu.location.street", "建国路");
        try {
            menu("right_btn");
            // Runs the tasks posted to the main looper so the navigation Intent has been started
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
            System.clearProperty("baidu.location.street");
        }
        Intent navi = shadowOf(app.current()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // The route's destination is the shop's position, not the located position set above.
        assertTrue(navi.getDataString().contains("destination=latlng:39.819,116.394"));
    }

    @Test
    public void collectAndUncollectShop() {
        openShop();
        app.click("tv_share");
        app.settle(500);
        // Each tap on tv_share flips the label and adds or removes one shopCollects row.
        assertEquals("已收藏", app.text("tv_share"));
        assertEquals(1, AppDriver.backend().table("shopCollects").size());
        app.click("tv_share");
        app.settle(500);
        assertEquals("收藏", app.text("tv_share"));
        assertEquals(0, AppDriver.backend().table("shopCollects").size());
    }

    @Test
    public void chatAndCallShop() {
        openShop();
        tab(2);
        // 联系商家 in the bottom bar (goods rows have their own add_cart)
        ((View) app.view("buttom_layout")).findViewById(app.id("add_cart")).performClick();
        app.settle(800);
        assertTrue(app.current() instanceof ChatActivity);
        // Opening the chat raises the shop's contactNum in the backend to "1".
        assertEquals("1", AppDriver.backend().db.get("shops", "101").get("contactNum").getAsString());
        app.type("et_msg", "老板，明早送两筐白菜");
        app.click("btn_send");
        ListView lv = app.view("list");
        assertEquals(1, lv.getAdapter().getCount());
        View r = lv.getAdapter().getView(0, null, lv);
        assertEquals("老板，明早送两筐白菜", ((TextView) r.findViewById(android.R.id.text2)).getText().toString());
        // Going back returns to the shop page so the call button can be tested next.
        app.back();

        app.click("buy_btn");
        assertEquals("13900000001", app.text("title"));
        app.view("dialog_two").performClick();
        Intent dial = shadowOf(app.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void shareShopOrOpenCooperation() {
        openShop();
        // Earlier toasts are cleared so that toast() can only report something the share step
        // produced.
        ShadowToast.reset();
        menu("search_share");
        app.settle(300);
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // The share board lists five targets.
        assertEquals(5, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        app.settle(300);
        assertFalse(board.isShowing());
        assertEquals(null, toast()); // the stand-in reports success: no failure or cancel toast

        tab(2);
        app.click("tv_addCollaborate");
        app.settle(800);
        assertTrue(app.current() instanceof SupplierDetailsActivity);
    }
}
