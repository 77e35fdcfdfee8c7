/*
 * Tests the login, registration and password flows end to end. Each test starts an activity
 * through an AppDriver, types into fields by id and clicks, then waits for the expected screen or
 * toast. It checks UserInfo, the chat client's user, SpUtil and the backend's users and companies
 * tables. Third-party sign-in is driven by the umeng.auth.uid and umeng.auth.name system
 * properties, which the @After method clears so one test's identity does not reach the next.
 * Helpers pick dialog picker values by walking the view tree and tap list rows once they have
 * loaded.
 */
package com.valbevik.zaoedian.market.jobs;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.contants.UserInfo;
import com.valbevik.zaoedian.market.hx.ui.RemoveLoginActivity;
import com.valbevik.zaoedian.market.ui.login.ForgetActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.login.RegisterActivity;
import com.valbevik.zaoedian.market.ui.login.RegisterPageActivity;
import com.valbevik.zaoedian.market.ui.login.AlertPwdActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.ui.setting.SettingActivity;
import com.valbevik.zaoedian.market.ui.web.WebActivity;
import com.valbevik.zaoedian.market.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.valbevik.zaoedian.market.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in (phone, WeChat/QQ), register, forgotten and changed password, logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @After
    public void clearSignIn() {
        System.clearProperty("umeng.auth.uid");
        System.clearProperty("umeng.auth.name");
    }


    /** The login screen with the agreement accepted. */
    private static AppDriver login() {
        // A new driver on each call. Clicking tv_sure accepts the agreement prompt so the form
        // underneath can be used.
        AppDriver app = new AppDriver();
        app.start(LoginActivity.class);
        app.click("tv_sure");
        return app;
    }

    private static JsonObject user(String phone) {
        // A linear scan that returns the first user with this phone, or null. Callers chain get()
        // on the result, so an unknown phone ends in a NullPointerException.
        for (JsonObject u : AppDriver.backend().table("users")) if (phone.equals(u.get("phone").getAsString())) return u;
        return null;
    }

    /** Picks the index'th entry of the showing picker (first wheel) and confirms. */
    private static void pick(AppDriver app, int index) {
        // The latest dialog's decor view is the root that find walks.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        find(root, TextView.class, "确定").performClick();
        app.settle(200);
    }

    /**
     * Depth-first, pre-order search: v itself is tested before its children, and the first match
     * wins. When text is not null, the view's text must also equal it. The cast assumes that cls
     * is TextView or a subclass in that case. Returns null when nothing matches.
     */
    private static View find(View v, Class<?> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps row `index` of the current screen's list once it has loaded. */
    private static void row(AppDriver app, int index) {
        ListView list = app.view("listview");
        // The list fills after a request, so the test waits until the adapter holds more than
        // index rows. If that never happens, the assertion fails before the click.
        assertTrue(app.await(() -> list.getAdapter().getCount() > index));
        // performItemClick with a freshly built row view, the position and an id equal to index
        // calls the list's item-click listener as a tap would.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        app.settle(300);
    }

    @Test
    public void phoneLoginRemembersTheAccount() {
        AppDriver app = login();
        // type returns the driver, so the calls chain.
        app.type("ed_phone", "13800000000").type("ed_checkcode", "123456").click("btn_login");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        // Account 13800000000 signs in as backend user "1" with chat user "hx1".
        assertEquals("1", UserInfo.getInstance().getUserId());
        assertEquals("hx1", EMClient.getInstance().getCurrentUser());

        app.start(LoginActivity.class); // the name and password are filled in next time
        assertEquals("13800000000", app.text("ed_phone"));
        assertEquals("123456", app.text("ed_checkcode"));
        ((CheckBox) app.view("rb_pwd")).setChecked(false); // not remembered: only the name stays
        app.click("btn_login");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertEquals("", new SpUtil().getUser().getPassword());
    }

    @Test
    public void phoneLoginRefusedByChecksAndServer() {
        AppDriver app = login();
        // The checks run in order: phone, then code, then the agreement box. Each toast appears
        // only once the earlier checks pass, and only then is the server asked.
        app.click("btn_login");
        assertEquals("请输入手机号", toast());
        app.type("ed_phone", "13800000000").click("btn_login");
        assertEquals("请输入验证码", toast());
        ((CheckBox) app.view("person_reg")).setChecked(false);
        app.type("ed_checkcode", "654321").click("btn_login");
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", toast());
        ((CheckBox) app.view("person_reg")).setChecked(true);
        app.click("btn_login");
        // 654321 is not this account's password. The refusal keeps LoginActivity in front and
        // leaves UserInfo's id null.
        assertTrue(app.await(() -> "密码错误".equals(toast())));
        assertTrue(app.current() instanceof LoginActivity);
        assertNull(UserInfo.getInstance().getUserId());
    }

    @Test
    public void weChatAndQqLoginThroughTheSignInStandIn() {
        AppDriver app = login();
        // No uid property is set yet, so this first WeChat attempt fails.
        app.click("imWeiX"); // no account on the device
        assertTrue(app.await(() -> "登录失败了".equals(toast())));
        assertTrue(app.current() instanceof LoginActivity);

        System.setProperty("umeng.auth.uid", "wx-openid-7");
        System.setProperty("umeng.auth.name", "微信用户");
        app.click("imWeiX");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        JsonObject u = AppDriver.backend().db.first("users", "openId", "wx-openid-7");
        // A WeChat sign-in creates a user with openType "0" and the given nickname. The QQ sign-in
        // below stores "1".
        assertEquals("0", u.get("openType").getAsString());
        assertEquals("微信用户", u.get("nickName").getAsString());
        assertEquals(u.get("id").getAsString(), UserInfo.getInstance().getUserId());

        app.start(LoginActivity.class);
        // Only the uid changes. The name property set for WeChat is still in place.
        System.setProperty("umeng.auth.uid", "qq-openid-8");
        app.click("vQQ");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertEquals("1", AppDriver.backend().db.first("users", "openId", "qq-openid-8").get("openType").getAsString());
    }

    @Test
    public void personOrEnterpriseChoiceOnlySwapsTheIcons() {
        AppDriver app = login();
        TextView person = app.view("tv_person"), enterprise = app.view("tv_enterprise");
        app.click("tv_enterprise");
        // getCreatedFromResId tells which resource a drawable came from. Only the start icons of
        // the two choices swap.
        assertEquals(R.drawable.ico_choose_yes, shadowOf(enterprise.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals(R.drawable.ico_choose, shadowOf(person.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        app.click("tv_person");
        assertEquals(R.drawable.ico_choose_yes, shadowOf(person.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals(R.drawable.ico_choose, shadowOf(enterprise.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
    }

    @Test
    public void agreementAndPolicyLinksOnTheLoginLine() {
        AppDriver app = login();
        TextView line = app.view("person_reg");
        // The agreement line carries exactly two ClickableSpans: the agreement first, then the
        // policy. Calling onClick directly avoids computing touch positions.
        ClickableSpan[] spans = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(line);
        app.settle(200);
        assertTrue(app.current() instanceof WebActivity);
        // WebActivity receives its page address in the _url extra and its title in _title.
        assertEquals("https://api.shop.example/v1/configApp/serviceAgreement", app.current().getIntent().getStringExtra("_url"));
        assertEquals("用户协议", app.current().getIntent().getStringExtra("_title"));
        app.back();
        spans[1].onClick(line);
        app.settle(200);
        assertEquals("https://api.shop.example/v1/configApp/privacyAgreement", app.current().getIntent().getStringExtra("_url"));
    }

    @Test
    public void smsCodeForRegistrationStartsTheCountdown() {
        AppDriver app = login();
        app.click("btn_regest");
        assertTrue(app.current() instanceof RegisterPageActivity);
        // "12345" is too short, so the request is refused with the phone prompt before any code is
        // sent.
        app.type("ed_phone", "12345").click("tv_code");
        assertEquals("请输入手机号", toast());
        app.type("ed_phone", "13700000001").click("tv_code");
        assertTrue(app.await(() -> "验证码发送成功，请注意查收".equals(toast())));
        // While the countdown runs, the button text ends with the seconds suffix.
        assertTrue(app.text("tv_code").endsWith("秒"));
        assertNotNull(AppDriver.backend().lastSmsCode("13700000001"));
    }

    /** Fills the enterprise form of RegisterPageActivity (the pickers included) for phone. */
    private static void fillEnterprise(AppDriver app, String phone) {
        app.click("tv_enterprise");
        app.type("ed_phone", phone).click("tv_code");
        // Waiting for the backend to record a code ensures lastSmsCode is not null when it is
        // typed.
        assertTrue(app.await(() -> AppDriver.backend().lastSmsCode(phone) != null));
        app.type("et_authCode", AppDriver.backend().lastSmsCode(phone)).type("password", "abc123").type("password1", "abc123")
                .type("et_companyName", "新开饭店").type("et_contacts", "王经理").type("et_detailedAddress", "建国路1号");
        app.click("tv_comType");
        // Picker index 1 becomes companyTypeId "602" in the registration test below.
        pick(app, 1);
        app.click("tv_area");
        // Three list screens, for province, city and district. Rows 0, 0, 1 give countyId "110106"
        // in the registration test below.
        row(app, 0); // 北京市 → 北京市 → 丰台区
        row(app, 0);
        row(app, 1);
        assertTrue(app.await(() -> app.current() instanceof RegisterPageActivity));
    }

    @Test
    public void companyTypeAndRegionPickers() {
        AppDriver app = login();
        app.click("btn_regest");
        app.settle(300);
        app.click("tv_comType");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Value 2 of the company-type picker shows 食堂. Confirming also dismisses the dialog.
        pick(app, 2);
        assertFalse(picker.isShowing());
        assertEquals("食堂", app.text("tv_comType"));
        app.click("tv_area");
        row(app, 0);
        row(app, 0);
        row(app, 0);
        assertTrue(app.await(() -> app.current() instanceof RegisterPageActivity));
        // The region text joins the three picked names with no separator.
        assertEquals("北京市北京市朝阳区", app.text("tv_area"));
    }

    @Test
    public void registerAPersonWithThePhoneCodeAndPasswordAlone() {
        AppDriver app = login();
        app.click("btn_regest");
        app.type("ed_phone", "13700000004").click("tv_code");
        assertTrue(app.await(() -> AppDriver.backend().lastSmsCode("13700000004") != null));
        app.type("et_authCode", AppDriver.backend().lastSmsCode("13700000004")).type("password", "abc123").type("password1", "abc123");
        // The person form needs only phone, code and matching passwords, and the agree box before
        // btn_affirm.
        app.click("agree").click("btn_affirm");
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        assertEquals("13700000004", app.text("ed_phone"));
        assertEquals("abc123", user("13700000004").get("password").getAsString());
        // A person registration leaves companyId as the empty string.
        assertEquals("", user("13700000004").get("companyId").getAsString());
    }

    @Test
    public void registerEnterpriseThenLogInWithIt() {
        AppDriver app = login();
        app.click("btn_regest");
        fillEnterprise(app, "13700000002");
        app.click("btn_affirm");
        // Without agree, btn_affirm only shows a toast. The user is created on the next click.
        assertEquals("请先阅读并同意用户协议", toast());
        app.click("agree").click("btn_affirm");
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        JsonObject u = user("13700000002");
        JsonObject company = AppDriver.backend().db.get("companies", u.get("companyId").getAsString());
        assertEquals("新开饭店", company.get("name").getAsString());
        assertEquals("602", company.get("companyTypeId").getAsString());
        assertEquals("110106", company.get("countyId").getAsString());
        assertEquals("王经理", u.get("nickName").getAsString());

        // On the login screen ed_checkcode is the password box, so the account password abc123 is
        // typed there.
        assertEquals("13700000002", app.text("ed_phone")); // handed back by the register screen
        app.type("ed_checkcode", "abc123").click("btn_login");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
        assertEquals(u.get("id").getAsString(), UserInfo.getInstance().getUserId());
    }

    @Test
    public void oldRegisterFormCreatesTheUser() {
        AppDriver app = new AppDriver();
        app.start(RegisterActivity.class);
        app.type("user_name", "oldform").click("btn_register");
        // The old form checks in order: password, then matching passwords, then the code, then the
        // agreement. Each step here supplies just enough to reach the next toast.
        assertEquals("请输入密码", toast());
        app.type("password", "abc123").type("password1", "abc124").click("btn_register");
        assertEquals("两次输入的密码不一致", toast());
        app.type("password1", "abc123").type("ed_phone", "13700000003");
        app.click("btn_register");
        assertEquals("请输入验证码", toast());
        app.click("tv_code");
        assertTrue(app.await(() -> AppDriver.backend().lastSmsCode("13700000003") != null));
        app.type("ed_checkcode", AppDriver.backend().lastSmsCode("13700000003")).click("btn_register");
        assertEquals("请先阅读并同意用户协议", toast());
        // The activity is kept because it finishes. Its result intent carries the user name in
        // _title.
        RegisterActivity form = (RegisterActivity) app.current();
        app.click("agree").click("btn_register");
        assertTrue(app.await(() -> form.isFinishing()));
        assertEquals("oldform", shadowOf(form).getResultIntent().getStringExtra("_title"));
        assertEquals("oldform", user("13700000003").get("userName").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        AppDriver app = login();
        app.click("forget_pwd");
        assertTrue(app.current() instanceof ForgetActivity);
        app.click("tv_code");
        // With an empty user name, a toast appears before any request.
        assertEquals("请输入用户名", toast());
        app.type("user_name", "13700009999").click("tv_code"); // unknown number: countdown reset
        assertTrue(app.await(() -> "该手机号未注册".equals(toast())));
        // Once the countdown is reset, the button reads 再次获取 instead of a seconds count.
        assertEquals("再次获取", app.text("tv_code"));
        app.type("user_name", "13800000000").click("tv_code");
        assertTrue(app.await(() -> AppDriver.backend().lastSmsCode("13800000000") != null));
        assertTrue(app.text("tv_code").endsWith("秒"));
        // "000000x" never matches a sent code, so the server refuses the reset.
        app.type("ed_checkcode", "000000x").type("password1", "newpass1").click("btn_register");
        assertTrue(app.await(() -> "验证码错误".equals(toast())));
        app.type("ed_checkcode", AppDriver.backend().lastSmsCode("13800000000")).click("btn_register");
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        assertEquals("密码重置成功", toast());
        assertEquals("newpass1", user("13800000000").get("password").getAsString());
        // Logging in with newpass1 proves the stored password was replaced.
        app.type("ed_phone", "13800000000").type("ed_checkcode", "newpass1").click("btn_login");
        assertTrue(app.await(() -> app.current() instanceof MainActivity));
    }

    @Test
    public void changePasswordFromSettingsReturnsToLogin() {
        AppDriver app = new AppDriver();
        MainActivity main = app.signIn();
        ((ViewGroup) app.view("bottomBar")).getChildAt(4).performClick();
        app.settle(300);
        app.click("icon_setting");
        assertTrue(app.current() instanceof SettingActivity);
        app.click("alert_pwd");
        assertTrue(app.current() instanceof AlertPwdActivity);
        app.type("old_pwd", "123456").type("new_pwd", "654321").type("new_pwd1", "654321").click("btn_register");
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        assertEquals("密码修改成功！", toast());
        // A password change ends the session: the old MainActivity finishes and UserInfo no longer
        // holds a user.
        assertTrue(main.isFinishing());
        assertFalse(UserInfo.getInstance().isUser());
        assertEquals("654321", user("13800000000").get("password").getAsString());
    }

    @Test
    public void loggedInElsewhereOrRemovedEndsTheSession() {
        AppDriver app = new AppDriver();
        MainActivity main = app.signIn();
        // USER_LOGIN_ANOTHER_DEVICE leads to RemoveLoginActivity with its message, and clears both
        // UserInfo and the chat login.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        assertTrue(app.await(() -> app.current() instanceof RemoveLoginActivity));
        assertEquals("您的账号已在其他设备登录", app.text("tv_msg"));
        assertFalse(UserInfo.getInstance().isUser());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // Going back from the notice leads to LoginActivity, and the MainActivity from before has
        // finished.
        app.back();
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
        assertTrue(main.isFinishing());

        app.signIn();
        // USER_REMOVED leads to the same screen with a different message.
        EMClient.getInstance().disconnect(EMError.USER_REMOVED);
        assertTrue(app.await(() -> app.current() instanceof RemoveLoginActivity));
        assertEquals("您的账号已被移除", app.text("tv_msg"));
    }
}
