/*
 * Drives the market tab and the shop-list screens through a shared AppDriver and checks what the
 * user sees after each tap. Each test signs in, opens bottom-bar entry 2 and then taps, types or
 * picks from dialogs, comparing the comma-joined shop names with the expected order. Shop 101
 * (张记蔬菜批发) and shop 102 (老李肉禽蛋) are the market's two shops, so sort and filter results can be read
 * from their order. Some tests first change backend rows so that a sort has something to reorder.
 * One test sets system properties for a location fix and clears them afterwards.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.bazaar.BazaarActivity;
import com.valbevik.zaoedian.market.ui.bazaar.MarketsActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static backend.Db.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.valbevik.zaoedian.market.AppDriver.toast;

/** The market tab, a market's shop list (BazaarActivity) and switching market. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test drives its
     * own AppDriver.
     */
    private final AppDriver app = new AppDriver();

    private void tap(View view) {
        // Every tap is followed by app.settle(800) before anything is read back, so assertions see
        // the screen after the click's work.
        view.performClick();
        app.settle(800);
    }

    private String shops() {
        // Callers compare the result with comma-joined names such as "张记蔬菜批发,老李肉禽蛋", in the order
        // the list shows them.
        return app.names(app.view("recycler"), "tv_shopName");
    }

    /** the category pager's first page */
    private RecyclerView halls() {
        // ViewPager only creates its page views during a measure pass, so the pager is measured
        // and laid out at a fixed 1080x600 first; without this, getChildAt(0) would find no page.
        ViewPager vp = app.view("dia_vp");
        vp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 1080, 600);
        return (RecyclerView) vp.getChildAt(0);
    }

    private void openMarketTab() {
        app.signIn();
        // Child 2 of the bottom bar is the entry this class treats as the market tab.
        tap(((ViewGroup) app.view("bottomBar")).getChildAt(2));
    }

    /** the category dialog (SelBazaarDialog): row 0 is 全部, then the halls */
    private void pickHall(int i) {
        // Index i counts the dialog's leading 全部 row, so pickHall(1) is the first hall and
        // pickHall(0) clears the filter.
        tap(app.view("selClassify"));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(AppDriver.row(d.findViewById(app.id("recycler")), i));
    }

    @Test
    public void marketPageShowsBannersCategoriesAndShops() {
        openMarketTab();
        assertEquals("新发地农产品批发市场", ((TextView) app.view("tool_title")).getText().toString());
        assertEquals(View.VISIBLE, app.view("rollViewpager").getVisibility());
        // The banner container holds an inner ViewPager as its child 0; its adapter count of 1 is
        // the number of banner pages.
        assertEquals(1, ((ViewPager) ((ViewGroup) app.view("rollViewpager")).getChildAt(0)).getAdapter().getCount());
        assertEquals("蔬菜区,肉禽蛋区,粮油区", app.names(halls(), "tv_shop_name"));
        assertEquals("张记蔬菜批发,老李肉禽蛋", shops());
        View r = AppDriver.row(app.view("recycler"), 0);
        assertEquals("120", ((TextView) r.findViewById(app.id("tv_viewNum"))).getText().toString());
    }

    @Test
    public void sortByCollectionsOrViewsAndFilterByCategory() {
        // User 2 collects shop 102 and shop 101 gets 300 views, so sorting by collections puts 老李
        // first and sorting by views puts 张记 first.
        AppDriver.backend().table("shopCollects").add(obj("userId", "2", "shopId", "102", "addTime", "2020-01-01 00:00:00"));
        AppDriver.backend().db.get("shops", "101").addProperty("viewNum", "300");
        openMarketTab();
        tap(app.view("tv_collection"));
        assertEquals("老李肉禽蛋,张记蔬菜批发", shops());
        tap(app.view("tv_viewNum"));
        assertEquals("张记蔬菜批发,老李肉禽蛋", shops());
        // Row 2 is 肉禽蛋区 (row 0 is 全部, row 1 is 蔬菜区), which leaves only 老李肉禽蛋 and puts the hall's
        // name on the picker.
        pickHall(2);
        assertEquals("肉禽蛋区", ((TextView) app.view("selClassify")).getText().toString());
        assertEquals("老李肉禽蛋", shops());
        pickHall(0);
        // Choosing 全部 restores the picker's default label, 分类, and the full list.
        assertEquals("分类", ((TextView) app.view("selClassify")).getText().toString());
        assertEquals("张记蔬菜批发,老李肉禽蛋", shops());
    }

    @Test
    public void categoryShopsFilterSortAndOpenOne() {
        AppDriver.backend().table("shopCollects").add(obj("userId", "2", "shopId", "102", "addTime", "2020-01-01 00:00:00"));
        openMarketTab();
        // Tapping the first hall opens BazaarActivity already filtered to 蔬菜区, so only 张记蔬菜批发
        // shows until the filter is cleared.
        tap(AppDriver.row(halls(), 0));
        assertTrue(app.current() instanceof BazaarActivity);
        assertEquals("蔬菜区", app.text("tool_title"));
        assertEquals("蔬菜区", app.text("selClassify"));
        assertEquals("张记蔬菜批发", shops());
        pickHall(0);
        assertEquals("张记蔬菜批发,老李肉禽蛋", shops());
        tap(app.view("tv_collection"));
        assertEquals("老李肉禽蛋,张记蔬菜批发", shops());
        // After the collection sort, row 0 is 老李肉禽蛋, which is why the shop screen receives _ids
        // "102" and not "101".
        tap(AppDriver.row(app.view("recycler"), 0));
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        assertEquals("102", app.current().getIntent().getStringExtra("_ids"));
    }

    @Test
    public void searchShopsByName() {
        openMarketTab();
        tap(app.view("seek_goods"));
        assertTrue(app.current() instanceof BazaarActivity);
        assertEquals("搜索", app.text("tool_right"));
        assertEquals(View.GONE, app.view("ll_1").getVisibility());
        // Searching with an empty box only shows a toast and leaves the result list with zero
        // items.
        app.click("tool_right");
        assertEquals("请输入店铺名称", toast());
        assertEquals(0, ((RecyclerView) app.view("recycler")).getAdapter().getItemCount());
        app.type("inputSearchText", "老李");
        tap(app.view("tool_right"));
        assertEquals("老李肉禽蛋", shops());
        app.type("inputSearchText", "没有的店");
        tap(app.view("tool_right"));
        // A name that matches no shop shows the tv_null view.
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
    }

    @Test
    public void switchMarket() {
        openMarketTab();
        tap(app.view("img_switch"));
        assertTrue(app.current() instanceof MarketsActivity);
        // No location properties are set in this test, so the markets screen reports that getting
        // the location failed.
        assertEquals("位置获取失败", toast());
        ListView lv = app.view("xlist_view");
        assertEquals(2, lv.getAdapter().getCount());
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("京深海鲜批发市场", ((TextView) second.findViewById(app.id("tv_name"))).getText().toString());
        // The item's position and id are both 1, the second market. Picking it goes back to
        // MainActivity with that market's title, halls and shops.
        lv.performItemClick(second, 1, 1);
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        app.settle(800);
        assertEquals("京深海鲜批发市场", ((TextView) app.view("tool_title")).getText().toString());
        assertEquals("海鲜区", app.names(halls(), "tv_shop_name"));
        assertEquals("海丰水产", shops());
    }

    @Test
    public void theMarketsShowTheirDistanceFromTheFix() {
        // These properties give the location fix the markets screen measures distances from.
        System.setProperty("baidu.location.lat", "39.85");
        System.setProperty("baidu.location.lng", "116.45");
        try {
            openMarketTab();
            tap(app.view("img_switch"));
            ListView lv = app.view("xlist_view");
            // The two expected texts show both display forms: metres for the near market and
            // kilometres to two decimals for the far one.
            assertEquals("497m", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(app.id("tv_distance"))).getText().toString());
            assertEquals("5.94Km", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(app.id("tv_distance"))).getText().toString());
        } finally {
            // The properties are cleared even if an assertion fails, because later tests in the
            // same JVM, such as switchMarket, expect no fix.
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void openAShopFromTheMarketList() {
        openMarketTab();
        tap(AppDriver.row(app.view("recycler"), 0));
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        // Row 0 of the unfiltered, unsorted list is 张记蔬菜批发, whose id is 101.
        assertEquals("101", app.current().getIntent().getStringExtra("_ids"));
    }

    @Test
    public void withoutAShopTheUserIsAskedToAddOne() {
        // This account differs from the default signIn() account. For it, tapping a shop asks the
        // user to add a shop first and leaves MainActivity on screen.
        app.signIn("13900000001", "123456");
        tap(((ViewGroup) app.view("bottomBar")).getChildAt(2));
        tap(AppDriver.row(app.view("recycler"), 0));
        assertEquals("您还没有添加店铺，是否去添加？", app.text("message"));
        assertTrue(app.current() instanceof MainActivity);
    }
}
