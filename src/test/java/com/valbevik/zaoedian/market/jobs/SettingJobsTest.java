/*
 * Robolectric tests for the settings screen, reached by signing in, tapping the fifth bottom-bar
 * tab and then the settings icon, all through an AppDriver that each test builds for itself. Each
 * test clicks views by id name and then checks the effect in several places: text on screen, the
 * latest dialog from ShadowDialog, the next Intent the application started, the last toast, and
 * rows in the backend tables. The update test changes the backend's app version between clicks, so
 * the order of its steps matters.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.custom.textview.ItemView;
import com.valbevik.zaoedian.market.dialog.FxUpdateDialog;
import com.valbevik.zaoedian.market.ui.login.AlertPwdActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.setting.OpinionActivity;
import com.valbevik.zaoedian.market.ui.setting.SettingActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;
import com.valbevik.zaoedian.market.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {


    /** Signs in, opens 我的 and taps the settings icon. */
    private static MainActivity settings(AppDriver app) {
        // The main activity is returned so the log-out test can check later that signing out
        // finishes it.
        MainActivity main = app.signIn();
        ((ViewGroup) app.view("bottomBar")).getChildAt(4).performClick();
        // Lets the tab switch run before the settings icon on that tab is clicked.
        app.settle(300);
        app.click("icon_setting");
        assertTrue(app.current() instanceof SettingActivity);
        return main;
    }

    /**
     * Reads the right-hand text of an ItemView; a ClassCastException here means the id does not
     * name an ItemView.
     */
    private static String right(AppDriver app, String item) {
        return ((ItemView) app.view(item)).getRightText().getText().toString();
    }

    @Test
    public void settingsShowServicePhoneAndVersion() {
        AppDriver app = new AppDriver();
        settings(app);
        // The service phone is awaited, but the version is read at once, so only the phone is
        // expected to arrive late.
        assertTrue(app.await(() -> "400-800-8000".equals(right(app, "set_service"))));
        assertEquals("1.0online", right(app, "set_updata"));
    }

    @Test
    public void callCustomerServiceOpensTheDialer() {
        AppDriver app = new AppDriver();
        settings(app);
        app.settle(300);
        app.click("set_service");
        assertEquals("400-800-8000", app.text("title"));
        assertEquals("拨打电话", app.text("dialog_two"));
        app.view("dialog_two").performClick();
        // The dialog button does not show a new screen; the dial request is read back as the next
        // Intent the application started.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());
        // Dialing also dismisses the dialog that offered it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkForUpdatesByHand() {
        AppDriver app = new AppDriver();
        settings(app);
        app.settle(300);
        app.click("set_updata"); // same version: nothing shows
        app.settle(300);
        // The instanceof check covers both a null latest dialog and some other earlier dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof FxUpdateDialog);
        // The third argument picks the dialog's left button: 0 gives the optional "cancel update"
        // and 1, used below, gives the forced "exit app".
        AppDriver.backend().setAppVersion(3, "1.2", 0);
        app.click("set_updata");
        assertTrue(app.await(() -> ShadowDialog.getLatestDialog() instanceof FxUpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(app.text("message").contains("最新版本：1.2"));
        app.click("dialog_one"); // 取消更新: stay
        assertFalse(dialog.isShowing());
        assertTrue(app.current() instanceof SettingActivity);
        AppDriver.backend().setAppVersion(3, "1.2", 1);
        app.click("set_updata");
        // Comparing against the first dialog makes sure a new dialog was shown, not the one
        // already dismissed.
        assertTrue(app.await(() -> ShadowDialog.getLatestDialog() instanceof FxUpdateDialog && ShadowDialog.getLatestDialog() != dialog));
        // The activity is captured before the click, because the forced exit may change what
        // current() returns.
        FxActivity setting = (FxActivity) app.current();
        app.click("dialog_one"); // 退出应用: every screen closes
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutAgreementAndPolicyOpenTheWebScreen() {
        AppDriver app = new AppDriver();
        settings(app);
        // Each pair holds the settings item to click and the last path segment of the page it
        // should load.
        String[][] links = {{"set_about", "about"}, {"agreement", "serviceAgreement"}, {"policy", "privacyAgreement"}};
        for (String[] link : links) {
            app.click(link[0]);
            assertTrue(app.current() instanceof WebActivity);
            WebView web = app.view("wb");
            assertEquals("https://api.market.example/v1/configApp/" + link[1], shadowOf(web).getLastLoadedUrl());
            // Going back returns to settings, so every pass of the loop starts from the same
            // screen.
            app.back();
            assertTrue(app.current() instanceof SettingActivity);
        }
    }

    @Test
    public void sendFeedback() {
        AppDriver app = new AppDriver();
        settings(app);
        app.click("set_opinion");
        assertTrue(app.current() instanceof OpinionActivity);
        Toolbar toolbar = ((FxActivity) app.current()).toolbar;
        // Running the toolbar action with both fields empty must give the prompt toast and stay on
        // the feedback screen.
        toolbar.getMenu().performIdentifierAction(R.id.right_btn, 0);
        assertEquals("请输入内容", toast());
        app.type("et_opinion", "希望增加夜间配送").type("et_contact", "13800000000");
        // The counter is characters typed out of 200: the eight-character message gives "8/200".
        assertEquals("8/200", app.text("tv_opinion_num"));
        toolbar.getMenu().performIdentifierAction(R.id.right_btn, 0);
        assertTrue(app.await(() -> app.current() instanceof SettingActivity));
        assertEquals("提交成功，感谢您的反馈", toast());
        List<JsonObject> rows = AppDriver.backend().table("opinions");
        // The newest row is taken as the one this submission added.
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals("希望增加夜间配送", row.get("content").getAsString());
        assertEquals("13800000000", row.get("contact").getAsString());
        // User id "1" is the account that signIn logs in.
        assertEquals("1", row.get("userId").getAsString());
    }

    @Test
    public void logOutReturnsToLogin() {
        AppDriver app = new AppDriver();
        MainActivity main = settings(app);
        app.click("btn_exitapp");
        assertEquals("确定退出登录吗？", app.text("title"));
        app.click("dialog_two");
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        // Signing out finishes the main screen as well as settings.
        assertTrue(main.isFinishing());
        assertFalse(UserInfo.getInstance().isUser());
        // The stored user is replaced by one with an empty id, not removed.
        assertEquals("", new SpUtil().getUser().getId());
        assertEquals("13800000000", app.text("ed_phone")); // the remembered name stays
        app.type("ed_phone", "13900000001").type("ed_checkcode", "123456").click("btn_login");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        // Logging in as the second account also switches the chat login to that account.
        assertEquals("hx2", EMClient.getInstance().getCurrentUser()); // chats as the new user
    }

    @Test
    public void changePasswordChecksAndRefusal() {
        AppDriver app = new AppDriver();
        settings(app);
        app.click("alert_pwd");
        assertTrue(app.current() instanceof AlertPwdActivity);
        app.click("btn_register");
        assertEquals("请输入原密码", toast());
        // The old password is given first so the length rule is reached; five characters is below
        // the 6 to 16 range.
        app.type("old_pwd", "111111").type("new_pwd", "12345").click("btn_register");
        assertEquals("密码长度为6-16位", toast());
        app.type("new_pwd", "654321").type("new_pwd1", "654320").click("btn_register");
        assertEquals("两次输入的新密码不一致", toast());
        app.type("new_pwd1", "654321").click("btn_register");
        // Every local check passes here, so the refusal can only come from the backend.
        assertTrue(app.await(() -> "原密码错误".equals(toast())));
        assertTrue(app.current() instanceof AlertPwdActivity);
        // A refused change leaves the stored password in the users table as it was.
        assertEquals("123456", AppDriver.backend().db.get("users", "1").get("password").getAsString());
    }
}
