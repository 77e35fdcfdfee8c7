/*
 * Drives the app through the second bottom-bar tab, which shows a first-level category list, a
 * second-level list whose rows each hold a nested third-level list, and a picture. Each test signs
 * in through openClassify and clicks through tap, so every click is followed by the same settle.
 * first and second read each list as a comma-joined string of names. switchTo goes through
 * MarketsActivity and back to MainActivity, so the tests can check that the lists are read again
 * for the chosen market.
 */
package com.valbevik.zaoedian.market.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.bazaar.MarketsActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsListActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static backend.Db.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.valbevik.zaoedian.market.AppDriver.toast;

/** The classify tab (categories of the current market). */
@RunWith(RobolectricTestRunner.class)
public class ClassifyJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    private void tap(View v) {
        // Every click in these tests goes through here, so each one is followed by settle(800)
        // before anything is read.
        v.performClick();
        app.settle(800);
    }

    private String first() {
        // First-level names are read from each row's tv view, for example 蔬菜,肉禽蛋.
        return app.names(app.view("recycler_classify"), "tv");
    }

    private String second() {
        // Second-level names come from another list and another text id, tv_classifyName.
        return app.names(app.view("recycler"), "tv_classifyName");
    }

    private void openClassify() {
        // Signs in first, then taps child 1 of bottomBar, the classify tab.
        app.signIn();
        tap(((ViewGroup) app.view("bottomBar")).getChildAt(1));
    }

    /** 切换市场: MarketsActivity lists the markets, a tap picks one and returns */
    private void switchTo(String market) {
        tap(app.view("img_switch"));
        assertTrue(app.current() instanceof MarketsActivity);
        ListView lv = app.view("xlist_view");
        // Rows are built through the adapter rather than read from laid-out children, so every row
        // can be matched by its tv_name text.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (market.equals(((TextView) v.findViewById(app.id("tv_name"))).getText().toString())) lv.performItemClick(v, i, i);
        }
        // Waits for MainActivity to be current again, then settles before the caller reads the
        // lists.
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        app.settle(800);
    }

    @Test
    public void firstLevelWithTheFirstEntrysSecondLevelAndPicture() {
        openClassify();
        assertEquals("新发地农产品批发市场", ((TextView) app.view("tool_title")).getText().toString());
        assertEquals("蔬菜,肉禽蛋", first());
        assertEquals("叶菜类,根茎类", second());
        // The third level sits inside second-level row 0, in a list with the same id recycler,
        // found inside that row.
        assertEquals("白菜,菠菜", app.names((RecyclerView) AppDriver.row(app.view("recycler"), 0).findViewById(app.id("recycler")), "tv"));
        assertEquals(View.VISIBLE, app.view("img").getVisibility());
    }

    @Test
    public void tapAFirstLevelCategory() {
        openClassify();
        // Row 1 is 肉禽蛋; tapping it replaces the second-level list.
        tap(AppDriver.row(app.view("recycler_classify"), 1));
        assertEquals("猪肉,禽蛋", second());
        assertEquals(View.VISIBLE, app.view("img").getVisibility());
    }

    @Test
    public void openTheGoodsOfACategory() {
        openClassify();
        // The third-level list inside second-level row 1 (根茎类). Its first entry opens
        // GoodsListActivity with _type 2 and the category id in _ids.
        RecyclerView third = (RecyclerView) AppDriver.row(app.view("recycler"), 1).findViewById(app.id("recycler"));
        tap(AppDriver.row(third, 0));
        assertTrue(app.current() instanceof GoodsListActivity);
        assertEquals(2, app.current().getIntent().getIntExtra("_type", 0));
        assertEquals("5121", app.current().getIntent().getStringExtra("_ids"));
    }

    @Test
    public void switchMarketReloadsTheCategories() {
        // Market 3 has no categories, so the last part of the test can reach the empty state.
        AppDriver.backend().table("markets").add(obj("id", "3", "name", "空市场", "lat", "39.9", "lng", "116.3", "address", "无"));
        openClassify();
        // Row 1 is picked before switching. The later check then shows the first market opens
        // again on 叶菜类,根茎类 and not on the old pick.
        tap(AppDriver.row(app.view("recycler_classify"), 1));
        switchTo("京深海鲜批发市场");
        assertEquals("京深海鲜批发市场", ((TextView) app.view("tool_title")).getText().toString());
        assertEquals("水产", first());
        assertEquals("鱼类", second());
        // back at the first market, the second entry can be picked again
        switchTo("新发地农产品批发市场");
        assertEquals("叶菜类,根茎类", second());
        tap(AppDriver.row(app.view("recycler_classify"), 1));
        assertEquals("猪肉,禽蛋", second());
        // a market without categories
        switchTo("空市场");
        // An empty market shows a toast, hides the first-level list and shows tv_null. Switching
        // to another market reverses both.
        assertEquals("该市场下没有商品及分类信息，切换市场", toast());
        assertEquals(View.GONE, app.view("recycler_classify").getVisibility());
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
        assertEquals("暂无数据", ((TextView) app.view("tv_null")).getText().toString());
        switchTo("京深海鲜批发市场");
        assertEquals(View.VISIBLE, app.view("recycler_classify").getVisibility());
        assertEquals("鱼类", second());
        assertEquals(View.GONE, app.view("tv_null").getVisibility());
    }

    @Test
    public void searchGoods() {
        openClassify();
        // The search box opens the same GoodsListActivity as a category does; the two are told
        // apart by _type 1.
        tap(app.view("seek_goods"));
        assertTrue(app.current() instanceof GoodsListActivity);
        assertEquals(1, app.current().getIntent().getIntExtra("_type", 0));
    }
}
