/*
 * Guide pages shown in a ViewPager, one WelcomeFr per drawable id passed to setPageAdapter, with a
 * dot indicator. Dragging past the last page leaves the screen. The "welcome" intent extra
 * (isType) decides whether that only finishes the activity or first opens login. setPageAdapter
 * needs wlPager and wlIndicator already bound by WelcomeActivity_ViewBinding.
 */
package com.valbevik.zaoedian.market.ui.first;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.custom.viewpage.CirclePageIndicator;
import com.valbevik.zaoedian.market.presenter.WelcomePerenter;
import com.valbevik.zaoedian.market.ui.first.fr.WelcomeFr;
import com.valbevik.zaoedian.market.ui.login.LoginActivity;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;
import com.valbevik.zaoedian.market.view.WelcomeView;

public class WelcomeActivity extends FxActivity implements WelcomeView {
    public boolean isType;
    WelcomePerenter welcomePerenter;
    ViewPager wlPager;
    CirclePageIndicator wlIndicator;
    private Integer[] views;

    /**
     * WelcomeFr compares each page's position with size - 1 to decide which page gets the click
     * that calls welcomeClick.
     */
    public int size = 0;
    /**
     * Written by onPageScrollStateChanged and consumed by onPageScrolled. It is true only while a
     * drag began on the last page.
     */
    private boolean canJump;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
        isType = getIntent().getBooleanExtra("welcome", false);
        isShake = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welcomePerenter = new WelcomePerenter(this, this);
        welcomePerenter.init();
    }

    @Override
    public void setPageAdapter(Integer[] views) {
        this.views = views;
        // The adapter is attached only here, after views is assigned, because getCount and getItem
        // dereference views.
        wlPager.setAdapter(adapter);
        wlIndicator.setViewPager(wlPager);
        wlPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page with zero offset, a drag toward the end cannot move further, so
                // this is treated as swiping past the end.
                if (position == WelcomeActivity.this.views.length - 1 && positionOffset == 0 && positionOffsetPixels == 0) {
                    if (canJump) {
                        // Clearing the flag first makes the jump run once per drag, even though
                        // onPageScrolled fires repeatedly.
                        canJump = false;
                        // Either branch ends with the activity finishing. With isType false, the
                        // login screen is started first.
                        if (isType) {
                            finishActivity();
                        } else {
                            welcomeClick();
                        }
                        finishActivity();
                    }

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. A fling that merely settles onto the
                // last page starts no drag there, so it does not arm the jump.
                canJump = state == 1 && wlPager.getCurrentItem() == WelcomeActivity.this.views.length - 1;
            }
        });
    }

    @Override
    public void welcomeClick() {
        ZpJumpUtil.getInstance().startBaseActivity(context, LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        welcomePerenter.onUnsubscribe();
        super.onDestroy();
    }

    /**
     * Built as a field initializer, so it exists before onCreate. It cannot be used until views is
     * set.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment with arguments "id" (the drawable resource to show)
            // and "position" (its index).
            Fragment frg = new WelcomeFr();
            Bundle args = new Bundle();
            args.putInt("id", views[position]);
            args.putInt("position", position);
            frg.setArguments(args);
            return frg;
        }
    };
}
