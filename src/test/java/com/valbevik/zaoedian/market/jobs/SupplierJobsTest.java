/*
 * Robolectric tests of the company's supplier side: the partner-supplier list, linking the
 * company's shops to a newly found supplier, and posting a demand for a new product. They reuse
 * the MineJobsTest helpers to move between screens and read the backend. Each one checks both the
 * screens and the relations or demands rows kept there. SupplierListActivity appears in three
 * roles — partner list, search for new suppliers (_type 2) and supplier picker for a demand — and
 * each test checks the title or behaviour of its role.
 */
package com.valbevik.zaoedian.market.jobs;

import com.google.gson.JsonObject;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.demand.NewDemandActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrMine;
import com.valbevik.zaoedian.market.ui.shop.SubShopListActivity;
import com.valbevik.zaoedian.market.ui.supplier.SupplierDetailsActivity;
import com.valbevik.zaoedian.market.ui.supplier.SupplierListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbRow;
import static com.valbevik.zaoedian.market.jobs.MineJobsTest.dbRows;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Partner suppliers, finding new ones, a supplier's page, picking one, new-product demands. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {

    /** 合作供应商 lists the company's partners; search; a long press ends a partnership. */
    @Test
    public void partnerSuppliersListSearchAndRemove() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        assertTrue(grid(app, fr, "合作供应商") instanceof SupplierListActivity);
        // Two partner suppliers are expected before the search.
        assertTrue(app.await(() -> rows(app) == 2));
        assertTrue(texts(row(app, 0)).contains("张记蔬菜批发"));
        search(app, "et_Seek", "老李");
        assertTrue(app.await(() -> rows(app) == 1 && texts(row(app, 0)).contains("老李肉禽蛋")));
        longPressRow(app, 0);
        assertEquals("是否解除供应合作关系？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> rows(app) == 0));
        assertEquals("删除成功", toast());
        // Ending the partnership removes the relation to supplier shop 102 but must leave exactly
        // one other relation in place.
        assertNull(dbRow("relations", "gysShopId", "102"));
        assertEquals(1, dbRows("relations").size());
    }

    /** A new supplier's page; link all my shops; unlink one. */
    @Test
    public void findNewSupplierLinkAndUnlinkShops() {
        AppDriver app = new AppDriver();
        app.signIn();
        app.start(SupplierListActivity.class);
        app.click("img_add");
        // img_add opens another SupplierListActivity, so the wait also checks that its _type extra
        // is 2; the partner list underneath has the same class and would otherwise pass.
        assertTrue(app.await(() -> app.current() instanceof SupplierListActivity && app.current().getIntent().getIntExtra("_type", 0) == 2));
        assertEquals("新增合作门店", app.text("tool_title"));
        assertTrue(app.await(() -> rows(app) == 1 && texts(row(app, 0)).contains("海丰水产")));
        tapRow(app, 0);
        assertTrue(app.await(() -> app.current() instanceof SupplierDetailsActivity && "海丰水产".equals(app.text("tv_comName"))));
        // A new supplier starts with no linked shops, in both the counter and the list.
        assertEquals("0", app.text("tv_num"));
        assertEquals(0, rows(app));
        app.click("tv_addNew");
        // tv_addNew opens the shop list as a picker, expected to show the company's single shop.
        assertTrue(app.await(() -> app.current() instanceof SubShopListActivity && rows(app) == 1));
        // tv_checkAll selects every listed shop and tv_affirm returns to the supplier page with
        // them.
        app.click("tv_checkAll").click("tv_affirm");
        assertTrue(app.await(() -> app.current() instanceof SupplierDetailsActivity && rows(app) == 1));
        assertEquals("添加成功", toast());
        assertEquals("1", app.text("tv_num"));
        assertTrue(texts(row(app, 0)).contains("测试门店"));
        // The link is stored as a relation from supplier shop 103 to the company's shop 501.
        assertEquals("501", s(dbRow("relations", "gysShopId", "103"), "shopId"));
        longPressRow(app, 0);
        assertEquals("是否去除店铺关联？", app.text("title"));
        app.click("dialog_two");
        // The counter and the list must both drop back to zero after the unlink.
        assertTrue(app.await(() -> rows(app) == 0 && "0".equals(app.text("tv_num"))));
        assertEquals("删除成功", toast());
        assertNull(dbRow("relations", "gysShopId", "103"));
    }

    /** A demand for a new product names a picked supplier, a remark and a photo. */
    @Test
    public void postNewProductDemandWithPhoto() throws Exception {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        assertTrue(grid(app, fr, "新品需求") instanceof NewDemandActivity);
        app.click("tv_submit");
        // With nothing filled, the supplier is the first field checked.
        assertEquals("请选择门店", toast());
        app.click("tv_selShop");
        assertTrue(app.await(() -> app.current() instanceof SupplierListActivity && rows(app) == 2));
        assertEquals("选择供应商", app.text("tool_title"));
        // The second supplier is picked; its shop id 102 is what the saved demand must record
        // below.
        tapRow(app, 1);
        assertTrue(app.await(() -> app.current() instanceof NewDemandActivity));
        assertEquals("老李肉禽蛋", app.text("tv_selShop"));
        app.click("tv_submit");
        assertEquals("请输入需求商品名称", toast());
        // pickPhoto returns the uploaded picture's id, which must become the first picList entry
        // of the saved demand.
        String picId = pickPhoto(app, "iv_icon");
        app.type("et_name", "土鸡蛋").type("et_remark", "要散养的").click("tv_submit");
        // A successful submit returns to MainActivity.
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertEquals("需求反馈成功", toast());
        JsonObject d = dbRow("demands", "name", "土鸡蛋");
        assertEquals("102", s(d, "shopId"));
        assertEquals("1", s(d, "userId"));
        assertEquals("要散养的", s(d, "remark"));
        assertEquals(picId, d.getAsJsonArray("picList").get(0).getAsJsonObject().get("picId").getAsString());
    }
}
