/*
 * Covers the order confirm screen for a cart order and for a voice order. Each cart test seeds
 * cart rows for user 1 with cart, then reaches ConfirmOrderActivity through openConfirm (cart tab,
 * select all, settle button). It reads each store's block with store and submits with submit.
 * Results are checked on the confirm screen, on the screens it opens (address, note, self-pickup
 * point, delivery time, pay, order list) and in the orders table read through orders. byText and
 * byClass walk a view tree to reach dialog views that have no ids. Two tests check screen state
 * inside synchronized(db) blocks, before the waiting screen has had its answer.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.ui.address.AddressActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmOrderActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmSpeechOrderActivity;
import com.valbevik.zaoedian.market.ui.confirm.DeliveryActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.SettleActivity;
import com.valbevik.zaoedian.market.ui.setting.OpinionActivity;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.ui.speech.AiShopingActivity;

import backend.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming a cart order (ConfirmOrderActivity) and a voice order (ConfirmSpeechOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmJobsTest {
    private final AppDriver app = new AppDriver();
    /**
     * The backend db the tests seed and read. The assertions rely on the screens showing exactly
     * the rows inserted here.
     */
    private final Db db = AppDriver.backend().db;

    private void cart(String shopId, String goodsId, String number) {
        // Every cart row belongs to user 1 and userShopId 501. shopId decides which store block
        // the goods appear in: in these tests shop 101 is block 0 and shop 102 is block 1.
        db.insert("carts", Db.obj("userId", "1", "userShopId", "501", "shopId", shopId, "goodsId", goodsId, "number", number));
    }

    /** 登录, 购物车里全选, 结算 → 确认订单 */
    private void openConfirm() {
        app.signIn();
        ((ViewGroup) app.view("bottomBar")).getChildAt(3).performClick();
        // Waits for the cart tab to load before anything is selected.
        app.settle(1000);
        // tv_radio selects the whole cart and tv_btn_ok goes on to confirm. click returns the
        // driver, so the calls chain.
        app.click("tv_radio").click("tv_btn_ok");
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        app.settle(300);
    }

    /** 第 i 个店铺块里的视图 */
    private <V extends View> V store(int i, String id) {
        // store_group has one child per store. The id is looked up inside that child only, so the
        // same id in other blocks is not matched.
        return ((ViewGroup) app.view("store_group")).getChildAt(i).findViewById(app.id(id));
    }

    private void row(String listId, int pos) {
        ListView lv = app.view(listId);
        // Clicks the laid-out child at pos, so pos counts visible rows, not adapter positions.
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
        app.settle(800);
    }

    private List<JsonObject> orders() {
        // Reads the table again on each call, so await lambdas see rows written after the call
        // began.
        return db.where("orders", "userId", "1");
    }

    private void submit() {
        // shopCartContinue is the submit button; the settle lets the submission's result arrive.
        app.click("shopCartContinue");
        app.settle(500);
    }

    private static View byText(View v, String text) {
        // Depth-first search for the first TextView whose text equals text. contentEquals compares
        // against the CharSequence directly. Returns null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    private static View byClass(View v, Class<?> cls) {
        // The same depth-first walk, matching the first view of the class; it is used to reach a
        // NumberPicker in the time dialog.
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byClass(((ViewGroup) v).getChildAt(i), cls);
                if (hit != null) return hit;
            }
        return null;
    }

    private void assertAddressShown() {
        // isShown also needs every ancestor to be visible, so a hidden parent block fails the
        // check even when these views are VISIBLE.
        for (String id : new String[]{"person", "contact_person", "location"}) assertTrue(id, app.view(id).isShown());
    }

    @Test
    public void reviewShowsStoresTotalsDepositAndTheDefaultAddress() {
        cart("101", "1001", "2");
        cart("101", "1002", "1");
        cart("102", "1007", "2"); // 鸡蛋: 押金 10/斤
        openConfirm();
        ListView goods = store(0, "goods_list"); // 一个店两样菜: 两行都排出来
        assertEquals(2, goods.getChildCount());
        // A positive height shows the second row was really laid out, not only attached.
        assertTrue(goods.getChildAt(1).getHeight() > 0);
        assertEquals("测试用户", app.text("person"));
        assertEquals("13800000000", app.text("contact_person"));
        assertEquals("建国路88号", app.text("location"));
        assertAddressShown();
        // findViewById returns the first match in the block, which is the first goods row, 1001
        // with number 2.
        assertEquals("×2", ((TextView) store(0, "goods_number")).getText().toString());
        // 件 counts goods lines, not units: store 0 has two lines, and store 1 has one line of 2
        // units yet shows 共1件. The page shows 共3件.
        assertEquals("共2件，合计（含配送费）：¥11.00", ((TextView) store(0, "total_price")).getText().toString());
        assertEquals(View.GONE, store(0, "rl_pledge").getVisibility());
        // Only the 鸡蛋 store shows a deposit, 2 × 10 = 20.00.
        assertEquals(View.VISIBLE, store(1, "rl_pledge").getVisibility());
        assertEquals("¥20.00", ((TextView) store(1, "pledge")).getText().toString());
        assertEquals("共1件，合计：¥39.00", ((TextView) store(1, "total_price")).getText().toString());
        // 50.00 is the sum of the two store totals, 11.00 + 39.00.
        assertEquals("共3件，合计：¥50.00", app.text("shopCartSumMoney"));
    }

    @Test
    public void choosingAnotherAddress() {
        // With defaultFlag 0, this address only shows on the confirm screen once it is picked from
        // the list.
        db.insert("addresses", Db.obj("id", "902", "userId", "1", "consignee", "王五", "tel", "13700000000", "address", "望京SOHO", "defaultFlag", "0"));
        cart("101", "1001", "2");
        openConfirm();
        app.click("ll_adds");
        assertTrue(app.await(() -> app.current() instanceof AddressActivity));
        app.settle(500);
        // Picking a row returns straight to the confirm screen, which then shows the chosen
        // address.
        row("xlistview", 1);
        assertTrue(app.current() instanceof ConfirmOrderActivity);
        assertEquals("王五", app.text("person"));
        assertEquals("13700000000", app.text("contact_person"));
        assertEquals("望京SOHO", app.text("location"));
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        // The submitted order carries the picked consignee and address, not the default ones.
        assertEquals("王五", Db.s(orders().get(0), "consignee"));
        assertEquals("望京SOHO", Db.s(orders().get(0), "address"));
    }

    @Test
    public void aNoteForAStoreShowsAndGoesWithTheOrder() {
        cart("101", "1001", "2");
        cart("102", "1005", "1");
        openConfirm();
        // Block 1 belongs to shop 102, so the note should land only on that shop's order.
        store(1, "message").performClick();
        app.settle(500);
        assertTrue(app.current() instanceof OpinionActivity);
        assertEquals("给商家留言", app.text("tool_title"));
        app.type("et_opinion", "请放门口");
        ((Toolbar) app.view("toolbar")).getMenu().performIdentifierAction(R.id.right_btn, 0);
        app.settle(500);
        // The note text shown in the block starts with 留言：.
        assertEquals("留言：请放门口", ((TextView) store(1, "message")).getText().toString());
        submit();
        assertTrue(app.await(() -> orders().size() == 2));
        assertEquals("请放门口", Db.s(db.first("orders", "shopId", "102"), "postscript"));
        // The order of the other shop gets an empty postscript.
        assertEquals("", Db.s(db.first("orders", "shopId", "101"), "postscript"));
    }

    @Test
    public void aSelfPickupPointIsNeededBeforeSubmitting() {
        cart("103", "1008", "1"); // 海丰水产只自提
        openConfirm();
        // Shop 103's block needs a self-pickup point, as its hint says.
        assertEquals("请选择自提点（必选）", ((TextView) store(0, "tv_delivery")).getHint().toString());
        submit();
        // Without a pickup point, submitting only shows a toast and writes no order.
        assertEquals("请选择自提点后提交", app.toast());
        assertEquals(0, orders().size());
        store(0, "rl_delivery").performClick();
        synchronized (db) { // 后台先不回答: 自提点还在加载
            assertTrue(app.await(() -> app.current() instanceof DeliveryActivity));
            assertTrue(app.tree().contains("\"加载中…\""));
        }
        app.settle(500);
        // Two pickup points are listed. Row 1 is 十里河自提点, whose id 802 ends up in the order.
        assertEquals(2, ((ListView) app.view("listview")).getAdapter().getCount());
        row("listview", 1);
        assertTrue(app.current() instanceof ConfirmOrderActivity);
        assertEquals("十里河自提点", ((TextView) store(0, "tv_delivery")).getText().toString());
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        assertEquals("802", Db.s(orders().get(0), "selfDeliveryId"));
    }

    @Test
    public void pickingTheDeliveryTime() throws Exception {
        cart("101", "1001", "2");
        openConfirm();
        // The format send_time uses for both display and parsing.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TextView time = ((ItemView) app.view("send_time")).getRightText();
        Calendar want = Calendar.getInstance();
        want.setTime(f.parse(time.getText().toString()));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At or after 18:00, the preset time has hour 8. Earlier than that, it is no later than
        // now.
        assertTrue(hour >= 18 ? want.get(Calendar.HOUR_OF_DAY) == 8 : want.getTimeInMillis() <= System.currentTimeMillis());
        // The target is the preset date plus two days at the same time of day, so the dialog only
        // has to change the date wheels.
        want.add(Calendar.DAY_OF_MONTH, 2);
        app.click("send_time");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(byText(picker.getWindow().getDecorView(), "选择配送时间") != null);
        // The parent of the first NumberPicker holds the three wheels. The month wheel takes
        // Calendar.MONTH + 1 because Calendar counts months from 0.
        ViewGroup wheels = (ViewGroup) byClass(picker.getWindow().getDecorView(), NumberPicker.class).getParent(); // 年 月 日
        ((NumberPicker) wheels.getChildAt(0)).setValue(want.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(want.get(Calendar.MONTH) + 1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(want.get(Calendar.DAY_OF_MONTH));
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        app.settle(300);
        // The new date shows in the same format, and the time of day is unchanged.
        assertEquals(f.format(want.getTime()), time.getText().toString());
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        // bestTime holds the chosen moment as epoch milliseconds.
        assertEquals(String.valueOf(want.getTimeInMillis()), Db.s(orders().get(0), "bestTime"));
    }

    @Test
    public void onlinePayIsOfferedOnlyWhenEveryStoreTakesIt() {
        // Shop 102 refuses online pay before the cart is read. With both stores selected, the
        // online option is hidden.
        db.get("shops", "102").addProperty("isOnlinePay", "0");
        cart("101", "1001", "2");
        cart("102", "1005", "1");
        openConfirm();
        assertEquals(View.GONE, app.view("online_pay").getVisibility());
        app.back();
        app.settle(800); // 购物车重新读取, 选择清空
        ((ViewGroup) app.view("expandableListView")).getChildAt(0).findViewById(app.id("im_radio")).performClick();
        // Only the first cart group is selected now, so every selected store takes online pay and
        // the option shows again.
        app.click("tv_btn_ok");
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        app.settle(300);
        assertEquals(View.VISIBLE, app.view("online_pay").getVisibility());
        // Online is clicked and then unline, so the later choice wins: the order gets payType 0
        // and orderStatus 0.
        app.click("online_pay").click("unline_pay");
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        assertEquals("0", Db.s(orders().get(0), "payType"));
        assertEquals("0", Db.s(orders().get(0), "orderStatus"));
    }

    @Test
    public void submittingOnlineOpensThePayScreenOnlyOnce() {
        cart("101", "1001", "2");
        openConfirm();
        app.click("online_pay");
        synchronized (db) { // 后台先不回答: 第一次提交还在路上时再点一次
            // Two clicks in a row. The second one, made while the first submission is pending,
            // only shows a toast.
            app.click("shopCartContinue").click("shopCartContinue");
            assertEquals("订单正在提交", app.toast());
        }
        // The two clicks produce one SettleActivity and one order.
        assertTrue(app.await(() -> app.current() instanceof SettleActivity));
        app.settle(300);
        // 8.00 is the 3.00 of goods plus the 5.00 delivery fee shown below.
        assertEquals("需支付：¥8.00", app.text("tv_SumMoney"));
        assertEquals("配送费：¥5.00", app.text("send_price"));
        // split gives n + 1 pieces for n inner occurrences, so 2 means the label appears once.
        assertEquals(2, app.tree().split("配送费").length); // 标签只写一次
        assertEquals(1, orders().size());
        assertEquals("9", Db.s(orders().get(0), "payType"));
        assertEquals("6", Db.s(orders().get(0), "orderStatus")); // 待付款
        // An online submission empties user 1's cart.
        assertEquals(0, db.where("carts", "userId", "1").size());
    }

    @Test
    public void thePayScreenShowsTheFeesOfAllStores() {
        cart("101", "1001", "2"); // 3.00 + 配送费 5.00
        cart("102", "1005", "1"); // 15.80 + 配送费 8.00
        openConfirm();
        app.click("online_pay");
        submit();
        assertTrue(app.await(() -> app.current() instanceof SettleActivity));
        app.settle(300);
        // 13.00 is 5.00 + 8.00. The amount to pay, 31.80, is 3.00 + 15.80 + 13.00.
        assertEquals("配送费：¥13.00", app.text("send_price"));
        assertEquals("需支付：¥31.80", app.text("tv_SumMoney"));
    }

    @Test
    public void submittingOfflineShowsADialogThenTheOrders() {
        cart("101", "1001", "2");
        openConfirm();
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        app.settle(300);
        // An offline submission shows this dialog, and dialog_two leads to the order list.
        assertEquals("订单已提交，请勿重复提交", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        app.settle(800);
        assertEquals("张记蔬菜批发", app.text("store_name"));
        // The new order is listed under 张记蔬菜批发 with the status 待确认.
        assertEquals("待确认", app.text("order_status"));
    }

    @Test
    public void submittingAVoiceOrderForOneShop() {
        BeGoods potato = new BeGoods(); // 上次语音下单时存下的清单
        potato.setObjectId("1003");
        potato.setShopId("101");
        potato.setUserId("1");
        potato.setGoodsName("土豆");
        potato.setShopPrice("1.20");
        potato.setGoodsNumber("2");
        potato.setShowMoneyFlag("1");
        // The saved BeGoods list for shop 101 and user 1 feeds the voice order. It is deleted once
        // the order is submitted.
        DataSupport.saveAll(Collections.singletonList(potato));
        app.signIn();
        // tv_voice opens the shop picker, which lists 张记蔬菜批发.
        app.click("tv_voice");
        app.settle(1000);
        ListView shops = app.view("pin_listview");
        // Rows are matched by text among laid-out children.
        for (int i = 0; i < shops.getAdapter().getCount(); i++)
            if (byText(shops.getChildAt(i), "张记蔬菜批发") != null) shops.performItemClick(shops.getChildAt(i), i, i);
        assertTrue(app.await(() -> app.current() instanceof AiShopingActivity));
        app.settle(300);
        // tool_right moves on from the voice shopping screen to ConfirmSpeechOrderActivity.
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof ConfirmSpeechOrderActivity));
        app.settle(500);
        assertEquals("测试用户", app.text("person"));
        assertAddressShown(); // 地址块不在被隐藏的「选择地址」里
        // 7.40 is 1.20 × 2 = 2.40 plus the 5.00 delivery fee shop 101 charges in the pay tests.
        assertEquals("共1件，合计：¥7.40", app.text("shopCartSumMoney"));
        submit();
        assertTrue(app.await(() -> orders().size() == 1));
        app.settle(300);
        JsonObject line = Db.arr(orders().get(0), "goods").get(0).getAsJsonObject();
        assertEquals("1003", Db.s(line, "goodsId"));
        // The goods line keeps the saved quantity 2 as nowGoodsNumber.
        assertEquals("2", Db.s(line, "nowGoodsNumber"));
        assertEquals("7.40", Db.s(orders().get(0), "orderAmount"));
        // After submission, the saved list for this shop and user is gone.
        assertEquals(0, DataSupport.where("shopId = ? and userId=?", "101", "1").find(BeGoods.class).size());
        assertEquals("订单已提交，请勿重复提交", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
    }
}
