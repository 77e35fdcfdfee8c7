/*
 * Covers the shop lists reached from the 我的 tab and from tab 6: collected shops, followed shops
 * picked by a typed or spoken name, and the followed-shops tab with its conversation list. Each
 * test seeds rows into the backend's db before signing in, so the screens show them. It then works
 * the screens through AppDriver and RowTaps and checks both the UI and the db rows left
 * afterwards. await is used where a list has to change or a new activity has to appear.
 */
package com.valbevik.zaoedian.market.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.iflytek.cloud.Microphone;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.hx.easeui.ui.EaseConversationActivity;
import com.valbevik.zaoedian.market.ui.collcetion.CollectionActivity;
import com.valbevik.zaoedian.market.ui.collcetion.VoiceShopActivity;
import com.valbevik.zaoedian.market.ui.pay.InputPayActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collected shops, picking a followed shop from the A-Z list, the 关注 tab (followed shops, conversations). */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    private final AppDriver app = new AppDriver();

    /** Signs in and opens the 我的 tab. */
    private void mineTab() {
        app.signIn();
        ((ViewGroup) app.view("bottomBar")).getChildAt(4).performClick();
        // Waits after the tab click so the tab's grid exists before it is read.
        app.settle(500);
    }

    @Test
    public void collectedShopsListUncollectAndOpen() {
        BackendServer backend = AppDriver.backend();
        // User 1 collects shop 101 (张记蔬菜批发, as the _ids check at the end shows) and shop 103
        // (海丰水产).
        backend.db.insert("shopCollects", Db.obj("userId", "1", "shopId", "101", "addTime", Db.now()));
        backend.db.insert("shopCollects", Db.obj("userId", "1", "shopId", "103", "addTime", Db.now()));
        mineTab();
        RecyclerView grid = app.view("recycler");
        // The grid is measured and laid out by hand at 480x800. Without a layout pass,
        // findViewHolderForAdapterPosition has no holders to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            android.view.View item = grid.findViewHolderForAdapterPosition(i).itemView;
            // Clicks the cell by its text 收藏, whatever its position in the grid.
            if (RowTaps.shows(item, "收藏")) item.performClick();
        }
        assertTrue(app.await(() -> app.current() instanceof CollectionActivity && RowTaps.find(app.view("xlistview"), "海丰水产") >= 0));
        assertTrue(RowTaps.find(app.view("xlistview"), "张记蔬菜批发") >= 0);
        // A long click asks to uncollect, and dialog_two confirms. Afterwards the row is gone and
        // only one of the two seeded db rows is left.
        RowTaps.longClick(app, "xlistview", "海丰水产");
        assertEquals("是否要取消收藏？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> RowTaps.find(app.view("xlistview"), "海丰水产") < 0));
        assertEquals(1, backend.db.where("shopCollects", "userId", "1").size());
        // The remaining shop opens ShopActivity, and the shop id is passed in _ids.
        RowTaps.click(app, "xlistview", "张记蔬菜批发");
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        assertEquals("101", app.current().getIntent().getStringExtra("_ids"));
    }

    @Test
    public void pickAFollowedShopByTypedOrSpokenNameToPay() {
        // Shop 103 is marked with businessFlag 0 and followed by user 1 before the screen loads.
        // Tapping it shows the fx_shop_not_yy dialog instead of going on to pay.
        JsonObject closed = AppDriver.backend().db.get("shops", "103");
        closed.addProperty("businessFlag", "0");
        AppDriver.backend().db.insert("follows", Db.obj("userId", "1", "shopId", "103", "addTime", Db.now()));
        mineTab();
        app.click("fx_mine_zh");
        assertTrue(app.await(() -> app.current() instanceof VoiceShopActivity && RowTaps.find(app.view("pin_listview"), "海丰水产") >= 0));
        assertEquals("选择商铺", app.text("tool_title"));
        RowTaps.click(app, "pin_listview", "海丰水产");
        assertEquals(app.current().getString(com.valbevik.zaoedian.market.R.string.fx_shop_not_yy), app.text("title"));
        app.click("dialog_two");
        // Typing 老李 hides 张记蔬菜批发 and keeps 老李肉禽蛋.
        app.type("filter_edit", "老李");
        assertTrue(app.await(() -> RowTaps.find(app.view("pin_listview"), "张记蔬菜批发") < 0));
        assertTrue(RowTaps.find(app.view("pin_listview"), "老李肉禽蛋") >= 0);
        // Microphone.heard is static. It supplies the words the speech button yields and is reset
        // in finally, so a failing click does not leave it set for later tests.
        Microphone.heard = "张记";
        try {
            app.click("ivSpeech");
        } finally {
            Microphone.heard = null;
        }
        assertTrue(app.await(() -> RowTaps.find(app.view("pin_listview"), "老李肉禽蛋") < 0));
        // The spoken words replace the typed filter, so the list now keeps only 张记 matches.
        assertEquals("张记", app.text("filter_edit"));
        RowTaps.click(app, "pin_listview", "张记蔬菜批发");
        assertTrue(app.await(() -> app.current() instanceof InputPayActivity));
    }

    @Test
    public void followedShopsTabSearchesOpensAShopAndTheConversations() {
        app.signIn();
        // A message from 张记蔬菜批发 arrives before tab 6 opens, so the conversation list reached
        // through tool_right holds it.
        MainJobsTest.receive("张记蔬菜批发", "白菜到货了");
        app.tab(6);
        assertEquals("首页", app.text("tool_title"));
        assertTrue(app.await(() -> RowTaps.find(app.view("pin_listview"), "张记蔬菜批发") >= 0));
        app.type("filter_edit", "老李");
        assertTrue(app.await(() -> RowTaps.find(app.view("pin_listview"), "张记蔬菜批发") < 0));
        RowTaps.click(app, "pin_listview", "老李肉禽蛋");
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        // 老李肉禽蛋 opens ShopActivity for shop 102.
        assertEquals("102", app.current().getIntent().getStringExtra("_ids"));
        // Goes back to the tab, where tool_right opens the conversations.
        app.back();
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof EaseConversationActivity));
        assertTrue(RowTaps.find(app.view("list"), "张记蔬菜批发") >= 0);
        assertTrue(RowTaps.find(app.view("list"), "白菜到货了") >= 0);
    }
}
