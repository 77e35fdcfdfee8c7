/*
 * Robolectric tests for a company's staff and posts, driven through AppDriver and the static
 * helpers of MineJobsTest for database rows, list rows, dialogs, searching and photo picking. They
 * cover listing, searching, deleting, adding and editing staff, and adding, renaming, searching
 * and deleting posts. A test that needs a second staff member inserts one with addStaff before the
 * list is opened. Every result is checked both on screen and in the backend's users, jobs and
 * uploads tables.
 */
package com.valbevik.zaoedian.market.jobs;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.admin.AddStaffActivity;
import com.valbevik.zaoedian.market.ui.admin.PostListActivity;
import com.valbevik.zaoedian.market.ui.admin.PostManageActivity;
import com.valbevik.zaoedian.market.ui.admin.StaffListActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrMine;
import com.valbevik.zaoedian.market.ui.shop.SubShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbInsert;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dialogEdit;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.grid;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.longPressRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.mineTab;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.pickPhoto;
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

/** Staff and posts of the user's company. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    /**
     * Inserts user 8 into company 301 with job 402 and shop 501, which gives the staff list a
     * second row; call it before opening the list.
     */
    private static void addStaff() {
        dbInsert("users", Db.obj("id", "8", "userId", "8", "userName", "13700000008", "password", "123456", "phone", "13700000008",
                "nickName", "李四", "companyId", "301", "companyName", "测试餐饮有限公司", "jobId", "402", "shopIds", "501"));
    }

    /** 员工管理 lists the company's staff with post, phone and shops; the search narrows it. */
    @Test
    public void listAndSearchStaff() {
        AppDriver app = new AppDriver();
        addStaff();
        FrMine fr = mineTab(app);
        assertTrue(grid(app, fr, "员工管理") instanceof StaffListActivity);
        // The list has two rows once user 8 has been added.
        assertTrue(app.await(() -> rows(app) == 2));
        assertEquals("员工管理", app.text("tool_title"));
        String second = texts(row(app, 1));
        // The user row stores only jobId 402 and shopIds 501, yet the list shows the post and shop
        // names, so the screen looks them up.
        assertTrue(second, second.contains("李四") && second.contains("(采购员)") && second.contains("手机号：13700000008") && second.contains("测试门店"));
        search(app, "et_Seek", "李四");
        assertTrue(app.await(() -> rows(app) == 1 && texts(row(app, 0)).contains("李四")));
        search(app, "et_Seek", "王五");
        // A name with no match empties the list completely.
        assertTrue(app.await(() -> rows(app) == 0));
    }

    /** A long press offers to delete the staff member; confirming removes them from the company. */
    @Test
    public void deleteStaffMember() {
        AppDriver app = new AppDriver();
        addStaff();
        app.signIn();
        app.start(StaffListActivity.class);
        assertTrue(app.await(() -> rows(app) == 2));
        // Row 1 is the member added by addStaff.
        longPressRow(app, 1);
        assertEquals("是否删除当前员工？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> rows(app) == 1));
        assertEquals("删除成功", toast());
        // Deleting clears the member's companyId; the users row itself stays and can still be
        // found.
        assertEquals("", s(dbRow("users", "id", "8"), "companyId"));
    }

    /** A new staff member with avatar, number, name, phone, password, post and shop. */
    @Test
    public void addStaffPickingPostAndShop() throws Exception {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(StaffListActivity.class);
        app.click("img_add");
        assertTrue(app.await(() -> app.current() instanceof AddStaffActivity));
        // Checks run in order, so with an empty form the first toast is about the staff number;
        // once the text fields are filled, the missing post is reported next.
        app.click("tv_save");
        assertEquals("请输入工号", toast());
        app.type("et_number", "007").type("et_name", "王五").type("et_tel", "13700000007").type("et_password", "654321");
        app.click("tv_save");
        assertEquals("请选择职位", toast());
        app.click("tv_sel_post");
        // The post picker lists the company's two posts; row 1 is the post with jobId 402, checked
        // below.
        assertTrue(app.await(() -> app.current() instanceof PostListActivity && rows(app) == 2));
        assertEquals("选择岗位", app.text("tool_title"));
        tapRow(app, 1);
        assertTrue(app.await(() -> app.current() instanceof AddStaffActivity));
        assertEquals("采购员", app.text("tv_sel_post"));
        app.click("tv_selShop");
        assertTrue(app.await(() -> app.current() instanceof SubShopListActivity && rows(app) == 1));
        // Confirming before any shop is chosen is refused with a toast and the picker stays open.
        app.click("tv_affirm");
        assertEquals("请先选择想要合作的门店！", toast());
        tapRow(app, 0);
        app.click("tv_affirm");
        assertTrue(app.await(() -> app.current() instanceof AddStaffActivity));
        assertEquals("共选择1个门店", app.text("tv_selShop"));
        // pickPhoto returns the upload's id, which is used to check that the avatar holds that
        // upload's fileUrl.
        String picId = pickPhoto(app, "iv_icon");
        app.click("tv_save");
        // After saving, the list again shows two rows.
        assertTrue(app.await(() -> app.current() instanceof StaffListActivity && rows(app) == 2));
        assertEquals("保存成功", toast());
        // The new member has no known id, so the row is found by phone.
        JsonObject u = dbRow("users", "phone", "13700000007");
        assertEquals("301", s(u, "companyId"));
        assertEquals("王五", s(u, "nickName"));
        assertEquals("007", s(u, "userNo"));
        assertEquals("654321", s(u, "password"));
        assertEquals("402", s(u, "jobId"));
        assertEquals("501", s(u, "shopIds"));
        assertEquals(s(dbRow("uploads", "id", picId), "fileUrl"), s(u, "avatore"));
    }

    /** A row opens the form filled in, the phone locked; saving says 编辑成功. */
    @Test
    public void editStaffMember() {
        AppDriver app = new AppDriver();
        addStaff();
        app.signIn();
        app.start(StaffListActivity.class);
        assertTrue(app.await(() -> rows(app) == 2));
        tapRow(app, 1);
        assertTrue(app.await(() -> app.current() instanceof AddStaffActivity));
        assertEquals("编辑员工", app.text("tool_title"));
        assertEquals("李四", app.text("et_name"));
        assertEquals("采购员", app.text("tv_sel_post"));
        // The phone field is disabled when editing; the phone checked at the end stays as it was.
        assertFalse(app.view("et_tel").isEnabled());
        app.type("et_name", "李四海").type("et_number", "008").click("tv_selShop");
        tapRow(app, 0);
        app.click("tv_affirm");
        app.click("tv_save");
        assertTrue(app.await(() -> app.current() instanceof StaffListActivity));
        assertEquals("编辑成功", toast());
        assertEquals("李四海", s(dbRow("users", "id", "8"), "nickName"));
        assertEquals("13700000008", s(dbRow("users", "id", "8"), "phone"));
    }

    /** 岗位管理 lists posts; add, rename and delete through the dialogs; search by name. */
    @Test
    public void managePosts() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        assertTrue(grid(app, fr, "岗位管理") instanceof PostListActivity);
        assertTrue(app.await(() -> rows(app) == 2));
        assertEquals("岗位列表", app.text("tool_title"));
        app.click("img_add");
        // Confirming with an empty name leaves the input dialog open.
        assertEquals("请输入岗位名称", app.text("title"));
        app.click("dialog_two");
        assertEquals("请输入岗位名称", app.text("title"));
        dialogEdit().setText("收银员");
        app.click("dialog_two");
        assertTrue(app.await(() -> rows(app) == 3));
        // The new post is stored under company 301.
        assertEquals("收银员", s(dbRow("jobs", "companyId", "301", "jobName", "收银员"), "jobName"));
        tapRow(app, 2);
        assertEquals("编辑岗位名称", app.text("title"));
        assertEquals("收银员", dialogEdit().getText().toString());
        dialogEdit().setText("收银主管");
        app.click("dialog_two");
        assertTrue(app.await(() -> texts(row(app, 2)).contains("收银主管")));
        // The count stays at three, so renaming updates the existing row instead of adding one.
        assertEquals(3, MineJobsTest.dbRows("jobs", "companyId", "301").size());
        search(app, "et_Seek", "主管");
        assertTrue(app.await(() -> rows(app) == 1));
        longPressRow(app, 0);
        assertEquals("是否删除当前岗位？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> rows(app) == 0));
        assertEquals("删除成功", toast());
        // Deleting a post removes its jobs row entirely.
        assertNull(dbRow("jobs", "jobName", "收银主管"));
    }

    /** PostManageActivity (started by no code) opens as an empty search list and closes on back. */
    @Test
    public void postManageScreenIsEmpty() {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(PostManageActivity.class);
        assertTrue(app.view("et_Seek").isShown());
        // No adapter is ever set on this screen's list.
        assertNull(MineJobsTest.list(app).getAdapter());
        app.back();
        assertFalse(app.current() instanceof PostManageActivity);
    }
}
