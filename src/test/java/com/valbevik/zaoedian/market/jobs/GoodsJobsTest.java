/*
 * Robolectric tests that drive the goods screens through an AppDriver: they sign in, type into the
 * search box, and tap rows of RecyclerViews and ListViews. Each test then checks both the visible
 * text and the rows held in the backend tables. The helpers build on each other. list() lays a
 * RecyclerView out at a fixed 1080x1600 so its holders exist. row() scrolls and lays out again
 * before fetching one holder, and tap, rowText and typeNum use those two. cart() sums what the
 * backend stores for user "1", so quantity checks read stored state rather than the screen. Tests
 * that edit backend tables do so before the search that reads them.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.goods.GoodsDetailsActivity;
import com.valbevik.zaoedian.market.ui.goods.GoodsListActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrCart;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopSearchActivity;
import com.valbevik.zaoedian.market.ui.supplier.SupplierDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods list, goods details and the search inside one shop. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * driver.
     */
    private final AppDriver app = new AppDriver();


    /**
     * The EXACTLY specs give the view a definite size. A RecyclerView that has never been measured
     * and laid out has no child views, so findViewHolderForAdapterPosition would return null.
     */
    private RecyclerView list(String id) {
        RecyclerView rv = app.view(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv;
    }

    /**
     * scrollToPosition only records the target. The measure and layout pass that follows is what
     * binds the row at i. If position i is still not laid out, the holder is null and the itemView
     * access throws a NullPointerException.
     */
    private View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The id name is resolved through app.id. A row without that id, or with a non-TextView under
     * it, fails with an exception instead of returning text.
     */
    private String rowText(View row, String id) {
        return ((TextView) row.findViewById(app.id(id))).getText().toString();
    }

    private void tap(View row, String id) {
        row.findViewById(app.id(id)).performClick();
        app.settle(800);
    }

    /**
     * Adds up "number" over every carts row for this goodsId and user "1", so duplicate rows for
     * one goods are summed. For example, rows of 2.0 and 1.5 give 3.5. No match gives 0.
     */
    private double cart(String goodsId) {
        double n = 0;
        for (JsonObject c : AppDriver.backend().table("carts"))
            if (c.get("goodsId").getAsString().equals(goodsId) && "1".equals(c.get("userId").getAsString())) n += c.get("number").getAsDouble();
        return n;
    }

    /** types n in the first row's quantity box */
    private void typeNum(String n) {
        // Clicking row 0's quantity text opens the count dialog. The value goes into goodCounts
        // and countEditSure confirms it.
        row(list("recycler"), 0).findViewById(app.id("tv_num")).performClick();
        app.settle(300);
        app.type("goodCounts", n);
        app.click("countEditSure");
        app.settle(800);
    }

    /**
     * Signs in first, so every test that calls search starts from the main screen. The cast fails
     * if the search button did not open GoodsListActivity.
     */
    private GoodsListActivity search(String key) {
        app.signIn();
        app.click("seek_goods");
        app.type("inputSearchText", key);
        app.settle(800);
        return (GoodsListActivity) app.current();
    }

    private void menu(String id) {
        Toolbar toolbar = app.view("toolbar");
        // performIdentifierAction runs the menu item's handler directly, without opening the
        // overflow popup.
        toolbar.getMenu().performIdentifierAction(app.id(id), 0);
        app.settle(800);
    }

    /** signIn -> search 白菜 -> the goods details -> 店铺 -> the shop's search */
    private ShopSearchActivity shopSearch() {
        search("白菜");
        row(list("recycler"), 0).performClick();
        app.settle(800);
        app.click("tv_shopHome");
        app.settle(800);
        menu("search_menu");
        return (ShopSearchActivity) app.current();
    }

    @Test
    public void searchLiveThenPageAndSwitchGrid() {
        // Adds eleven copies of goods row 0 with ids 2000 to 2010 and names 白菜0 to 白菜10. Together
        // with the original, the key matches 12 goods: the first page shows 10, and the pull-up
        // below brings the count to 12.
        for (int i = 0; i < 11; i++) {
            // Serialising and reparsing makes a separate JsonObject. Without it, the same object
            // would be edited and added eleven times.
            JsonObject g = new JsonParser().parse(AppDriver.backend().table("goods").get(0).toString()).getAsJsonObject();
            g.addProperty("id", String.valueOf(2000 + i));
            g.addProperty("goodsName", "白菜" + i);
            AppDriver.backend().table("goods").add(g);
        }
        search("白菜");
        RecyclerView rv = list("recycler");
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("大白菜", rowText(row(rv, 0), "tv_goodsName"));
        // pull up at the end of the list: page 2
        rv.scrollToPosition(9);
        app.settle(300);
        app.pullUp();
        assertEquals(12, list("recycler").getAdapter().getItemCount());
        // live: a new text reloads page 1
        app.type("inputSearchText", "萝卜");
        app.settle(800);
        rv = list("recycler");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("白萝卜", rowText(row(rv, 0), "tv_goodsName"));
        // tool_right toggles between linear and grid layout. Grid rows name their text view
        // tv_goods_name, while linear rows use tv_goodsName, hence the different id in the next
        // lookup.
        app.click("tool_right");
        rv = list("recycler");
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("白萝卜", rowText(row(rv, 0), "tv_goods_name"));
        app.click("tool_right");
        assertFalse(list("recycler").getLayoutManager() instanceof GridLayoutManager);
        // an emptied box clears the list and asks nothing
        app.type("inputSearchText", "");
        app.settle(500);
        assertEquals(0, list("recycler").getAdapter().getItemCount());
    }

    @Test
    public void categoryListFromClassifyTab() {
        MainActivity main = app.signIn();
        ((LinearLayout) app.view("bottomBar")).getChildAt(1).performClick();
        app.settle(1500);
        // 蔬菜 -> 叶菜类 -> 白菜
        RecyclerView second = list("recycler");
        // The third level is a RecyclerView nested inside row 0 of the second level. list() lays
        // out only the outer list, so the inner one gets its own 1000x600 measure and layout
        // before its holder is read.
        RecyclerView third = (RecyclerView) row(second, 0).findViewById(app.id("recycler"));
        third.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        third.layout(0, 0, 1000, 600);
        third.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1000);
        assertTrue(app.current() instanceof GoodsListActivity);
        RecyclerView rv = list("recycler");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("大白菜", rowText(row(rv, 0), "tv_goodsName"));
    }

    @Test
    public void sortByPriceThenBack() {
        // The single-character key matches both 大白菜 and 白萝卜. In the default order 大白菜 comes first.
        search("白");
        RecyclerView rv = list("recycler");
        assertEquals("大白菜", rowText(row(rv, 0), "tv_goodsName"));
        // After tv3 is clicked the order becomes 白萝卜 then 大白菜.
        app.click("tv3");
        app.settle(800);
        rv = list("recycler");
        assertEquals("白萝卜", rowText(row(rv, 0), "tv_goodsName"));
        assertEquals("大白菜", rowText(row(rv, 1), "tv_goodsName"));
        // getCompoundDrawablesRelative returns start, top, end and bottom, so index 3 is the
        // bottom drawable. It is set on the active sort tab and cleared on tv1.
        assertTrue(((TextView) app.view("tv3")).getCompoundDrawablesRelative()[3] != null);
        assertTrue(((TextView) app.view("tv1")).getCompoundDrawablesRelative()[3] == null);
        app.click("tv1");
        app.settle(800);
        assertEquals("大白菜", rowText(row(list("recycler"), 0), "tv_goodsName"));
    }

    @Test
    public void addIncreaseDecreaseTypeQuantityAndOffSale() {
        search("大白菜");
        typeNum("3");
        assertEquals(3, cart("1001"), 0.001);
        // Starting from the typed 3, im_jia gives 4 and im_jian brings it back to 3. Each step is
        // read from the backend.
        tap(row(list("recycler"), 0), "im_jia");
        assertEquals(4, cart("1001"), 0.001);
        tap(row(list("recycler"), 0), "im_jian");
        assertEquals(3, cart("1001"), 0.001);
        // The add button also adds one, giving 3 + 1 = 4. The row's tv_cartNum then shows "4".
        tap(row(list("recycler"), 0), "tv_addToCar");
        assertEquals("已经添加到购物车了快去看看吧！", toast());
        assertEquals(4, cart("1001"), 0.001);
        assertEquals("4", rowText(row(list("recycler"), 0), "tv_cartNum"));
        typeNum("2.5"); // a typed quantity replaces the one in the cart
        assertEquals(2.5, cart("1001"), 0.001);
        typeNum("0.2"); // 2.5 - 2.3: the stored sum is rounded, so + gives 1.2, not 1.2000000000000002
        tap(row(list("recycler"), 0), "im_jia");
        assertEquals("1.2", rowText(row(list("recycler"), 0), "tv_cartNum"));
        // taken off sale: + only toasts; the server refuses the add button
        AppDriver.backend().table("goods").get(0).addProperty("saleFlag", "0");
        app.type("inputSearchText", "大白菜 ".trim());
        app.type("inputSearchText", "大白菜");
        app.settle(800);
        // With saleFlag "0", + shows a toast and the stored quantity stays at 1.2.
        tap(row(list("recycler"), 0), "im_jia");
        assertEquals("该商品已下架", toast());
        assertEquals(1.2, cart("1001"), 0.001);
    }

    @Test
    public void openGoodsDetails() {
        search("大白菜");
        row(list("recycler"), 0).performClick();
        app.settle(1000);
        assertTrue(app.current() instanceof GoodsDetailsActivity);
        assertEquals("大白菜", app.text("goodsName"));
        assertEquals("¥1.50/斤", app.text("tv_goods_price"));
        assertEquals("产地：河北", app.text("tv_spec"));
        assertEquals("已售100份", app.text("tv_sales"));
        RecyclerView related = list("rcv_recommendList");
        // The details screen lists three related goods, and it fills the ll container with at
        // least one child view.
        assertEquals(3, related.getAdapter().getItemCount());
        assertTrue(((LinearLayout) app.view("ll")).getChildCount() > 0);
        // a related goods opens its own details
        row(related, 0).performClick();
        app.settle(1000);
        assertEquals("菠菜", app.text("goodsName"));
    }

    @Test
    public void collectAddToCartAndGoToShopOrSupplier() {
        search("大白菜");
        row(list("recycler"), 0).performClick();
        app.settle(1000);
        // tv_collect toggles. The first click stores one goodsCollects row and the second click
        // removes it, bringing the count back to 0.
        app.click("tv_collect");
        app.settle(500);
        assertEquals(1, AppDriver.backend().table("goodsCollects").size());
        app.click("tv_collect");
        app.settle(500);
        assertEquals(0, AppDriver.backend().table("goodsCollects").size());

        app.click("tv_addCar");
        app.settle(500);
        assertEquals("已经添加到购物车了快去看看吧！", toast());
        assertEquals(1, cart("1001"), 0.001);
        // The related list's own add button puts goods 1002 into the cart, separate from the 1001
        // added just before.
        tap(row(list("rcv_recommendList"), 0), "tv_addToCar");
        assertEquals(1, cart("1002"), 0.001);

        app.click("tv_shopHome");
        app.settle(1000);
        assertTrue(app.current() instanceof ShopActivity);
        assertEquals("张记蔬菜批发", app.text("store_address"));
        // Going back returns to the details screen, where tv_addCollaborate is found.
        app.back();
        app.click("tv_addCollaborate");
        app.settle(1000);
        assertTrue(app.current() instanceof SupplierDetailsActivity);
    }

    @Test
    public void searchInShopByTextAndVoice() {
        shopSearch();
        app.type("inputSearchText", "萝卜");
        app.settle(800);
        ListView lv = app.view("search_listview");
        assertEquals(1, lv.getAdapter().getCount());
        // the keyboard's search key with an empty box only toasts
        EditText box = app.view("inputSearchText");
        box.getText().clear();
        app.settle(500);
        // Calling onEditorAction directly with IME_ACTION_SEARCH triggers the box's editor-action
        // handling on the now-empty text.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        // voice: "白菜三斤" finds 大白菜 with 3 preset
        System.setProperty("iflytek.heard", "白菜三斤");
        // The property is set only around the click and cleared in finally, so a failure inside
        // the click cannot leave it set for later tests.
        try {
            app.click("vSpeech");
            app.settle(1500);
        } finally {
            System.clearProperty("iflytek.heard");
        }
        assertEquals(1, lv.getAdapter().getCount());
        // getView with a null convertView builds a fresh row from the adapter, without needing the
        // ListView to lay out.
        View r = lv.getAdapter().getView(0, null, lv);
        assertEquals("大白菜 斤", rowText(r, "goods_name"));
        // The spoken three sets the row's quantity, shown as the double 3.0.
        assertEquals("3.0", rowText(r, "edit_num"));
        // clearing the box reloads every goods without that 3
        box.getText().clear();
        app.settle(800);
        // More than one row shows that the cleared box lists all of the shop's goods, not just the
        // earlier match.
        assertTrue(lv.getAdapter().getCount() > 1);
        assertEquals("", rowText(lv.getAdapter().getView(0, null, lv), "edit_num"));
    }

    @Test
    public void addCollectQuickViewClearAndContinue() {
        shopSearch();
        app.type("inputSearchText", "大白菜");
        app.settle(800);
        ListView lv = app.view("search_listview");
        View r = lv.getAdapter().getView(0, null, lv);
        ((EditText) r.findViewById(app.id("edit_num"))).setText("2");
        tap(r, "add_cart");
        app.settle(1500);
        assertEquals(2, cart("1001"), 0.001);
        assertEquals("1", app.text("shopCartCount"));
        tap(r, "sc_goods");
        assertEquals(1, AppDriver.backend().table("goodsCollects").size());
        // quick view dialog
        tap(r, "goods_pic");
        // getLatestDialog returns the most recently shown dialog, which here is the quick view
        // opened by goods_pic.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(app.text("tv_goods_name").startsWith("大白菜"));
        // Adding 1.5 from the dialog brings the stored total from 2 to 3.5, which shows the dialog
        // adds to the existing quantity.
        app.type("edit_price", "1.5");
        app.click("add_cart");
        app.settle(800);
        assertFalse(d.isShowing());
        assertEquals(3.5, cart("1001"), 0.001);
        // clear the cart
        app.click("clearAll");
        // dialog_two confirms the clearing, so the stored quantity drops to 0 and the footer shows
        // the empty-cart text.
        app.click("dialog_two");
        app.settle(800);
        assertEquals(0, cart("1001"), 0.001);
        assertEquals("购物车是空的", app.text("shopCartContinue"));
        // continue goes back to the main screen
        tap(r, "add_cart");
        app.settle(1500);
        app.click("shopCartContinue");
        app.settle(1000);
        assertTrue(app.current() instanceof MainActivity);
        // on the cart tab
        boolean cartShown = false;
        // cartShown takes the visibility of the last FrCart fragment in the manager's list.
        for (android.support.v4.app.Fragment f : ((MainActivity) app.current()).getSupportFragmentManager().getFragments())
            if (f instanceof FrCart) cartShown = !f.isHidden();
        assertTrue(cartShown);
    }
}
