/*
 * Exercises the 我的 tab and the screens it opens, and keeps package-level static helpers that other
 * job tests can call. The helpers find the tab's FrMine fragment, look up views only inside that
 * fragment, bind RecyclerView rows by hand so clicks reach the adapter's listeners, walk view
 * trees for texts, edit boxes and clickable labels, and fake gallery and crop results for photo
 * upload. Backend rows are read and written under a lock on the backend Db object. Each test
 * builds its own AppDriver, often seeds rows first, signs in, drives the UI, then checks both the
 * screen and the stored rows.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.Microphone;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.PhotoActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.BadgeView;
import com.valbevik.zaoedian.market.ui.admin.PostListActivity;
import com.valbevik.zaoedian.market.ui.admin.StaffListActivity;
import com.valbevik.zaoedian.market.ui.collcetion.CollectionActivity;
import com.valbevik.zaoedian.market.ui.collcetion.ShaekShopActivity;
import com.valbevik.zaoedian.market.ui.collcetion.VoiceShopActivity;
import com.valbevik.zaoedian.market.ui.demand.NewDemandActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.main.fr.FrMine;
import com.valbevik.zaoedian.market.ui.mine.CompanyListActivity;
import com.valbevik.zaoedian.market.ui.mine.StoreInActivity;
import com.valbevik.zaoedian.market.ui.mine.UserInfoActivity;
import com.valbevik.zaoedian.market.ui.order.OrderListActivity;
import com.valbevik.zaoedian.market.ui.pay.InputPayActivity;
import com.valbevik.zaoedian.market.ui.shop.SubShopListActivity;
import com.valbevik.zaoedian.market.ui.supplier.SupplierListActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Db;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, its entries, the profile, joining a company and settling in. Helpers here serve the other admin job tests too. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    // ---- helpers (shared with StaffJobsTest, SupplierJobsTest, SubShopJobsTest) ----

    /** Signs in and opens the 我的 tab. */
    static FrMine mineTab(AppDriver app) {
        // Sign-in comes first because openMine reads the bottom bar of the screen that follows it.
        app.signIn();
        return openMine(app);
    }

    static FrMine openMine(AppDriver app) {
        ((ViewGroup) app.view("bottomBar")).getChildAt(4).performClick();
        app.settle(800);
        // The tab is found by its type among MainActivity's fragments. An AssertionError is thrown
        // when none is an FrMine, so the test fails at this point and not later on a null.
        for (Fragment f : ((MainActivity) app.current()).getSupportFragmentManager().getFragments())
            if (f instanceof FrMine) return (FrMine) f;
        throw new AssertionError("no FrMine");
    }

    /** A view of the tab (the hidden tabs hold views with the same ids). */
    static <V extends View> V in(AppDriver app, Fragment fr, String id) {
        // The lookup is limited to the fragment's own view, because the other tabs' views hold the
        // same ids and an activity-wide lookup could return one of them.
        return (V) fr.getView().findViewById(app.id(id));
    }

    /** Taps the grid entry with that title and returns the screen reached. */
    static Activity grid(AppDriver app, FrMine fr, String title) {
        // Titles are read by binding every adapter position in turn. The first entry whose text
        // equals the title is clicked, and whatever activity is then current is returned, which
        // may still be MainActivity.
        RecyclerView rv = in(app, fr, "recycler");
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = bound(rv, i);
            // Each bound grid item view is itself a TextView; the cast depends on that.
            if (((TextView) v).getText().toString().equals(title)) {
                v.performClick();
                app.settle(800);
                return app.current();
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    /** Row pos of the list as the adapter binds it (clicks go to the adapter's listeners). */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView rv, int pos) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A fresh ViewHolder is created and bound for the position, independent of what the
        // RecyclerView has laid out. This reaches rows beyond the visible area and runs the
        // listeners the adapter attaches in bind.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static void layout(View v) {
        // The 1080x6000 exact size gives a list enough height to lay out many rows at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    static RecyclerView list(AppDriver app) {
        // The list is found on the current activity and laid out before its adapter is read, so
        // callers see it after a layout pass.
        RecyclerView rv = app.current().findViewById(app.id("recycler"));
        layout(rv);
        return rv;
    }

    static int rows(AppDriver app) {
        return list(app).getAdapter().getItemCount();
    }

    static View row(AppDriver app, int pos) {
        return bound(list(app), pos);
    }


    static void tapRow(AppDriver app, int pos) {
        // Taps wait 800 ms and long presses 300 ms before the next step.
        row(app, pos).performClick();
        app.settle(800);
    }

    static void longPressRow(AppDriver app, int pos) {
        row(app, pos).performLongClick();
        app.settle(300);
    }

    /** All texts under a view, joined with "|". */
    static String texts(View v) {
        // A TextView yields its text with no separator, while a group appends "|" after every
        // child. Two TextViews "a" and "b" give "a|b|", and a nested group adds its own trailing
        // bar.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        return sb.toString();
    }

    /** Types in the search box and presses the keyboard's search key. */
    static void search(AppDriver app, String id, String text) {
        EditText e = app.view(id);
        // The text is set first and the search key is then sent straight to the EditText, as a
        // keyboard would.
        e.setText(text);
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(800);
    }

    /** Taps the view showing exactly that text, in the showing dialog or else on the screen. */
    static void clickText(AppDriver app, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is still showing is searched before the screen, so a label that also
        // appears behind the dialog is matched inside the dialog.
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(app.current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view showing " + text);
        v.performClick();
        app.settle(500);
    }

    private static View find(View v, String text) {
        // Invisible or gone views, together with all their children, are skipped, so only what is
        // shown can match. The search is depth-first and returns the first match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static EditText dialogEdit() {
        // Takes the first EditText, depth-first, in the most recent dialog's window.
        return firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** Taps row i of a ListView. */
    static void tapListRow(AppDriver app, String id, int i) {
        ListView lv = app.view(id);
        // The row view comes from the adapter's getView, and its position doubles as the item id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        app.settle(800);
    }

    /** Picks province/city/district: the first entry of each list. */
    static void pickRegion(AppDriver app) {
        // Three rounds for province, city and district. Each round waits until that level's list
        // has entries before tapping its first row.
        for (int step = 0; step < 3; step++) {
            app.await(() -> ((ListView) app.view("listview")).getAdapter().getCount() > 0);
            tapListRow(app, "listview", 0);
        }
        app.settle(500);
    }

    /** On a PhotoActivity: 头像 → 从相册选择 → a picture → crop → upload; returns the upload id. */
    static String pickPhoto(AppDriver app, String iconId) throws Exception {
        // The flow needs the current activity to be a PhotoActivity; the cast fails otherwise.
        PhotoActivity act = (PhotoActivity) app.current();
        app.click(iconId);
        clickText(app, "从相册选择");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 40x40 RGB image is written as a PNG so that both the picked file and the crop output
        // exist as real images.
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", picked);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        // Robolectric's receiveResult delivers a result only for a started intent equal to this
        // one, so the action, data URI and type must match what the activity requested.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop output file is filled before the crop result arrives, so the activity finds an
        // image to upload.
        ImageIO.write(img, "png", act.cropFile);
        Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(picked), "image/*");
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload id is set after the upload finishes, so the helper waits for coverId to be
        // non-null before returning it.
        assertTrue(app.await(() -> act.coverId != null));
        return act.coverId;
    }

    static JsonObject dbRow(String table, String... kv) {
        Db db = AppDriver.backend().db;
        // The read runs while holding the Db object's lock, so it cannot interleave with other
        // code that locks the same object.
        synchronized (db) {
            return db.first(table, kv);
        }
    }

    static List<JsonObject> dbRows(String table, String... kv) {
        Db db = AppDriver.backend().db;
        synchronized (db) {
            return db.where(table, kv);
        }
    }

    static void dbInsert(String table, JsonObject row) {
        Db db = AppDriver.backend().db;
        synchronized (db) {
            db.insert(table, row);
        }
    }

    static String s(JsonObject o, String k) {
        return Db.s(o, k);
    }

    // ---- jobs ----

    /** The header shows the user and company; the badges count unpaid, to-receive and finished orders. */
    @Test
    public void mineTabShowsProfileAndOrderBadges() {
        AppDriver app = new AppDriver();
        // For the user's six orders, the receive badge counts states 1, 2 and 9 (the set the next
        // test sees passed to the order list): states 1 and 9 give 2. The two 6s give the unpaid
        // count of 2, and one of 3 or 4 gives the finished count of 1.
        String[] states = {"6", "6", "1", "9", "3", "4"};
        for (String st : states) dbInsert("orders", Db.obj("userId", "1", "orderStatus", st, "deleted", "0"));
        FrMine fr = mineTab(app);
        assertEquals("测试用户", ((TextView) in(app, fr, "tv_name")).getText().toString());
        assertEquals("测试餐饮有限公司", ((TextView) in(app, fr, "companyName")).getText().toString());
        assertEquals(View.GONE, in(app, fr, "relevancy_company").getVisibility());
        assertEquals("2", badge(app, fr, "stay_pay"));
        assertEquals("2", badge(app, fr, "stay_receive"));
        assertEquals("1", badge(app, fr, "stay_comment"));
    }

    private static String badge(AppDriver app, FrMine fr, String id) {
        // The badge is a BadgeView sibling of the entry, found by scanning the entry's parent.
        ViewGroup parent = (ViewGroup) in(app, fr, id).getParent();
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i) instanceof BadgeView) return ((BadgeView) parent.getChildAt(i)).getText().toString();
        throw new AssertionError("no badge on " + id);
    }

    /** A counter opens the order list for its states; 我的订单 opens all orders. */
    @Test
    public void orderCountersOpenOrderListByStatus() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        in(app, fr, "stay_receive").performClick();
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        assertEquals("1,2,9", app.current().getIntent().getStringExtra("_ids"));
        app.back();
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        in(app, fr, "tv_order").performClick();
        assertTrue(app.await(() -> app.current() instanceof OrderListActivity));
        assertEquals(null, app.current().getIntent().getStringExtra("_ids"));
    }

    /** Each grid entry opens its screen; entries without one show 暂未开放-style toast. */
    @Test
    public void featureGridOpensEachScreen() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        // Each pair is a grid title and the activity class it must open. The title is the
        // assertion message, so a failure names the entry.
        Object[][] entries = {{"语音购物", ShaekShopActivity.class}, {"个人资料", UserInfoActivity.class},
                {"员工管理", StaffListActivity.class}, {"店铺管理", SubShopListActivity.class}, {"我的收藏", CollectionActivity.class},
                {"合作供应商", SupplierListActivity.class}, {"新品需求", NewDemandActivity.class}, {"岗位管理", PostListActivity.class}};
        for (Object[] e : entries) {
            Activity a = grid(app, fr, (String) e[0]);
            assertEquals((String) e[0], e[1], a.getClass());
            app.back();
            // The test goes back and waits for MainActivity after every entry, so the next grid
            // tap starts from the tab.
            assertTrue(app.await(() -> app.current() instanceof MainActivity));
        }
        String viewNull = app.current().getString(R.string.str_viewNull);
        for (String t : new String[]{"快捷下单", "企业信息", "交易记录", "账单"}) {
            // These titles open nothing: the app stays on MainActivity and shows the str_viewNull
            // text as a toast.
            grid(app, fr, t);
            assertTrue(app.current() instanceof MainActivity);
            assertEquals(viewNull, toast());
        }
    }

    /** A new avatar (uploaded) and nickname are saved to the account and shown on the tab. */
    @Test
    public void editAvatarAndNickname() throws Exception {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        in(app, fr, "person").performClick();
        assertTrue(app.await(() -> app.current() instanceof UserInfoActivity));
        assertEquals("13800000000", app.text("tv_phone"));
        String picId = pickPhoto(app, "iv_icon");
        app.type("tv_name", "新昵称").click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertEquals("保存成功", toast());
        JsonObject u = dbRow("users", "id", "1");
        assertEquals("新昵称", s(u, "nickName"));
        assertEquals(s(dbRow("uploads", "id", picId), "fileUrl"), s(u, "avatore"));
        assertEquals(s(u, "avatore"), UserInfo.getInstance().getUser().getAvatore());
        assertEquals("新昵称", ((TextView) in(app, fr, "tv_name")).getText().toString());
    }

    /** 钱包 and 保证金 are not developed yet. */
    @Test
    public void walletAndDepositShowNotDeveloped() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        String viewNull = app.current().getString(R.string.str_viewNull);
        in(app, fr, "tv_balance").performClick();
        assertEquals(viewNull, toast());
        // The toast record is reset between the two clicks, so the second assertion checks the
        // deposit entry's own toast and not the wallet's.
        ShadowToast.reset();
        app.settle(100);
        in(app, fr, "tv_depositAdminister").performClick();
        assertEquals(viewNull, toast());
        assertTrue(app.current() instanceof MainActivity);
    }

    /** 账户 lists the shops the selected shop deals with; a tap opens the pay input for that shop. */
    @Test
    public void accountPicksShopToPay() {
        AppDriver app = new AppDriver();
        FrMine fr = mineTab(app);
        in(app, fr, "fx_mine_zh").performClick();
        assertTrue(app.await(() -> app.current() instanceof VoiceShopActivity));
        // The account entry opens VoiceShopActivity with _type 1; 0 is the default if the extra
        // were missing.
        assertEquals(1, app.current().getIntent().getIntExtra("_type", 0));
        ListView lv = app.view("pin_listview");
        // The list fills after the screen opens, so the test waits for more than one row before
        // searching it.
        assertTrue(app.await(() -> lv.getAdapter().getCount() > 1));
        int i = 0;
        while (!texts(lv.getAdapter().getView(i, null, lv)).contains("张记蔬菜批发")) i++;
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        assertTrue(app.await(() -> app.current() instanceof InputPayActivity));
    }

    /** A user without a company finds one by text or voice and applies with a reason. */
    @Test
    public void findCompanyByTextOrVoiceAndApply() {
        AppDriver app = new AppDriver();
        // User 9 has empty company fields. For such a user the tab shows the join-company entry
        // and puts the nickname in the company name slot.
        dbInsert("users", Db.obj("id", "9", "userId", "9", "userName", "13900000009", "password", "123456", "phone", "13900000009",
                "nickName", "小王", "avatore", "", "companyId", "", "companyName", ""));
        app.signIn("13900000009", "123456");
        FrMine fr = openMine(app);
        assertEquals(View.VISIBLE, in(app, fr, "relevancy_company").getVisibility());
        assertEquals("小王", ((TextView) in(app, fr, "companyName")).getText().toString());
        in(app, fr, "relevancy_company").performClick();
        assertTrue(app.await(() -> app.current() instanceof CompanyListActivity));
        ListView lv = app.view("xlist_view");
        assertTrue(app.await(() -> lv.getAdapter().getCount() == 4));
        search(app, "filter_edit", "张记");
        assertTrue(app.await(() -> lv.getAdapter().getCount() == 1));
        // The Microphone class exposes a static heard field, which this test sets to the phrase
        // the voice search should produce. It is reset in finally so that no later test inherits
        // it.
        Microphone.heard = "海丰";
        try {
            app.click("ivSpeech");
            app.settle(500);
        } finally {
            Microphone.heard = null;
        }
        assertEquals("海丰", app.text("filter_edit"));
        assertTrue(app.await(() -> lv.getAdapter().getCount() == 1 && texts(lv.getAdapter().getView(0, null, lv)).contains("海丰水产")));
        tapListRow(app, "xlist_view", 0);
        dialogEdit().setText("我是海丰的采购");
        app.click("dialog_two");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        // Applying to 海丰水产 stores its company id 304 on user 9 and the typed reason on a
        // companyApplies row.
        assertEquals("304", s(dbRow("users", "id", "9"), "companyId"));
        assertEquals("我是海丰的采购", s(dbRow("companyApplies", "userId", "9"), "content"));
        assertEquals("海丰水产", ((TextView) in(app, fr, "companyName")).getText().toString());
        assertEquals(View.GONE, in(app, fr, "relevancy_company").getVisibility());
    }

    /** The settle-in form: agreement page, SMS code, region, checks, then the result page. */
    @Test
    public void applyToSettleInAsStore() {
        AppDriver app = new AppDriver();
        app.signIn();
        // The settle-in form is reached from the company list's right toolbar button, not from the
        // 我的 tab.
        app.start(CompanyListActivity.class);
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof StoreInActivity));
        app.click("text_protocol");
        assertTrue(app.await(() -> app.current() instanceof WebActivity));
        // The agreement link opens WebActivity with the agreement page's address as its _url
        // extra.
        assertEquals("https://market.example/v1/configApp/settledAgreement", app.current().getIntent().getStringExtra("_url"));
        app.back();
        assertTrue(app.await(() -> app.current() instanceof StoreInActivity));
        app.type("store_name", "新店").type("store_addr_detail", "幸福路1号").type("username", "xindian")
                .type("password", "abc123").type("password_confirm", "abc123").type("contact_person", "老王")
                .type("contact_phone", "13700000001");
        app.click("store_address");
        pickRegion(app);
        assertTrue(app.current() instanceof StoreInActivity);
        assertFalse(app.text("store_address").isEmpty());
        app.click("code_btn");
        // The SMS code is read back from the backend after code_btn sends it, once one has been
        // recorded for this phone.
        assertTrue(app.await(() -> AppDriver.backend().lastSmsCode("13700000001") != null));
        app.type("code_text", AppDriver.backend().lastSmsCode("13700000001"));
        // Submissions are tried in this order: first without agreeing (the agree-first toast),
        // then agreed but with a mismatched confirmation (the password-mismatch toast), then with
        // everything valid.
        app.click("commit_store_info");
        assertEquals(app.current().getString(R.string.fx_please_agree), toast());
        app.click("agree").type("password_confirm", "abc124").click("commit_store_info");
        assertEquals(app.current().getString(R.string.fx_toast_matching_pwd), toast());
        app.type("password_confirm", "abc123").click("commit_store_info");
        assertTrue(app.await(() -> app.current() instanceof WebActivity));
        assertEquals("入驻结果", app.current().getIntent().getStringExtra("_title"));
        JsonObject apply = dbRow("companyApplies", "type", "enter");
        assertEquals("新店", s(apply, "name"));
        assertEquals("xindian", s(apply, "userName"));
        // The result page's address ends with the new application's id, linking the page to the
        // stored row.
        assertTrue(app.current().getIntent().getStringExtra("_url").endsWith("id=" + s(apply, "id")));
    }
}
