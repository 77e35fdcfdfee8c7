package com.valbevik.zaoedian.market;

import android.app.Activity;

import com.valbevik.zaoedian.market.ui.first.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start command (see README): runs the launcher, or -Dactivity=CLASS, under Robolectric with the real
 * ZspfApplication against the backend stand-in, then the steps in -Dsteps ("type:ID=TEXT;click:ID;wait:MS;back"),
 * prints the visible view tree and the last toast, and writes a screenshot to -Dscreenshot (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        String name = System.getProperty("activity", FirstActivity.class.getName());
        if (name.startsWith(".")) name = "com.valbevik.zaoedian.market" + name;
        app.start((Class<? extends Activity>) Class.forName(name));
        app.settle(1500);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("type:")) app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (step.startsWith("click:")) app.click(arg);
            else if (step.startsWith("tab:")) app.tab(Integer.parseInt(arg));
            else if (step.startsWith("wait:")) app.settle(Long.parseLong(arg));
            else if (step.equals("back")) app.back();
            else throw new IllegalArgumentException("unknown step " + step);
            System.out.println("> " + step);
        }
        app.settle(500);
        System.out.println(app.tree());
        System.out.println("last toast: " + app.toast());
        File shot = new File(System.getProperty("screenshot", "target/screen.png"));
        app.screenshot(shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }
}
