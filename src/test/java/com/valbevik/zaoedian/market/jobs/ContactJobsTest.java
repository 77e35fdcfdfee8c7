/*
 * Covers the contacts tab (tab 5) and the screens it opens: friends, followed shops, friend
 * requests, a search for people and shops, and chat with a friend or a shop. Each test seeds the
 * backend db, signs in and drives the screen through AppDriver and RowTaps. It checks both the
 * lists on screen and the rows left in the friends, follows and friendApplies tables. A fixed
 * location is set as system properties for the whole class.
 */
package com.valbevik.zaoedian.market.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.ui.contact.NewFriendsActivity;
import com.valbevik.zaoedian.market.ui.contact.OfficalAccountActivity;
import com.valbevik.zaoedian.market.ui.contact.SearchOffcalOrFriendActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 通讯录 tab, the followed shops, friend requests and search screens it opens, chat with a shop. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private final AppDriver app = new AppDriver();
    /**
     * The db seeded before each screen opens and read afterwards to check the writes.
     */
    private final Db db = AppDriver.backend().db;

    @BeforeClass
    public static void located() {
        // Set before any test of this class runs and cleared after all of them, so other test
        // classes do not see these values.
        System.setProperty("baidu.location.lat", "39.82");
        System.setProperty("baidu.location.lng", "116.39");
    }

    @AfterClass
    public static void unlocated() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /** Signs in, opens the 通讯录 tab and taps entry, which opens cls. */
    private void open(String entry, Class<? extends android.app.Activity> cls) {
        app.signIn();
        // tab returns the driver, so the entry is clicked on the contacts tab itself.
        app.tab(5).click(entry);
        assertTrue(app.await(() -> cls.isInstance(app.current())));
    }

    private boolean listed(String listId, String text) {
        // find gives a negative index when no row shows the text.
        return RowTaps.find(app.view(listId), text) >= 0;
    }

    @Test
    public void contactsTabListsSearchesChatsAndDeletesFriends() {
        // Makes user 4 (海老板) a friend of user 1, so that name shows in the list next to 张老板.
        db.insert("friends", Db.obj("userId", "1", "friendUserId", "4", "addTime", Db.now()));
        app.signIn();
        app.tab(5);
        assertEquals("通讯录", app.text("tool_title"));
        assertTrue(app.await(() -> listed("pin_listview", "张老板") && listed("pin_listview", "海老板")));
        // Order is compared by row index: 海老板 comes first.
        assertTrue(RowTaps.find(app.view("pin_listview"), "海老板") < RowTaps.find(app.view("pin_listview"), "张老板"));
        // Typing 海 hides 张老板.
        app.type("filter_edit", "海");
        assertTrue(app.await(() -> !listed("pin_listview", "张老板")));
        RowTaps.click(app, "pin_listview", "海老板");
        assertTrue(app.await(() -> app.current() instanceof ChatActivity));
        assertEquals("海老板", app.text("tool_title"));
        app.back();
        // A long click asks to delete the friend. Confirming removes the friends row as well as
        // the list entry.
        RowTaps.longClick(app, "pin_listview", "海老板");
        assertEquals(app.current().getString(com.valbevik.zaoedian.market.R.string.fx_is_delect_ck), app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> !listed("pin_listview", "海老板")));
        assertNull(db.first("friends", "userId", "1", "friendUserId", "4"));
    }

    @Test
    public void followedShopsListUnfollowAndOpen() {
        // A follow of shop 103, so the list shows 海丰水产 next to 张记蔬菜批发.
        db.insert("follows", Db.obj("userId", "1", "shopId", "103", "addTime", Db.now()));
        open("ll_ck", OfficalAccountActivity.class);
        assertTrue(app.await(() -> listed("listview", "海丰水产")));
        assertTrue(listed("listview", "张记蔬菜批发"));
        ListView shops = app.view("listview");
        // The button on a followed row reads 取消关注, so tapping it asks to unfollow.
        assertEquals("取消关注", ((TextView) RowTaps.row(shops, RowTaps.find(shops, "海丰水产")).findViewById(app.id("img_foucs"))).getText().toString());
        RowTaps.tap(app, "listview", "海丰水产", "img_foucs");
        assertEquals("确定取消关注吗？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> !listed("listview", "海丰水产")));
        assertEquals("已取消关注", AppDriver.toast());
        // No follows row is left for user 1, yet 张记蔬菜批发 stays listed and opens shop 101.
        assertTrue(db.where("follows", "userId", "1").isEmpty());
        RowTaps.click(app, "listview", "张记蔬菜批发");
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        assertEquals("101", app.current().getIntent().getStringExtra("_ids"));
    }

    @Test
    public void friendRequestsAgreeAndDelete() {
        // Two pending requests (flag 2) to user 1: one from user 3 (李老板) and one from user 4
        // (海老板).
        db.insert("friendApplies", Db.obj("userId", "3", "friendUserId", "1", "flag", "2", "addTime", Db.now()));
        db.insert("friendApplies", Db.obj("userId", "4", "friendUserId", "1", "flag", "2", "addTime", Db.now()));
        open("ll_foucs", NewFriendsActivity.class);
        assertTrue(app.await(() -> listed("listview", "李老板添加您为好友") && listed("listview", "海老板")));
        // Tapping tv_status accepts the request. The row then reads 已同意 and a friends row 1→3 is
        // written.
        RowTaps.tap(app, "listview", "李老板", "tv_status");
        assertTrue(app.await(() -> listed("listview", "已同意")));
        assertEquals("已同意", AppDriver.toast());
        assertNotNull(db.first("friends", "userId", "1", "friendUserId", "3"));
        // A long click deletes 海老板's request. Neither a friendApplies nor a friends row remains
        // for user 4.
        RowTaps.longClick(app, "listview", "海老板");
        assertEquals("确定删除该好友请求吗？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> !listed("listview", "海老板")));
        assertNull(db.first("friendApplies", "userId", "4"));
        assertNull(db.first("friends", "userId", "1", "friendUserId", "4"));
    }

    @Test
    public void searchPeopleToBefriendOrShopsToFollow() {
        open("tool_right", SearchOffcalOrFriendActivity.class);
        // Searching with an empty box only shows a toast.
        app.click("ll_search");
        assertEquals("请输入关键字", AppDriver.toast());
        app.type("filter_edit", "海老板").click("ll_search");
        assertTrue(app.await(() -> listed("listView", "海老板")));
        // img_add sends a request, written as a friendApplies row from user 1 to user 4.
        RowTaps.tap(app, "listView", "海老板", "img_add");
        assertTrue(app.await(() -> db.first("friendApplies", "userId", "1", "friendUserId", "4") != null));
        // nobody by that name: the empty view offers the same words as a shop search
        app.type("filter_edit", "海丰").click("ll_search");
        // Waits for the empty text to name the new words before comparing it in full.
        assertTrue(app.await(() -> app.text("tv_null").contains("海丰")));
        assertEquals("未找到“海丰”，点击搜索店铺", app.text("tv_null"));
        // Tapping the empty view searches shops with the same words.
        app.click("tv_null");
        assertTrue(app.await(() -> listed("listView", "海丰水产")));
        // The first tap follows at once. The row then shows 取消关注, and a second tap asks before
        // unfollowing.
        RowTaps.tap(app, "listView", "海丰水产", "img_foucs");
        assertTrue(app.await(() -> db.first("follows", "userId", "1", "shopId", "103") != null));
        assertTrue(app.await(() -> listed("listView", "取消关注")));
        RowTaps.tap(app, "listView", "海丰水产", "img_foucs");
        app.click("dialog_two");
        assertTrue(app.await(() -> db.first("follows", "userId", "1", "shopId", "103") == null));
    }

    /** The view with that id outside the goods pages (whose rows reuse the id add_cart). */
    private static View barButton(View v, int id) {
        // Skipping each ViewPager subtree keeps the goods pages' add_cart rows from matching. The
        // rest is a depth-first walk that returns the first view with the id, or null.
        if (v instanceof ViewPager) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = barButton(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chatWithAShop() {
        app.signIn();
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("_ids", "101");
        // ShopActivity is started directly with shop 101 in _ids, the same extra the shop lists
        // pass.
        app.start(ShopActivity.class, shop);
        app.settle(1000);
        // Here, the add_cart outside the pages opens the chat with the shop.
        barButton(app.current().getWindow().getDecorView(), app.id("add_cart")).performClick();
        app.settle(300);
        assertTrue(app.await(() -> app.current() instanceof ChatActivity));
        assertEquals("张记蔬菜批发", app.text("tool_title"));
        app.click("btn_send");
        // Sending an empty message only shows a toast.
        assertEquals("请输入消息内容", AppDriver.toast());
        app.type("et_msg", "土豆还有吗").click("btn_send");
        ListView list = app.view("list");
        assertTrue(RowTaps.find(list, "土豆还有吗") >= 0);
        // After sending, the message is in the list and the input is cleared.
        assertEquals("", app.text("et_msg"));
    }
}
