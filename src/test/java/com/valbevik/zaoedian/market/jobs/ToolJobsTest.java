/*
 * Robolectric tests of the app's helper screens and services: the shop map with navigation, the
 * location picker, the web screen with its JavaScript call, the APK download service and the share
 * board. One AppDriver per test instance drives the screens. Robolectric shadows give the package
 * manager, the started intents, the notifications and the WebView. Location comes from the
 * baidu.location.* system properties set by locate and cleared after each test. started drains the
 * queue of started activities to find outbound intents such as navigation, dialing and install.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.service.DownloadApkService;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.map.BaiDuMapActivity;
import com.valbevik.zaoedian.market.ui.map.MapActivity;
import com.valbevik.zaoedian.market.ui.shop.AddSubShopActivity;
import com.valbevik.zaoedian.market.ui.shop.ShopActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map and navigation, picking a location, the web screen, the APK download service, sharing a shop. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh driver.
     */
    private final AppDriver app = new AppDriver();
    private final Application ctx = RuntimeEnvironment.getApplication();

    @After
    public void unlocated() {
        // Clears all six keys locate can set, so a location from one test never reaches the next.
        for (String k : new String[]{"lat", "lng", "street", "streetNumber", "city", "district"}) System.clearProperty("baidu.location." + k);
    }

    /**
     * Puts the location at 39.9,116.46; only the street varies, so tests can check the address
     * text built from it.
     */
    private static void locate(String street) {
        System.setProperty("baidu.location.lat", "39.9");
        System.setProperty("baidu.location.lng", "116.46");
        System.setProperty("baidu.location.city", "北京市");
        System.setProperty("baidu.location.district", "朝阳区");
        System.setProperty("baidu.location.street", street);
        System.setProperty("baidu.location.streetNumber", "88号");
    }

    /** The next activity intent started anywhere in the app whose data starts with prefix, or null. */
    private Intent started(String prefix) {
        // Each call takes intents off Robolectric's started-activity queue up to and including the
        // match. Intents skipped on the way are lost to later calls, and null means the queue ran
        // empty with no match.
        for (Intent i; (i = shadowOf(ctx).getNextStartedActivity()) != null; ) {
            if (i.getData() != null && i.getData().toString().startsWith(prefix)) return i;
        }
        return null;
    }

    private ShopActivity shop101() {
        app.signIn();
        app.start(ShopActivity.class, new Intent(ctx, ShopActivity.class).putExtra("_ids", "101"));
        // Waits for the shop page to load its data before the caller reads its views.
        app.settle(1000);
        return (ShopActivity) app.current();
    }

    private void menu(int id) {
        Toolbar toolbar = app.view("toolbar");
        // Rebuilding the options menu and settling lets the toolbar menu exist before the item is
        // looked up.
        app.current().invalidateOptionsMenu();
        app.settle(100);
        // performIdentifierAction returns false when the id is not in the menu, which fails the
        // test.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        app.settle(300);
    }

    @Test
    public void viewAShopOnTheMapAndNavigateThere() {
        shop101();
        ((ViewPager) app.view("content_pager")).setCurrentItem(2);
        app.settle(300);
        app.click("user_adress");
        assertTrue(app.await(() -> app.current() instanceof MapActivity));
        app.settle(300);
        assertEquals("张记蔬菜批发", app.text("tool_title"));
        assertEquals("新发地市场A区12号", app.text("tv_mark"));
        // With no location yet, the navigate button must fail with a toast and not leave its
        // progress dialog showing.
        menu(R.id.right_btn);
        assertEquals("定位失败，请重新操作", AppDriver.toast());
        assertFalse(((MapActivity) app.current()).progressDialog.isShowing());
        locate("建国路");
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Marks the Baidu map app as installed so the button can hand over to it.
        shadowOf(ctx.getPackageManager()).installPackage(baiduMap);
        menu(R.id.right_btn);
        Intent navi = started("baidumap://map/direction");
        assertNotNull(navi);
        // The destination is the shop's stored coordinates, not the device location at
        // 39.9,116.46.
        assertTrue(navi.getDataString().contains("destination=latlng:39.819,116.394"));
    }

    @Test
    public void pickALocationOnTheMap() {
        app.signIn();
        app.start(AddSubShopActivity.class);
        app.click("tv_site");
        assertTrue(app.await(() -> app.current() instanceof BaiDuMapActivity));
        // Done before any location is refused; back returns to the form so the map can be reopened
        // once a location is set.
        app.click("tool_right");
        assertEquals("正在确定位置,请稍后...", AppDriver.toast());
        app.back();
        locate("建国路");
        app.click("tv_site");
        assertTrue(app.await(() -> app.current() instanceof BaiDuMapActivity && app.text("tv_address").contains("建国路88号")));
        // The map's address starts with city and district, while the form's tv_site gets only
        // street and number, as the next checks show.
        assertTrue(app.text("tv_address").startsWith("北京市朝阳区"));
        app.click("tool_right");
        assertTrue(app.await(() -> app.current() instanceof AddSubShopActivity));
        assertTrue(app.text("tv_site").startsWith("建国路88号"));
    }

    @Test
    public void webScreenShowsThePageAndCallsFromJs() {
        app.start(LoginActivity.class);
        app.click("agreement");
        assertTrue(app.await(() -> app.current() instanceof WebActivity));
        assertEquals("用户协议", app.text("tool_title"));
        WebView web = app.view("wb");
        assertEquals("https://api.market.example/v1/configApp/serviceAgreement", shadowOf(web).getLastLoadedUrl());
        ((WebActivity) app.current()).callPhone("4008008000");
        Intent dial = started("tel:");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008008000", dial.getDataString());
        // a link on the same site opens here; one to another site opens in the browser, away from the bridge
        String privacy = "https://api.market.example/v1/configApp/privacyAgreement";
        // shouldOverrideUrlLoading returns true in both cases: the same-site page is loaded by the
        // screen itself, while the other site's page is never loaded and goes to an ACTION_VIEW
        // intent instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, privacy));
        assertEquals(privacy, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals(privacy, shadowOf(web).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, started("https://other.example/page").getAction());
        // no title given: the page's own title is shown once it has loaded
        app.start(WebActivity.class, new Intent(ctx, WebActivity.class).putExtra("_url", "api.market.example/v1/configApp/about"));
        web = app.view("wb");
        assertEquals("http://api.market.example/v1/configApp/about", shadowOf(web).getLastLoadedUrl());
        // Reporting full progress is what moves the page's title into the toolbar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(web.getTitle(), app.text("tool_title"));
    }

    @Test
    public void downloadServiceFetchesTheApkAndOffersOnlyASameSignedOne() {
        String pkg = ctx.getPackageName();
        Signature ours = new Signature("0a0b0c");
        // Gives the installed app a known signature for the downloaded archive to be compared
        // with.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{ours};
        boolean sdcard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // The download is expected at <package>.apk in external storage when it is mounted,
        // otherwise in the cache directory.
        File apk = new File(sdcard ? Environment.getExternalStorageDirectory() : ctx.getCacheDir(), pkg + ".apk");
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String url = AppDriver.backend().baseUrl() + "files/zaoedian.apk";
        // Two rounds: first the archive carries a different signature, then the app's own; only
        // the second round may offer an install.
        for (Signature signer : new Signature[]{new Signature("0d0e0f"), ours}) {
            PackageInfo archive = new PackageInfo();
            archive.packageName = pkg;
            archive.signatures = new Signature[]{signer};
            // Reports this signer for the path the download lands at, so the service's signature
            // check sees it.
            shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            Robolectric.buildService(DownloadApkService.class, new Intent().putExtra("_url", url)).create().startCommand(0, 1);
            // The download is treated as finished once its notification is gone.
            assertTrue(app.await(() -> shadowOf(nm).size() == 0));
            app.settle(200);
            Intent install = started("file://");
            if (signer == ours) {
                assertEquals("application/vnd.android.package-archive", install.getType());
                assertEquals("file://" + apk, install.getDataString());
                // The file on disk must be as long as the bytes the backend serves for that name.
                assertEquals(AppDriver.backend().files.get("zaoedian.apk").length, apk.length());
            } else {
                assertNull(install);
                // A wrongly signed download is deleted as well as not offered.
                assertFalse(apk.exists());
            }
        }
        // cancelled from the notification while the file is still on its way: nothing is offered
        synchronized (AppDriver.backend().db) {
            // The start and the cancel broadcast both happen while the backend's db lock is held,
            // and the lock is released only afterwards.
            Robolectric.buildService(DownloadApkService.class, new Intent().putExtra("_url", url)).create().startCommand(0, 1);
            ctx.sendBroadcast(new Intent("action_cancel_download_apk"));
            app.settle(100);
        }
        // The longer wait after the lock is released gives any late completion time to start an
        // install, so the null check below means something.
        app.settle(1000);
        assertNull(started("file://"));
    }

    @Test
    public void shareAShop() {
        shop101();
        menu(R.id.search_share);
        android.app.AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board must list five targets.
        assertEquals(5, board.getListView().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        String before = AppDriver.toast();
        shadowOf(board).clickOnItem(0);
        app.settle(300);
        // Comparing the last toast before and after shows that tapping the first target shows no
        // new toast.
        assertEquals(before, AppDriver.toast());
    }
}
