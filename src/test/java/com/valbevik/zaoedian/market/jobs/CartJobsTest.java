/*
 * Tests the cart tab (FrCart) through AppDriver, using cart rows written straight into the backend
 * Db for user 1. The tab re-reads the cart only when it is shown again. So rows added after
 * opening take effect through tab(0) then tab(3), while tests that need them at once seed before
 * openCart. Row indexes count shop rows and goods rows together in display order, and the tall
 * h1200dp screen keeps every row laid out. Assertions compare row text, the checkout button label,
 * the total and the carts table.
 */
package com.valbevik.zaoedian.market.jobs;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.contants.AppInfo;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmOrderActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrCart;
import com.valbevik.zaoedian.market.ui.main.fr.FrHome;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;

import backend.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart tab (FrCart / ApCart) against the backend's cart rows of the seeded user and shop 501. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // 购物车的行都在屏上
public class CartJobsTest {
    private final AppDriver app = new AppDriver();
    private final Db db = AppDriver.backend().db;

    /**
     * number is a string and may be fractional, as in "1.5".
     */
    private void cart(String shopId, String goodsId, String number) {
        db.insert("carts", Db.obj("userId", "1", "userShopId", "501", "shopId", shopId, "goodsId", goodsId, "number", number));
    }

    private String number(String goodsId) {
        return Db.s(db.first("carts", "userId", "1", "goodsId", goodsId), "number");
    }

    private void openCart() {
        app.signIn();
        tab(3);
    }

    private void tab(int i) {
        ((ViewGroup) app.view("bottomBar")).getChildAt(i).performClick();
        app.settle(1000);
    }

