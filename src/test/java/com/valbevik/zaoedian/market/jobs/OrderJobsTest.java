/*
 * Drives the signed-in app under Robolectric against the backend that AppDriver exposes, checking
 * both the rendered views and the backend's orders and evaluations tables. Each test seeds orders
 * by posting to the backend's own order endpoint. It may then change a row's orderStatus as the
 * shop would, and walks the order list, detail, settle, shop, chat and evaluation screens. Every
 * read or change of a backend row in these helpers is synchronized on the db object. Screens are
 * reached by clicks and then waited for with await and settle before any view is read.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.hx.ui.ChatActivity;
import com.valbevik.zaoedian.market.ui.evaluation.EvaluationListActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.order.OrderDetailActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.SettleActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list (filters, search, status buttons), the order detail, chat/call and evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /** 经后台自己的下单接口给种子用户下一单 (payType 9 在线支付 → 待付款, 0 → 待确认; dispatchType 0 自提), 返回订单 id */
    private static String order(String shopId, String goodsId, int number, String payType, String dispatchType) throws Exception {
        // The JSON is built by plain string concatenation, so the arguments go in unescaped.
        // addressId is 801 only when dispatchType is "0" and empty otherwise. Example:
        // order("101","1001",2,"9","1") sends one shop order holding one goods line of 2 items,
        // with an empty addressId.
        String body = "{\"userId\":\"1\",\"companyId\":\"301\",\"userShopId\":\"501\",\"payType\":\"" + payType
                + "\",\"bestTime\":\"2030-01-02 08:00:00\",\"shopOrder\":[{\"shopId\":\"" + shopId + "\",\"dispatchType\":\"" + dispatchType
                + "\",\"addressId\":\"" + ("0".equals(dispatchType) ? "801" : "") + "\",\"shippingFee\":\"5\",\"postscript\":\"放门口\","
                + "\"goodsList\":[{\"goodsId\":\"" + goodsId + "\",\"goodsNumber\":\"" + number + "\"}]}]}";
        // setDoOutput makes HttpURLConnection send the body as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().baseUrl() + "v2/orderInfo/saveClientOrder.json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code forces the request to complete, and anything but 200 fails
        // before the new row is looked up.
        assertEquals(200, c.getResponseCode());
        // Closes the response stream so the connection is released.
        c.getInputStream().close();
        // The new order's id is taken from the last row of the orders table, as the order just
        // posted.
        List<JsonObject> orders = AppDriver.backend().table("orders");
        synchronized (AppDriver.backend().db) {
            return orders.get(orders.size() - 1).get("id").getAsString();
        }
    }

    /**
     * Takes no lock itself; shopSets and status wrap their calls in synchronized on the db.
     */
    private static JsonObject row(String id) {
        return AppDriver.backend().db.get("orders", id);
    }

    /** 店家那边改了订单状态 (接单、发货…) */
    private static void shopSets(String id, String status) {
        // Changes only orderStatus, with no UI involved, so the app sees the new status only on
        // its next request.
        synchronized (AppDriver.backend().db) {
            row(id).addProperty("orderStatus", status);
        }
    }

    private static String status(String id) {
        // Joins orderStatus and deleted with a slash, e.g. "4/1" for a cancelled order the user
        // then deleted. The tests poll this with await until a button press reaches the backend.
        synchronized (AppDriver.backend().db) {
            return row(id).get("orderStatus").getAsString() + "/" + row(id).get("deleted").getAsString();
        }
    }

    /** 首页「订单」进全部订单 */
    private OrderListActivity openOrders() {
        // Waits for OrderListActivity, then 800 ms more so the first page has loaded before the
        // list is read.
        app.signIn();
        app.click("tv_order");
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        app.settle(800);
        return (OrderListActivity) app.current();
    }

    private ListView list() {
        return app.view("store_group");
    }

    /** 列表第 i 行里的子控件 */
    private <V extends View> V inRow(int i, String id) {
        // Settles first so a list refreshed by the step before has laid out its children. i
        // indexes the rows currently laid out, not adapter positions.
        app.settle(100);
        return list().getChildAt(i).findViewById(app.id(id));
    }

    private List<String> shops() {
        List<String> out = new ArrayList<>();
        ListView lv = list();
        // Reads store_name from each laid-out row in display order. Tests compare the list's
        // toString, e.g. "[老李肉禽蛋, 张记蔬菜批发]".
        for (int i = 0; i < lv.getChildCount(); i++) out.add(((TextView) lv.getChildAt(i).findViewById(app.id("store_name"))).getText().toString());
        return out;
    }


    private static TextView withText(View root, String text) {
        // Depth-first search for a shown TextView whose whole text equals the argument. The first
        // match in child order wins, and views that are not shown are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** 点有这段文字的控件 (先找弹窗, 再找当前页); 按钮的防连点要隔 1 秒 */
    private void tap(String text) {
        // The latest dialog is searched only while it is still showing, so a dialog dismissed in
        // an earlier step is ignored.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = withText(app.current().getWindow().getDecorView(), text);
        // The failure message carries app.tree() so the screen's contents are visible in the
        // report.
        if (t == null) throw new AssertionError("no " + text + " in\n" + app.tree());
        // Waits past the one-second guard before clicking, then 800 ms after for the request and
        // redraw that the click starts.
        app.settle(1100);
        t.performClick();
        app.settle(800);
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at (5,5) inside the view reach views that react to touch
        // events rather than to performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void mineCountersOpenOrdersFilteredByStatus() throws Exception {
        // Three orders: one online-paid (payType 9, shop 101), one to confirm (shop 102), and one
        // from shop 103 that the shop sets to 4.
        order("101", "1001", 2, "9", "1");
        order("102", "1005", 1, "0", "1");
        String cancelled = order("103", "1008", 1, "0", "1");
        shopSets(cancelled, "4");
        MainActivity main = app.signIn();
        // Switches to the fifth tab, which holds the stay_pay, out_money and stay_comment counters
        // clicked below.
        main.fragmentIntent(4);
        app.settle(500);
        app.click("stay_pay");
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        app.settle(800);
        assertEquals("待支付订单", app.text("tool_title"));
        // Only the payType 9 order, from shop 101, is awaiting payment.
        assertEquals("[张记蔬菜批发]", shops().toString());
        assertEquals("待支付", ((TextView) inRow(0, "order_status")).getText().toString());
        // back() returns the driver, so the next counter is clicked on the main screen.
        app.back().click("out_money");
        app.settle(800);
        assertEquals("已取消订单", app.text("tool_title"));
        assertEquals("[海丰水产]", shops().toString());
        app.back().click("stay_comment");
        app.settle(800);
        assertEquals("已完成订单", app.text("tool_title"));
        // No order was moved to a finished status, so this list is empty and the empty-state text
        // shows.
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
        assertEquals("暂无订单", app.text("tv_null"));
    }

    @Test
    public void searchOrdersByShopNameTypedOrSpoken() throws Exception {
        order("101", "1001", 2, "0", "1");
        order("102", "1005", 1, "0", "1");
        openOrders();
        assertEquals(2, list().getCount());
        app.type("inputOrder", "老李");
        app.settle(800);
        assertEquals("[老李肉禽蛋]", shops().toString());
        // The property supplies the phrase that the speech input reports for the click below. It
        // is cleared in finally so it does not leak into later tests.
        System.setProperty("iflytek.heard", "张记");
        try {
            app.click("vSpeechOrder");
            app.settle(800);
        } finally {
            System.clearProperty("iflytek.heard");
        }
        // The heard phrase is written into the search box and filters the list just as typing
        // does.
        assertEquals("张记", app.text("inputOrder"));
        assertEquals("[张记蔬菜批发]", shops().toString());
        app.type("inputOrder", "没有的店");
        app.settle(800);
        assertEquals(0, list().getCount());
    }

    /** 滑到列表底再上拉: 加载下一页 */
    private void pullUp() {
        // Selects the last row so the list sits at its end, where the pull-up gesture loads the
        // next page.
        list().setSelection(list().getCount() - 1);
        app.settle(300);
        app.pullUp();
    }

    @Test
    public void searchAfterLoadMoreStartsAtTheFirstPageAndKeepsPaging() throws Exception {
        // 13 orders with pages of 10: the first load shows 10 and a pull-up adds the other 3.
        // Searching for 张记 must restart at page one, showing 10 of its 12 orders, and a further
        // pull-up fetches the remaining 2.
        for (int i = 0; i < 12; i++) order("101", "1001", 1, "0", "1");
        order("102", "1005", 1, "0", "1");
        openOrders();
        assertEquals(10, list().getCount());
        pullUp();
        assertEquals(13, list().getCount());
        app.type("inputOrder", "张记");
        app.settle(800);
        assertEquals(10, list().getCount());
        pullUp();
        assertEquals(12, list().getCount());
    }

    @Test
    public void cancelAnOrderAndConfirmReceipt() throws Exception {
        String toReceive = order("101", "1001", 2, "0", "1"), open = order("102", "1005", 1, "0", "1");
        shopSets(toReceive, "2");
        openOrders();
        // The newest order is listed first, so row 0 is the open order from shop 102 and row 1 is
        // the one the shop set to 2.
        assertEquals("[老李肉禽蛋, 张记蔬菜批发]", shops().toString());
        // tap matches the first shown 取消订单 in tree order, which here is in row 0.
        tap("取消订单");
        assertEquals("是否取消订单？", app.text("title"));
        app.click("dialog_two");
        // Cancelling sets orderStatus 4 and leaves deleted at 0.
        assertTrue(app.await(() -> "4/0".equals(status(open))));
        app.settle(300);
        assertEquals("已取消", ((TextView) inRow(0, "order_status")).getText().toString());
        assertTrue(((ViewGroup) inRow(0, "btn_status")).getChildCount() == 1);
        tap("确认收货");
        assertEquals("是否确认收货？", app.text("title"));
        app.click("dialog_two");
        // Confirming receipt moves the order to status 3, which row 1 then shows as 待评价.
        assertTrue(app.await(() -> "3/0".equals(status(toReceive))));
        app.settle(300);
        assertEquals("待评价", ((TextView) inRow(1, "order_status")).getText().toString());
    }

    @Test
    public void cancelRefusedOnceTheShopHasMovedTheOrderOn() throws Exception {
        String id = order("102", "1005", 1, "0", "1");
        openOrders();
        // The shop moves the order to 1 after the list has loaded, so the row still offers
        // cancelling. The backend refuses, the toast names the current status, and neither the row
        // nor the stored status changes.
        shopSets(id, "1");
        tap("取消订单");
        app.click("dialog_two");
        assertEquals("当前订单状态为待配货，不能进行此操作", toast());
        assertEquals("1/0", status(id));
        assertEquals("待确认", ((TextView) inRow(0, "order_status")).getText().toString());
    }

    @Test
    public void deleteACancelledOrder() throws Exception {
        String id = order("102", "1005", 1, "0", "1");
        shopSets(id, "4");
        openOrders();
        tap("删除订单");
        assertEquals("是否删除订单？", app.text("title"));
        app.click("dialog_two");
        // Deleting keeps status 4 and sets deleted to 1, after which the order drops out of the
        // list.
        assertTrue(app.await(() -> "4/1".equals(status(id))));
        app.settle(500);
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
    }

    @Test
    public void payButtonOfAnUnpaidOrderOpensThePayScreenAndTheDetailSaysInDevelopment() throws Exception {
        order("101", "1001", 2, "9", "1");
        openOrders();
        touch(inRow(0, "store_goods"));
        assertTrue(app.await(() -> app.current() instanceof OrderDetailActivity));
        app.settle(800);
        // In the detail screen 付款 only shows a toast; the same label on the list row opens
        // SettleActivity.
        tap("付款");
        assertEquals("开发中...", toast());
        app.back();
        tap("付款");
        assertTrue(app.await(() -> app.current() instanceof SettleActivity));
        app.settle(300);
        // The shippingFee of 5 posted by order() is shown here with two decimals.
        assertEquals("配送费：¥5.00", app.text("send_price"));
        assertEquals("需支付：¥8.00", app.text("tv_SumMoney"));
    }

    @Test
    public void rowOpensTheShopOrTheOrderDetail() throws Exception {
        order("102", "1005", 1, "0", "1");
        openOrders();
        // store_view opens the shop, passing the shop id in the _ids extra. store_goods opens the
        // order detail and is reached with touch events, not performClick.
        inRow(0, "store_view").performClick();
        assertTrue(app.await(() -> app.current() instanceof ShopActivity));
        assertEquals("102", app.current().getIntent().getStringExtra("_ids"));
        app.settle(800);
        assertTrue(withText(app.current().getWindow().getDecorView(), "老李肉禽蛋") != null);
        app.back();
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        touch(inRow(0, "store_goods"));
        assertTrue(app.await(() -> app.current() instanceof OrderDetailActivity));
    }

    private void openDetail() {
        // Opens row 0's detail by touch, then waits 800 ms for it to load.
        touch(inRow(0, "store_goods"));
        assertTrue(app.await(() -> app.current() instanceof OrderDetailActivity));
        app.settle(800);
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsIt() throws Exception {
        String id = order("102", "1007", 2, "0", "1");
        openOrders();
        openDetail();
        assertEquals("订单详情", app.text("tool_title"));
        assertEquals("待确认", app.text("order_status"));
        assertEquals("老李肉禽蛋", app.text("store_name"));
        assertEquals("测试用户", app.text("person"));
        assertEquals("13800000000", app.text("contact_person"));
        assertEquals("北京市北京市朝阳区建国路88号", app.text("location"));
        assertEquals("放门口", app.text("message"));
        assertEquals(1, ((ListView) app.view("goods_list")).getCount());
        assertTrue(app.tree().contains("#goods_name \"  鸡蛋\""));
        assertEquals("¥20.0", app.text("pledge_price"));
        assertEquals("¥5.0", app.text("send_price"));
        String timeline = app.tree();
        // The timeline must show the bestTime sent by order() and the submit step, and no 1970
        // date, which a zero epoch timestamp would produce.
        assertTrue(timeline, timeline.contains("2030-01-02 08:00:00") && timeline.contains("提交订单") && !timeline.contains("1970"));
        tap("取消订单");
        app.click("dialog_two");
        // The detail screen reports the cancel with its own toast, so that toast is what is
        // awaited.
        assertTrue(app.await(() -> "订单已取消".equals(toast())));
        app.settle(800);
        assertEquals("4/0", status(id));
        assertEquals("订单已经被取消", app.text("order_status"));
        assertTrue(app.tree().contains("取消订单："));
        // A cancelled order's detail shows no action buttons.
        assertEquals(0, ((ViewGroup) app.view("btn_status")).getChildCount());
        app.back();
        // Back on the list, the row shows the new status as well.
        assertEquals("已取消", ((TextView) inRow(0, "order_status")).getText().toString());
    }

    @Test
    public void pickupOrderDetailShowsThePickupPoint() throws Exception {
        // dispatchType "0" makes this a pickup order: the pickup-point block shows and the address
        // block is hidden.
        order("103", "1008", 1, "0", "0");
        openOrders();
        openDetail();
        assertEquals(View.VISIBLE, app.view("ic_deli_adds").getVisibility());
        assertEquals(View.GONE, app.view("ic_adds").getVisibility());
        assertEquals("自提点： 京深市场东门自提点", app.text("selfDeliveryName"));
    }

    @Test
    public void detailChatsWithTheShopAndCallsTheContact() throws Exception {
        order("102", "1005", 1, "0", "1");
        openOrders();
        openDetail();
        OrderDetailActivity detail = (OrderDetailActivity) app.current();
        // The call dialog's title is the number to dial. Its second button starts ACTION_DIAL,
        // which is read back from the Robolectric shadow of the detail activity.
        app.click("callPerson");
        assertEquals("13900000002", app.text("title"));
        assertEquals("拨打电话", app.text("dialog_two"));
        app.view("dialog_two").performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        // Waits past the one-second click guard before the chat button.
        app.settle(1100);
        app.click("contace_server");
        assertTrue(app.await(() -> app.current() instanceof ChatActivity));
    }

    @Test
    public void evaluateAFinishedOrderWithAPhoto() throws Exception {
        String id = order("101", "1001", 2, "0", "1");
        // Status 3 is the one whose row offers 评价.
        shopSets(id, "3");
        openOrders();
        tap("评价");
        assertTrue(app.await(() -> app.current() instanceof EvaluationListActivity));
        app.settle(800);
        Activity eva = app.current();
        ((RatingBar) app.view("server_Rating")).setRating(4f);
        ((RatingBar) app.view("goods_Rating")).setRating(3.5f);
        ((EditText) app.view("eva_Edit")).setText("菜很新鲜");
        LinearLayout imgs = app.view("img_Group");
        // The last child of img_Group is the add button, and clicking it offers the album choice.
        imgs.getChildAt(imgs.getChildCount() - 1).performClick();
        app.settle(200);
        tap("从相册选择");
        // 相册选了一张图: 像 Android 一样把结果交回给发起的页面
        File pic = new File(eva.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(eva).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // Done once the backend holds an uploaded file and the first image slot shows its delete
        // icon.
        assertTrue(app.await(() -> !AppDriver.backend().files.isEmpty() && imgs.getChildAt(0).findViewById(app.id("detele_img")).getVisibility() == View.VISIBLE));
        // 再传一张, 点它的删除图标确认删掉: 提交时只剩第一张
        imgs.getChildAt(imgs.getChildCount() - 1).performClick();
        app.settle(200);
        tap("从相册选择");
        shadowOf(eva).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // Two images plus the add button make three children.
        assertTrue(app.await(() -> imgs.getChildCount() == 3 && imgs.getChildAt(0).findViewById(app.id("detele_img")).getVisibility() == View.VISIBLE));
        imgs.getChildAt(0).findViewById(app.id("detele_img")).performClick();
        assertEquals("确定要删除该图片", app.text("title"));
        app.click("dialog_two");
        // After the delete only the first image and the add button remain.
        assertEquals(2, imgs.getChildCount());
        app.click("commit");
        assertTrue(app.await(() -> !(app.current() instanceof EvaluationListActivity)));
        assertEquals("评价成功", toast());
        // Evaluating moves the order to 5. The stored evaluation keeps ratings as decimal strings,
        // e.g. the 4f set on server_Rating is stored as "4.0".
        assertEquals("5/0", status(id));
        JsonObject e = AppDriver.backend().db.first("evaluations", "orderId", id);
        assertEquals("菜很新鲜", e.get("content").getAsString());
        assertEquals("3.5", e.get("goodsLv").getAsString());
        assertEquals("4.0", e.get("serviceLv").getAsString());
        assertEquals(1, e.getAsJsonArray("imgs").size());
    }
}
