package com.valbevik.zaoedian.market.jobs;

import com.valbevik.zaoedian.market.AppDriver;
import com.valbevik.zaoedian.market.ui.first.FirstActivity;
import com.valbevik.zaoedian.market.ui.first.WelcomeActivity;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A1: the splash routes to the welcome pages, the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void splashRoutesFirstLaunchToWelcomeThenToLogin() {
        AppDriver app = new AppDriver();
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof WelcomeActivity));
        app.start(FirstActivity.class);
        assertTrue(app.await(() -> app.current() instanceof LoginActivity));
    }
}