    /** 购物车列表的第 i 行 (店铺行和商品行按显示顺序) */
    private View row(int i) {
        // Subtracting the first visible position turns the child index into a list position. A row
        // scrolled off screen gives null.
        ExpandableListView lv = app.view("expandableListView");
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    private void tap(int row, String id) {
        row(row).findViewById(app.id(id)).performClick();
        app.settle(800);
    }

    private String text(int row, String id) {
        return ((TextView) row(row).findViewById(app.id(id))).getText().toString();
    }

    /**
     * Shop groups in the adapter; tests await this count dropping after deletions.
     */
    private int groups() {
        return ((ExpandableListView) app.view("expandableListView")).getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void cartShowsGoodsGroupedByStoreOrTheEmptyView() {
        openCart();
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
        assertEquals(View.GONE, app.view("relativelayout").getVisibility());
        cart("101", "1001", "2");
        cart("102", "1005", "1");
        cart("101", "1003", "1.5");
        tab(0);
        tab(3); // 回到购物车时重新读取
        assertEquals(View.GONE, app.view("tv_null").getVisibility());
        assertEquals(2, groups());
        // Layout here: row 0 is shop 101, rows 1 and 2 are its goods 1001 and 1003, row 3 is shop
        // 102, and row 4 is 1005. A quantity of "2" displays as "2.0".
        assertEquals("张记蔬菜批发", text(0, "tv_name"));
        assertEquals("大白菜", text(1, "tv_name"));
        assertEquals("2.0", text(1, "tv_num"));
        assertEquals("土豆", text(2, "tv_name"));
        assertEquals("1.5", text(2, "tv_num"));
        assertEquals("老李肉禽蛋", text(3, "tv_name"));
        assertEquals("¥15.80", text(4, "tv_price"));
        assertEquals("结算(0)", app.text("tv_btn_ok"));
    }

    @Test
    public void selectingGoodsStoresOrAllUpdatesTheTotal() {
        cart("101", "1001", "2");
        cart("101", "1003", "1");
        cart("102", "1005", "1");
        openCart();
        // Worked totals: 1001 × 2 gives 3.0 (1.5 each). Adding 1003 × 1 gives 4.2 (1.2 each).
        // Adding 1005 gives 20.0, so 15.8, the price shown in the other test.
        tap(1, "im_radio");
        assertEquals("结算(1)", app.text("tv_btn_ok"));
        assertEquals("合计：¥3.0", app.text("tv_allprice"));
        tap(0, "im_radio"); // 店铺: 它的商品全选
        assertEquals("结算(2)", app.text("tv_btn_ok"));
        assertEquals("合计：¥4.2", app.text("tv_allprice"));
        app.click("tv_radio");
        assertEquals("结算(3)", app.text("tv_btn_ok"));
        assertEquals("合计：¥20.0", app.text("tv_allprice"));
        app.click("tv_radio"); // 已全选时再点: 全不选
        assertEquals("结算(0)", app.text("tv_btn_ok"));
        assertEquals(View.GONE, app.view("tv_allprice").getVisibility());
        // With nothing selected the total is hidden and checkout cannot be tapped.
        assertFalse(app.view("tv_btn_ok").isClickable());
        cart("103", "1008", "0.35"); // 9.90 × 0.35 = 3.465, rounded half up
        tab(0);
        tab(3);
        // Shop 103 joins as row 5, so its goods 1008 is row 6.
        tap(6, "im_radio");
        assertEquals("合计：¥3.47", app.text("tv_allprice"));
    }

    @Test
    public void changingAQuantitySavesItAndMinusAtOneAsksToDelete() {
        cart("101", "1001", "2");
        cart("101", "1002", "1");
        cart("102", "1005", "1");
        // Takes 1002 off sale; plus on its row (row 2) is then refused and its quantity stays 1.
        db.get("goods", "1002").addProperty("saleFlag", "0");
        openCart();
        tap(1, "im_jia");
        assertEquals("3", number("1001"));
        assertEquals("3.0", text(1, "tv_num"));
        tap(2, "im_jia");
        assertEquals("该商品已下架", app.toast());
        assertEquals("1", number("1002"));
        // Row 4 is 1005 at quantity 1, so minus asks to delete. Confirming removes shop 102's only
        // line, and with it the group.
        tap(4, "im_jian");
        assertEquals("确定要删除该商品", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> groups() == 1));
        assertNull(db.first("carts", "goodsId", "1005"));
    }

    @Test
    public void deletingTheSelectedGoodsAfterConfirming() {
        cart("101", "1001", "2");
        cart("102", "1005", "1");
        openCart();
        // tool_right toggles edit mode, in which the bottom button deletes the selected lines
        // instead of settling.
        app.click("tool_right");
        assertEquals("完成", app.text("tool_right"));
        assertEquals("删除(0)", app.text("tv_btn_ok"));
        tap(1, "im_radio");
        assertEquals("删除(1)", app.text("tv_btn_ok"));
        app.click("tv_btn_ok");
        assertEquals("确定删除选中的商品吗？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> groups() == 1));
        assertEquals("老李肉禽蛋", text(0, "tv_name"));
        assertEquals("编辑", app.text("tool_right"));
        assertEquals(1, db.where("carts", "userId", "1").size());
        assertNull(db.first("carts", "goodsId", "1001"));
    }

    @Test
    public void settlingTheSelectedStoreOpensTheOrderConfirmation() {
        cart("101", "1001", "2");
        cart("102", "1005", "1");
        openCart();
        // Selecting shop 101's row selects its goods. Only that store reaches the confirmation
        // page, and the static AppInfo flags are set on the way.
        tap(0, "im_radio");
        app.click("tv_btn_ok");
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        assertTrue(AppInfo.isPay);
        assertTrue(AppInfo.needInputAddress);
        assertEquals(1, ((ViewGroup) app.view("store_group")).getChildCount());
        assertEquals("张记蔬菜批发", app.text("store_name"));
        assertEquals("¥5.00", app.text("fee"));
    }

    @Test
    public void storeNameOpensTheShopAndTheEmptyCartGoesShopping() {
        cart("102", "1005", "1");
        openCart();
        // The shop name opens ShopActivity with the shop id in the _ids extra.
        tap(0, "tv_name");
        assertTrue(app.current() instanceof ShopActivity);
        assertEquals("102", app.current().getIntent().getStringExtra("_ids"));
        app.back();
        db.delete("carts", "userId", "1");
        tab(0);
        tab(3);
        // On an empty cart, tapping the placeholder switches MainActivity to the home fragment and
        // hides the cart fragment.
        app.click("tv_null");
        Fragment home = null, cart = null;
        for (Fragment f : ((MainActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FrHome) home = f;
            if (f instanceof FrCart) cart = f;
        }
        assertFalse(home.isHidden());
        assertTrue(cart.isHidden());
    }
}
