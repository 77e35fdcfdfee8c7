/*
 * Splash screen. It shows a full-screen image, starts JPush, and after 400 ms asks the presenter
 * to run its automatic update check. The presenter reports back through toActivity(type), which
 * opens the welcome, login or main screen. onDestroy drops any pending delayed message before
 * releasing the presenter.
 */
package com.valbevik.zaoedian.market.ui.first;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.platforms.jpush.JpushUtil;
import com.valbevik.zaoedian.market.presenter.FirstPersenter;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.ui.main.MainActivity;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.FirstView;

public class FirstActivity extends FxActivity implements FirstView {
    private FirstPersenter persenter;
    /**
     * The Handler is created during activity construction, so it binds to that thread's looper.
     * Any message, whatever its content, triggers the update check.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            persenter.checkUpdateOrNotAuto(FirstActivity.this);
        }
    };

    @Override
    public void toActivity(int type) {
        // Type 0 opens the welcome pages, 1 opens login and 2 opens main. Any other value does
        // nothing.
        if (type == 0) {
            ZpJumpUtil.getInstance().startBaseActivity(context, WelcomeActivity.class);
        } else if (type == 1) {
            ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
        } else if (type == 2) {
            ZpJumpUtil.getInstance().startBaseActivity(context, MainActivity.class);
        }
    }

    @Override
    protected void initView() {
        isShake = false;

        // The presenter must exist before the delayed message fires, because handleMessage
        // dereferences it. The message is only sent at the end of this method.
        persenter=new FirstPersenter(this,this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.ico_firstpager);
        setContentView(imageView);
        JpushUtil.infoJpush(this);

        // The 400 ms delay keeps the splash image on screen before the update check starts.
        handler.sendEmptyMessageDelayed(0,400);
    }

    @Override
    public void onResume() {
        super.onResume();
        JpushUtil.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JpushUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops handleMessage from reaching the presenter after it has
        // been unsubscribed.
        handler.removeCallbacksAndMessages(null);
        persenter.onUnsubscribe();
        super.onDestroy();
    }
}
