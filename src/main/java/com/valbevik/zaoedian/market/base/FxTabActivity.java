/*
 * Tab host that swaps FxFragment pages in R.id.tab_fragment in step with a bottom navigation bar,
 * keeping each added page alive and switching by hide and show. Subclasses fill fragments in tab
 * order and supply the start page. initFragment shows that page on a fresh start; after recreation
 * it reads the saved position and reselects it through onTabSelected. isFragment tracks the
 * visible page and position the selected tab, which both onSaveInstanceState overloads store.
 */
package com.valbevik.zaoedian.market.base;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.platforms.jpush.JpushUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 中的 TabFragment例集
 */
public abstract class FxTabActivity extends LocationActivity implements BottomNavigationBar.OnTabSelectedListener {
    public List<FxFragment> fragments = new ArrayList<>();
    public int position = 0;
    protected FxFragment isFragment;

    protected abstract FxFragment initIndexFragment();

    @Override
    public void onTabSelected(int position) {
        // Stored even when out of range, so it is what gets saved.
        this.position = position;
        if (position < fragments.size()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FxFragment fragment = fragments.get(position);
            // Selecting the visible page again leaves the transaction uncommitted and skips the
            // menu refresh.
            if (fragment == isFragment) {
                return;
            }
            if (isFragment != null) {
                transaction.hide(isFragment);
            }
            if (!fragment.isAdded()) {
                // A page is added, tagged with its class name, only the first time it is chosen;
                // after that it is only shown.
                transaction.add(R.id.tab_fragment, fragment, fragment.getFxTag()).commit();
            } else {
                transaction.show(fragment).commit();
            }
            isFragment = fragment;
        }
        invalidateOptionsMenu();
    }

    public FxFragment getCurrentFragment() {
        return isFragment;
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null && position < fragments.size()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments.get(position)).commit();
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outData) {
        super.onSaveInstanceState(outState, outData);
        outState.putInt("position", position);
    }

    public void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            isFragment = initIndexFragment();
            transaction.replace(R.id.tab_fragment, isFragment, isFragment.getFxTag()).commit();
        } else {
            // fragments must already be filled, since a saved position past the list's end shows
            // nothing; e.g. a saved 2 with three pages reselects the third.
            position = savedInstanceState.getInt("position", position);
            onTabSelected(position);
        }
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
}
