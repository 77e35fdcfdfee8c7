/*
 * Robolectric tests for what happens at app start. The splash screen routes to the guide pages,
 * the login screen or the main screen depending on saved state, and a newer server version makes
 * it show the update dialog. Each test builds an AppDriver, prepares SpUtil flags or the backend
 * app version, starts an activity, and waits for the screen, dialog or process state that should
 * follow. The agreement dialog on first login is also covered, including its links and the accept
 * choice that is remembered.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.dialog.FxUpdateDialog;
import com.valbevik.zaoedian.market.ui.first.FirstActivity;
import com.valbevik.zaoedian.market.ui.first.WelcomeActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;
import com.valbevik.zaoedian.market.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Splash routing, the update dialog, the guide pages and the agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void splashRoutesFirstLaunchToWelcomeThenToLogin() {
        AppDriver app = new AppDriver();
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof WelcomeActivity));
        // A second start of the splash on the same driver skips the guide and goes to login.
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
    }

    @Test
    public void splashRoutesSavedUserToMainAndLogsIntoChat() {
        // A welcome count of 2 marks the guide as already seen, so the splash does not route to
        // it.
        new SpUtil().setWelcomeNum(2);
        new AppDriver().signIn();
        // The chat session is logged out, so the check at the end shows that the splash logged in
        // to chat itself.
        EMClient.getInstance().logout(false);
        AppDriver app = new AppDriver(); // the next launch: only the saved user is left
        FirstActivity first = app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertTrue(first.isFinishing());
        assertEquals("1", UserInfo.getInstance().getUserId());
        assertEquals("hx1", EMClient.getInstance().getCurrentUser());
    }


    /** Starts the splash with a newer server version and returns the update dialog. */
    private Dialog updateDialog(AppDriver app, int force) {
        new SpUtil().setWelcomeNum(2);
        // The backend now reports version 1.1 with code 2; force 0 gives a "cancel update" button
        // and force 1 an "exit app" button.
        AppDriver.backend().setAppVersion(2, "1.1", force);
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> ShadowDialog.getLatestDialog() instanceof FxUpdateDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(app.text("message").contains("最新版本：1.1"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateAcceptedDownloadsTheApk() throws Exception {
        AppDriver app = new AppDriver();
        updateDialog(app, 0);
        assertEquals("更新", app.text("dialog_two"));
        app.click("dialog_two");
        // The expected APK path follows the same rule the download is checked against: external
        // storage when it is mounted, otherwise the cache directory, then download/<package>.apk.
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir = mounted ? Environment.getExternalStorageDirectory() : RuntimeEnvironment.getApplication().getCacheDir();
        File apk = new File(dir, "download/" + RuntimeEnvironment.getApplication().getPackageName() + ".apk");
        // No current activity means every screen has closed.
        assertTrue(app.await(() -> app.current() == null));
        assertArrayEquals(AppDriver.backend().files.get("zaoedian.apk"), Files.readAllBytes(apk.toPath()));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid())); // after handing the APK to the installer
    }

    @Test
    public void updateDeclinedClosesWhenForcedAndGoesOnWhenOptional() {
        AppDriver app = new AppDriver();
        Dialog dialog = updateDialog(app, 1);
        assertEquals("退出应用", app.text("dialog_one"));
        app.click("dialog_one");
        assertFalse(dialog.isShowing());
        // Leaving a forced update closes every screen.
        assertNull(app.current());

        app = new AppDriver();
        updateDialog(app, 0);
        assertEquals("取消更新", app.text("dialog_one"));
        app.click("dialog_one");
        // app is reassigned above, so the lambda needs an effectively final copy.
        AppDriver a = app;
        assertTrue(app.await(() -> a.current() instanceof LoginActivity));
    }

    @Test
    public void welcomePagesLeadToLoginPastTheLast() {
        AppDriver app = new AppDriver();
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof WelcomeActivity));
        ViewPager pager = app.view("wl_pager");
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 1; i < 5; i++) {
            // Moving without animation to pages 1 to 4 must not leave the guide, even on the last
            // page.
            pager.setCurrentItem(i, false);
            app.settle(50);
            assertTrue(app.current() instanceof WelcomeActivity); // arriving on the last page stays
        }
        pager.beginFakeDrag(); // a further drag on the last page leaves
        // A drag of -100 pixels pulls further past the last page.
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
    }

    @Test
    public void agreementDialogOnFirstLoginOpensLinksAndAcceptTicksTheBox() {
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        // On the first login start the agreement dialog is already showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((CheckBox) app.current().findViewById(app.id("person_reg"))).isChecked());
        // Cancelling only shows a toast; the dialog stays open.
        app.click("tv_cancel");
        assertEquals("您阅读并同意用户协议及隐私政策后，方可使用本软件", toast());
        assertTrue(dialog.isShowing());
        app.click("policy");
        assertTrue(app.current() instanceof WebActivity);
        // The web screen gets its page through the "_url" extra.
        assertEquals("https://api.market.example/v1/configApp/privacyAgreement", app.current().getIntent().getStringExtra("_url"));
        app.back();
        assertTrue(app.current() instanceof LoginActivity);
        app.click("tv_sure");
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) app.view("person_reg")).isChecked());
        assertTrue(new SpUtil().getLoginAgreementType());

        app.start(LoginActivity.class); // accepted once: no dialog next time
        // The latest dialog is still the one from the first start, so no new agreement dialog was
        // shown.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertTrue(((CheckBox) app.view("person_reg")).isChecked());
    }
}
