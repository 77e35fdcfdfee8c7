/*
 * Robolectric tests that drive the company's shop screens through AppDriver and check both what
 * the screens show and the shop rows the backend stores. Each test builds its own AppDriver and
 * goes from the shop list to the add/edit form. Where needed it also opens the map or the staff
 * picker, then reads the saved row back with dbRow. The map screen takes its location from the
 * baidu.location.* system properties: openMapAtWangjing sets them and the @After method clears
 * them. Dialog pickers are driven by pick, which finds every NumberPicker in the latest dialog.
 */
package com.valbevik.zaoedian.market.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.admin.StaffListActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrMine;
import com.valbevik.zaoedian.market.ui.map.BaiDuMapActivity;
import com.valbevik.zaoedian.market.ui.shop.AddSubShopActivity;
import com.valbevik.zaoedian.market.ui.shop.SubShopListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Db;

import static com.valbevik.zaoedian.market.jobs.MineJobsTest.clickText;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbInsert;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.grid;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.longPressRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.mineTab;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.pickPhoto;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.pickRegion;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.row;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.rows;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.s;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.search;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.tapRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.texts;
import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The company's shops: list, search, delete, add and edit, position on the map. */
@RunWith(RobolectricTestRunner.class)
public class SubShopJobsTest {

    /**
     * Runs after every test, including failed ones, so the four properties set by
     * openMapAtWangjing cannot give a later test in the same JVM a location;
     * mapDoneWaitsForAddress expects to have none.
     */
    @After
    public void noFix() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.street");
        System.clearProperty("baidu.location.streetNumber");
    }

    /** Sets the wheels of the showing picker and taps 确定. */
    private static void pick(AppDriver app, int... values) {
        // Wheels are collected depth first in view-tree order, so values[0] goes to the first
        // wheel found. Passing fewer values leaves the remaining wheels as they were; passing more
        // values than there are wheels throws IndexOutOfBoundsException.
        List<NumberPicker> wheels = new ArrayList<>();
        // Only the most recently shown dialog is searched, so the picker must already be open when
        // pick is called.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        clickText(app, "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup; the else keeps its inner views from being walked,
        // so only whole pickers are collected.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** 门店管理 lists the company's shops; search; a long press deletes one. */
    @Test
    public void myShopsListSearchAndDelete() {
        AppDriver app = new AppDriver();
        // Adds a second shop to company 301. The list is then expected to show two rows, the shop
        // already in the backend plus this one, and the search narrows it to this one.
        dbInsert("shops", Db.obj("id", "502", "gys", "0", "shopName", "朝阳门店", "companyId", "301", "userId", "1", "userIds", "",
                "contactPerson", "小赵", "contactPhone", "13700000002", "address", "朝阳路2号", "businessFlag", "1"));
        FrMine fr = mineTab(app);
        // The mine-tab entry is labelled 店铺管理 while the screen it opens is titled 门店管理, which the
        // next lines check.
        assertTrue(grid(app, fr, "店铺管理") instanceof SubShopListActivity);
        assertTrue(app.await(() -> rows(app) == 2));
        assertEquals("门店管理", app.text("tool_title"));
        search(app, "et_Seek", "朝阳");
        // The wait checks both the count and the remaining row's text, so an unfiltered list of
        // one would not pass.
        assertTrue(app.await(() -> rows(app) == 1 && texts(row(app, 0)).contains("朝阳门店")));
        longPressRow(app, 0);
        assertEquals("是否删除当前店铺？", app.text("title"));
        // dialog_two confirms the delete; the list must empty and the backend row for 502 must be
        // gone, not only the view.
        app.click("dialog_two");
        assertTrue(app.await(() -> rows(app) == 0));
        assertEquals("删除成功", toast());
        assertNull(dbRow("shops", "id", "502"));
    }

    /** A new shop with logo, hours, region, map position, nature, staff and closed switch. */
    @Test
    public void addShopWithAllFields() throws Exception {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(SubShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubShopListActivity.class).putExtra("_type", 0));
        app.click("img_add");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertEquals("新增门店", app.text("tool_title"));
        // An empty form is refused on the name first, before any other field is checked.
        app.click("tv_save");
        assertEquals("请输入门店名称", toast());
        app.type("et_name", "望京门店").type("et_principal", "小钱").type("et_principalTel", "13700000003");
        app.click("tv_selOpeningHours");
        // Start wheel 40 and end wheel 16 put the end before the start, which must be refused with
        // a toast. The swapped pair below shows that 16 gives 08:00:00 and 40 gives 20:00:00.
        pick(app, 40, 16);
        assertEquals("营业结束时间不能早于开始时间", toast());
        app.click("tv_selOpeningHours");
        pick(app, 16, 40);
        assertEquals("08:00:00至20:00:00营业", app.text("tv_selOpeningHours"));
        app.click("tv_area");
        pickRegion(app);
        assertFalse(app.text("tv_area").isEmpty());
        // The location is 40.0,116.47, but the map is then moved to 40.01,116.48. The lat/lng
        // saved below are the moved centre, while tv_site still starts with the street and number
        // of the location. settle lets the new map status apply before done is tapped.
        openMapAtWangjing(app);
        ((MapView) app.view("map")).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(40.01, 116.48))); // the map is moved
        app.settle(300);
        // tool_right is the map's done button; it returns to the form carrying the chosen
        // position.
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertTrue(app.text("tv_site").startsWith("望京街9号"));
        app.click("tv_selNature");
        // Only the first wheel of the nature picker is set.
        pick(app, 1);
        assertFalse(app.text("tv_selNature").isEmpty());
        app.click("tv_selStaff");
        assertTrue(app.await(() -> app.current() instanceof StaffListActivity && rows(app) == 1));
        assertEquals("选择员工", app.text("tool_title"));
        // Confirming with no staff chosen is refused; tapping the row selects it and the second
        // confirm returns to the form.
        app.click("tv_affirm");
        assertEquals("请先选择管理员工！", toast());
        tapRow(app, 0);
        app.click("tv_affirm");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertEquals("共选择1个员工", app.text("tv_selStaff"));
        ((Switch) app.view("se_operatingStatus")).setChecked(false);
        pickPhoto(app, "iv_icon");
        app.click("tv_save");
        // After saving, the list reloads with two rows: the existing shop and the new one.
        assertTrue(app.await(() -> app.current() instanceof SubShopListActivity && rows(app) == 2));
        assertEquals("店铺新增成功", toast());
        JsonObject sh = dbRow("shops", "shopName", "望京门店");
        // companyId has no field on the form, yet must be saved as 301.
        assertEquals("301", s(sh, "companyId"));
        assertEquals("小钱", s(sh, "contactPerson"));
        assertEquals("08:00:00", s(sh, "businessStartTime"));
        assertEquals("20:00:00", s(sh, "businessEndTime"));
        // userIds holds the single staff member picked.
        assertEquals("1", s(sh, "userIds"));
        assertEquals("40.01", s(sh, "lat"));
        assertEquals("116.48", s(sh, "lng"));
        assertFalse(s(sh, "provinceId").isEmpty());
        assertFalse(s(sh, "shopAttrId").isEmpty());
        assertEquals("0", s(sh, "businessFlag"));
        // The logo path shows the photo picked by pickPhoto was uploaded and its address saved
        // with the shop.
        assertTrue(s(sh, "logoUrl").contains("/files/up"));
    }

    /** Sets the location fix to 望京街9号 (40.0, 116.47) and opens the map from the position row. */
    private static void openMapAtWangjing(AppDriver app) {
        // street and streetNumber together give the 望京街9号 that the form's tv_site is later
        // expected to start with.
        System.setProperty("baidu.location.lat", "40.0");
        System.setProperty("baidu.location.lng", "116.47");
        System.setProperty("baidu.location.street", "望京街");
        System.setProperty("baidu.location.streetNumber", "9号");
        app.click("tv_site");
        assertTrue(app.await(() -> app.current() instanceof BaiDuMapActivity));
        // Gives the map time to take in the location before the caller moves or confirms it.
        app.settle(500);
    }

    /** A shop added without choosing staff reopens with 0 staff. */
    @Test
    public void shopAddedWithoutStaffReopensWithNone() {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(SubShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubShopListActivity.class).putExtra("_type", 0));
        app.click("img_add");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        app.type("et_name", "望京门店").type("et_principal", "小钱").type("et_principalTel", "13700000003");
        app.click("tv_selOpeningHours");
        pick(app, 16, 40);
        app.click("tv_area");
        pickRegion(app);
        // The form is filled like addShopWithAllFields, but tv_selStaff is never opened.
        openMapAtWangjing(app);
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        app.click("tv_selNature");
        pick(app, 1);
        app.click("tv_save"); // 没选员工
        assertTrue(app.await(() -> app.current() instanceof SubShopListActivity && rows(app) == 2));
        // Row 1 is the new shop; row 0 is the one already in the backend.
        tapRow(app, 1);
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertEquals("望京门店", app.text("et_name"));
        // The reopened form must count zero staff rather than fail on the empty staff list.
        assertEquals("共选择0个员工", app.text("tv_selStaff"));
    }

    /** A row opens the shop filled in; saving keeps what was not changed. */
    @Test
    public void editShopKeepsUnchangedFields() {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(SubShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubShopListActivity.class).putExtra("_type", 0));
        // The list must start with exactly one shop, the one opened below.
        assertTrue(app.await(() -> rows(app) == 1));
        tapRow(app, 0);
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertEquals("编辑门店信息", app.text("tool_title"));
        assertEquals("测试门店", app.text("et_name"));
        assertEquals("共选择1个员工", app.text("tv_selStaff"));
        // The stored shop is closed, so the switch opens unchecked.
        assertFalse(((Switch) app.view("se_operatingStatus")).isChecked());
        // Only the name changes. The checks below show the other stored fields survive the save,
        // including the start time in its stored "08:00" form rather than the "08:00:00" a fresh
        // pick writes.
        app.type("et_name", "测试总店").click("tv_save");
        assertTrue(app.await(() -> app.current() instanceof SubShopListActivity));
        assertEquals("店铺编辑成功", toast());
        JsonObject sh = dbRow("shops", "id", "501");
        assertEquals("测试总店", s(sh, "shopName"));
        assertEquals("08:00", s(sh, "businessStartTime"));
        assertEquals("0", s(sh, "businessFlag"));
        assertEquals("611", s(sh, "shopAttrId"));
    }

    /** Without a position fix, 完成 waits (a toast) and stays on the map. */
    @Test
    public void mapDoneWaitsForAddress() {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(BaiDuMapActivity.class);
        app.settle(300);
        // No location properties are set, so the map has no address yet; done must show the
        // waiting toast and leave the map as the current screen.
        app.click("tool_right");
        assertEquals("正在确定位置,请稍后...", toast());
        assertTrue(app.current() instanceof BaiDuMapActivity);
    }
}
