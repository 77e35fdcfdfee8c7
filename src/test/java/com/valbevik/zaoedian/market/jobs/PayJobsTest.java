/*
 * Exercises the signed-in app's pay flows: paying a shop an amount typed in InputPayActivity,
 * choosing Alipay or WeChat on SettleActivity, the result dialog, paying a confirmed order, and
 * the pay history list. Each test reaches the screens through app clicks and checks the rows the
 * app wrote to the backend's payActions table through the shared Db. The outcome is read from the
 * dialog or toast the app shows. In every test here the result is an unpaid or cancelled pay, and
 * the stored row checked keeps payStatus 0.
 */
package com.valbevik.zaoedian.market.jobs;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.custom.textview.MenuItemView;
import com.valbevik.zaoedian.market.ui.collcetion.VoiceShopActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmOrderActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.pay.InputPayActivity;
import com.valbevik.zaoedian.market.ui.pay.PayHisActivity;
import com.valbevik.zaoedian.market.ui.pay.SettleActivity;

import backend.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a shop directly (InputPayActivity → SettleActivity), paying an order, the pay history. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private final AppDriver app = new AppDriver();
    /**
     * The backend db the app writes to, read directly to check stored pays and written directly to
     * seed a cart.
     */
    private final Db db = AppDriver.backend().db;

    /** 我的 → 账户 → 选 老李肉禽蛋 → 输入金额 */
    private void openInputPay() {
        // Expects the user to be signed in already; every caller signs in first.
        app.tab(4);
        app.click("fx_mine_zh");
        app.settle(800);
        ListView shops = app.view("pin_listview");
        // performItemClick fires the list's item listener with this row as if the user had tapped
        // it.
        shops.performItemClick(shops.getChildAt(1), 1, 1); // 0 是字母 L 的标题行
        assertTrue(app.await(() -> app.current() instanceof InputPayActivity));
    }

    private void payAmount(String amount) {
        // type returns the driver, so the click chains onto it.
        app.type("input_money", amount).click("btn_pay");
        assertTrue(app.await(() -> app.current() instanceof SettleActivity));
        app.settle(300);
    }

    /** 确认支付, 等支付结果的对话框 */
    private void payAndAwaitDialog() {
        app.click("btn_order");
        // Waits until a dialog is showing and its title reads 支付, which is how the app reports the
        // pay result.
        assertTrue(app.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "支付".equals(app.text("title"))));
    }

    private boolean chosen(String item) {
        // A menu item counts as chosen when its right-hand image was created from ico_choose_yes,
        // a resource id the Robolectric drawable shadow records.
        ImageView mark = ((MenuItemView) app.view(item)).getImRight();
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.ico_choose_yes;
    }

    private List<JsonObject> pays() {
        // Pay rows whose addUserId is the seeded user 1.
        return db.where("payActions", "addUserId", "1");
    }

    @Test
    public void typingAnAmountToPayAShop() {
        app.signIn();
        openInputPay();
        assertEquals("老李肉禽蛋", app.text("store_name"));
        app.click("btn_pay");
        // An empty amount is refused with a toast before any screen change.
        assertEquals("请输入金额", app.toast());
        app.type("input_money", "0").click("btn_pay");
        // Zero is refused as well, and the screen stays on InputPayActivity.
        assertEquals("输入的金额不能小于等于零", app.toast());
        assertTrue(app.current() instanceof InputPayActivity);
        payAmount("12.5");
        // The typed 12.5 is shown as 12.50, the same form stored in the pay row's amount.
        assertEquals("需支付：¥12.50", app.text("tv_SumMoney1"));
        assertEquals(ViewGroup.GONE, app.view("rl").getVisibility());
    }

    @Test
    public void alipayIsPreselectedAndWechatCanBeChosen() {
        app.signIn();
        openInputPay();
        payAmount("12.5");
        assertTrue(chosen("item_zfb"));
        assertFalse(chosen("item_wx"));
        app.click("item_wx");
        assertTrue(chosen("item_wx"));
        assertFalse(chosen("item_zfb"));
        app.click("item_zfb");
        assertTrue(chosen("item_zfb"));
    }

    @Test
    public void payingWithAlipayShowsTheUnpaidResult() {
        app.signIn();
        openInputPay();
        payAmount("12.5");
        payAndAwaitDialog();
        assertEquals("取消支付", app.text("message"));
        // The pay row is written before the result dialog, with payStatus 0 since nothing was
        // paid.
        assertEquals(1, pays().size());
        JsonObject pay = pays().get(0);
        assertEquals("102", Db.s(pay, "shopId"));
        assertEquals("1", Db.s(pay, "userId")); // 当前门店 501 的用户
        assertEquals("12.50", Db.s(pay, "amount"));
        assertEquals("1", Db.s(pay, "payType")); // 支付宝
        assertEquals("0", Db.s(pay, "payStatus"));
    }

    @Test
    public void payingWithWechatReportsTheCancelledPay() {
        app.signIn();
        openInputPay();
        payAmount("12.5");
        app.click("item_wx").click("btn_order");
        // With WeChat the app reports the abandoned pay as a toast instead of the dialog and stays
        // on SettleActivity. The row is still stored, with payType 2.
        assertTrue(app.await(() -> "确定要放弃支付吗？".equals(app.toast())));
        app.settle(300);
        assertTrue(app.current() instanceof SettleActivity);
        assertEquals(1, pays().size());
        assertEquals("2", Db.s(pays().get(0), "payType")); // 微信
        assertEquals("12.50", Db.s(pays().get(0), "amount"));
    }

    @Test
    public void afterTheDialogADirectPayClosesAndAnOrderPayStaysUntilBack() {
        app.signIn();
        openInputPay();
        payAmount("12.5");
        payAndAwaitDialog();
        app.click("dialog_two");
        app.settle(300);
        assertTrue(app.current() instanceof VoiceShopActivity); // 输入金额和支付页都关了
        app.back();
        // Seeds a cart line for shop 101 straight into the db so the cart tab has something to
        // check out.
        db.insert("carts", Db.obj("userId", "1", "userShopId", "501", "shopId", "101", "goodsId", "1001", "number", "2"));
        app.tab(3);
        // Selects the cart item and confirms; online_pay on the confirm screen then leads to
        // SettleActivity.
        app.click("tv_radio").click("tv_btn_ok");
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        app.settle(300);
        app.click("online_pay").click("shopCartContinue");
        assertTrue(app.await(() -> app.current() instanceof SettleActivity));
        app.settle(300);
        payAndAwaitDialog();
        assertEquals("取消支付", app.text("message"));
        // For an order pay, closing the unpaid result leaves SettleActivity open until back is
        // pressed.
        app.click("dialog_two"); // 未付: 留在支付页
        assertTrue(app.current() instanceof SettleActivity);
        app.back();
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void paymentHistoryListsThePays() {
        app.signIn();
        app.tab(4);
        app.click("fx_mine_zfjl");
        assertTrue(app.await(() -> app.current() instanceof PayHisActivity));
        app.settle(500);
        assertEquals("暂无支付记录", app.text("tv_null"));
        assertEquals(ViewGroup.VISIBLE, app.view("tv_null").getVisibility());
        app.back();
        openInputPay();
        payAmount("12.5");
        payAndAwaitDialog();
        app.click("dialog_two");
        app.back();
        app.tab(4);
        app.click("fx_mine_zfjl");
        app.settle(800);
        ListView list = app.view("xlist_view");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("老李肉禽蛋", ((TextView) list.getChildAt(0).findViewById(app.id("store_name"))).getText().toString());
        assertEquals("¥12.50", ((TextView) list.getChildAt(0).findViewById(app.id("pay_money"))).getText().toString());
        // The pay time must start with today's date in yyyy-MM-dd form.
        assertTrue(((TextView) list.getChildAt(0).findViewById(app.id("pay_time"))).getText().toString().startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        ImageView icon = list.getChildAt(0).findViewById(app.id("pay_img"));
        // An Alipay pay shows the ico_zfb icon in its history row.
        assertEquals(R.drawable.ico_zfb, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
