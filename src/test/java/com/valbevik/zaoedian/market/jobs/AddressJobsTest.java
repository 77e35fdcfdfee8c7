/*
 * Drives the delivery-address screens end to end through AppDriver against the shared backend Db.
 * openPicker seeds one cart row and a second address for user 1, signs in, selects all on the cart
 * tab and settles to reach the order confirmation, then taps the address bar to open
 * AddressActivity. Each test starts there and checks two things: the visible rows, dialogs and
 * toasts, and the Db rows the app wrote. Row reads and edits made while the app may be loading are
 * taken under synchronized(db).
 */
package com.valbevik.zaoedian.market.jobs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.ui.address.AddressActivity;
import com.valbevik.zaoedian.market.ui.address.CityActivity;
import com.valbevik.zaoedian.market.ui.address.DistrictaActivity;
import com.valbevik.zaoedian.market.ui.address.EditAddsActivity;
import com.valbevik.zaoedian.market.ui.address.ProvinceActivity;
import com.valbevik.zaoedian.market.ui.confirm.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.valbevik.zaoedian.market.AppDriver.toast;

/** Picking, managing and editing delivery addresses, the location fix and the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * A fresh driver for each test, because JUnit builds a new instance per test method.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The backend's table store; rows inserted here are what the app's requests read back.
     */
    private final Db db = AppDriver.backend().db;

    /** 购物车里有一件商品, 结算到确认订单页, 点地址栏进选择收货地址 (种子地址 901 默认, 另加 902) */
    private void openPicker() {
        // The cart needs at least one row, or there is nothing for select-all and settle to check
        // out on the way to the confirmation page.
        db.insert("carts", Db.obj("userId", "1", "userShopId", "501", "shopId", "101", "goodsId", "1001", "number", "2"));
        db.insert("addresses", Db.obj("id", "902", "userId", "1", "consignee", "王五", "tel", "13700000000", "provinceName", "北京市",
                "cityName", "北京市", "districtName", "海淀区", "provinceId", "110000", "cityId", "110100", "districtId", "110108",
                "address", "中关村大街1号", "defaultFlag", "0"));
        // Child 3 of the bottom bar is the cart tab, as in CartJobsTest.
        app.signIn();
        ((ViewGroup) app.view("bottomBar")).getChildAt(3).performClick();
        app.settle(1000);
        // tv_radio selects every cart line and tv_btn_ok settles them.
        app.click("tv_radio").click("tv_btn_ok");
        // await polls until the given activity is in front; the settle that follows lets its
        // asynchronous loads fill the views.
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        app.settle(800);
        app.click("ll_adds");
        assertTrue(app.await(() -> app.current() instanceof AddressActivity));
        app.settle(800);
    }

    /**
     * The address list on AddressActivity.
     */
    private ListView list() {
        return app.view("xlistview");
    }

    /**
     * Settles briefly so pending adapter changes are laid out. getChildAt counts visible children
     * only, so i is a screen position, which matches the list index only while the list is
     * unscrolled.
     */
    private View row(int i) {
        app.settle(100);
        return list().getChildAt(i);
    }

    private String text(int row, String id) {
        return ((TextView) row(row).findViewById(app.id(id))).getText().toString();
    }

    /**
     * Fires the toolbar's right_btn item as a tap would. On AddressActivity it opens a blank
     * editor, and on EditAddsActivity it saves.
     */
    private void menu() {
        ((Toolbar) app.view("toolbar")).getMenu().performIdentifierAction(R.id.right_btn, 0);
        app.settle(800);
    }


    /**
     * Reads the stored default flag of an address, "1" or "0" as seeded, under the db lock.
     */
    private String flag(String id) {
        synchronized (db) {
            return Db.s(db.get("addresses", id), "defaultFlag");
        }
    }

    /** 地区列表里点这一项 */
    private void pick(String name) {
        // Only rows currently laid out are searched, so a region below the screen is reported as
        // missing. The failure message carries the whole view tree.
        ListView lv = app.view("listview");
        for (int i = 0; i < lv.getChildCount(); i++)
            if (((TextView) lv.getChildAt(i).findViewById(app.id("tv_title"))).getText().toString().equals(name)) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                app.settle(800);
                return;
            }
        throw new AssertionError("no " + name + "\n" + app.tree());
    }

    @Test
    public void pickADeliveryAddressForTheOrder() {
        openPicker();
        assertEquals("选择收货地址", app.text("tool_title"));
        // The seeded default 901 sits at row 0 with the default badge; 902 follows without it.
        assertEquals(2, list().getCount());
        assertEquals("建国路88号", text(0, "addr_text"));
        assertEquals(View.VISIBLE, row(0).findViewById(app.id("tv_default")).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(app.id("tv_default")).getVisibility());
        // Tapping a row returns that address to the confirmation page.
        list().performItemClick(row(1), 1, 1);
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        assertEquals("王五", app.text("person"));
        assertEquals("中关村大街1号", app.text("location"));
        // 再进来不选, 返回时带回当前地址 (按列表里的最新内容)
        synchronized (db) {
            // Changed directly in the Db to show that backing out of the list re-reads the address
            // rather than reusing the copy held by the confirmation page.
            db.get("addresses", "902").addProperty("address", "中关村大街2号");
        }
        app.click("ll_adds");
        assertTrue(app.await(() -> app.current() instanceof AddressActivity));
        app.settle(800);
        app.back();
        assertTrue(app.await(() -> app.current() instanceof ConfirmOrderActivity));
        assertEquals("中关村大街2号", app.text("location"));
    }

    @Test
    public void setADefaultAddressAndDeleteAddresses() {
        openPicker();
        // After 902 becomes the default the list is reordered so the default comes first. That
        // puts 902 at row 0 and 901 at row 1.
        row(1).findViewById(app.id("rb_def")).performClick();
        assertTrue(app.await(() -> "设置成功".equals(toast())));
        app.settle(800);
        assertEquals("1", flag("902"));
        assertEquals("0", flag("901"));
        assertEquals("中关村大街1号", text(0, "addr_text"));
        assertEquals(View.VISIBLE, row(0).findViewById(app.id("tv_default")).getVisibility());
        // Row 1 is now 901, which is why the Db check below expects 901 to be gone.
        row(1).findViewById(app.id("detele_addr")).performClick();
        app.settle(300);
        assertEquals("确定删除该地址吗？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> "删除成功".equals(toast())));
        app.settle(800);
        assertEquals(1, list().getCount());
        assertEquals(null, db.get("addresses", "901"));
        // Removing the last address empties the list and shows the tv_null placeholder.
        row(0).findViewById(app.id("detele_addr")).performClick();
        app.settle(300);
        app.click("dialog_two");
        app.settle(800);
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, app.view("tv_null").getVisibility());
        assertEquals("暂无收货地址", app.text("tv_null"));
    }

    @Test
    public void editAnAddressWithValidation() {
        openPicker();
        row(1).findViewById(app.id("edit_addr")).performClick();
        assertTrue(app.await(() -> app.current() instanceof EditAddsActivity));
        app.settle(500);
        assertEquals("编辑收货地址", app.text("tool_title"));
        assertEquals("王五", app.text("add_name"));
        assertEquals("北京市北京市海淀区", app.text("add_city"));
        // Each case is field, bad value, expected toast. The field is restored after its case so
        // the next save fails only on its own check.
        String[][] cases = {{"add_name", "", "请输入收货人"}, {"add_phone", "", "请输入联系电话"}, {"add_phone", "12345", "请输入正确的手机号"},
                {"detaila_adds", "", "请输入详细地址"}};
        for (String[] c : cases) {
            String before = app.text(c[0]);
            app.type(c[0], c[1]);
            menu();
            assertEquals(c[2], toast());
            assertTrue(app.current() instanceof EditAddsActivity);
            app.type(c[0], before);
        }
        // A valid save returns to the list. The user still has 2 addresses, so the edit updated
        // 902 in place rather than adding a row.
        app.type("add_phone", "13711112222").type("detaila_adds", "中关村大街27号");
        menu();
        assertTrue(app.await(() -> app.current() instanceof AddressActivity));
        assertEquals("保存成功", toast());
        app.settle(800);
        assertEquals("中关村大街27号", text(1, "addr_text"));
        JsonObject a = db.get("addresses", "902");
        assertEquals("13711112222", a.get("tel").getAsString());
        assertEquals(2, db.where("addresses", "userId", "1").size());
    }

    @Test
    public void fillTheDetailFromTheLocationFix() {
        openPicker();
        menu();
        assertTrue(app.await(() -> app.current() instanceof EditAddsActivity));
        // With no baidu.location.* system properties set, the fix fails and the user is told to
        // type the address.
        app.click("add_location");
        assertEquals("定位失败，请手动输入地址", toast());
        System.setProperty("baidu.location.lat", "39.99");
        System.setProperty("baidu.location.lng", "116.47");
        System.setProperty("baidu.location.street", "望京街");
        System.setProperty("baidu.location.streetNumber", "10号");
        try {
            app.click("add_location");
        } finally {
            // Cleared in finally so later tests in the same JVM start without a location fix
            // again.
            for (String k : new String[]{"lat", "lng", "street", "streetNumber"}) System.clearProperty("baidu.location." + k);
        }
        assertEquals("望京街10号", app.text("detaila_adds"));
    }

    @Test
    public void addAnAddressPickingProvinceCityAndDistrict() {
        openPicker();
        menu();
        assertTrue(app.await(() -> app.current() instanceof EditAddsActivity));
        assertEquals("新增收货地址", app.text("tool_title"));
        // Name, phone and detail are valid, so the only failing check left is the missing region.
        app.type("add_name", "赵六").type("add_phone", "13600000000").type("detaila_adds", "天河路1号");
        menu();
        assertEquals("请选择所在地区", toast());
        app.click("add_city");
        assertTrue(app.await(() -> app.current() instanceof ProvinceActivity));
        app.settle(500);
        assertEquals("选择省份", app.text("tool_title"));
        // Each pick opens the next level, and the city page is titled with the chosen province.
        pick("广东省");
        assertTrue(app.current() instanceof CityActivity);
        assertEquals("广东省", app.text("tool_title"));
        pick("广州市");
        assertTrue(app.current() instanceof DistrictaActivity);
        pick("天河区");
        assertTrue(app.await(() -> app.current() instanceof EditAddsActivity));
        assertEquals("广东省广州市天河区", app.text("add_city"));
        // 没有下级区县的城市: 区县页一拿到空列表就带着省市返回
        synchronized (db) {
            // A city with no district rows under it, so the district page gets an empty list.
            db.insert("regions", Db.obj("id", "440400", "parentId", "440000", "keyName", "珠海市"));
        }
        app.click("add_city");
        assertTrue(app.await(() -> app.current() instanceof ProvinceActivity));
        app.settle(500);
        pick("广东省");
        pick("珠海市");
        assertTrue(app.await(() -> app.current() instanceof EditAddsActivity));
        assertEquals("广东省珠海市", app.text("add_city"));
        menu();
        assertTrue(app.await(() -> app.current() instanceof AddressActivity));
        app.settle(800);
        // 901, 902 and the new address. cityId 440400 shows that the second region pick replaced
        // the first.
        assertEquals(3, list().getCount());
        List<JsonObject> mine = db.where("addresses", "consignee", "赵六");
        assertEquals(1, mine.size());
        assertEquals("440400", mine.get(0).get("cityId").getAsString());
        assertEquals("天河路1号", mine.get(0).get("address").getAsString());
    }
}
