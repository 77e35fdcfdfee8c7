/*
 * Builds a row of equal-width tabs, each an icon over a title, from items registered with addItem,
 * and swaps the matching fragment into the container view set by setContainer. build() creates the
 * tab views and selects tab 0. From then on, a tab click or setSelItem recolours every tab and
 * runs one transaction that hides the visible fragment and then adds the chosen one the first time
 * or shows it later. The fragment manager comes from the FragmentActivity found by unwrapping this
 * view's context.
 */
package com.valbevik.zaoedian.market.custom;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: setContainer(容器id).addItem(fragment, 标题, 图标, 选中图标)...build().
 * build() 生成各个标签并显示第 0 个 fragment; 点击标签或 setSelItem 切换, fragment 首次显示时 add 进容器,
 * 之后只 show/hide, 保留状态
 */
public class BottomBar extends LinearLayout {
    private int containerId;
    /**
     * The four item lists are filled together by addItem and read by the same index, so index i of
     * each belongs to tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Integer> icons = new ArrayList<>();
    private List<Integer> iconsOn = new ArrayList<>();
    /**
     * Tab views created by build(), index-aligned with fragments; setSelItem recolours them.
     */
    private List<ImageView> iconViews = new ArrayList<>();
    private List<TextView> titleViews = new ArrayList<>();
    private Fragment currentFragment;
    /**
     * -1 means no tab is selected yet, so the first setSelItem call is never skipped as a
     * reselection.
     */
    private int currentIndex = -1;
    private int colorNormal = Color.parseColor("#999999");
    private int colorSelected;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The selected title colour comes from an app colour resource; the normal colour is fixed
        // above.
        colorSelected = getResources().getColor(R.color.fx_app_bg);
        // Keeps a background given in XML and falls back to white only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public BottomBar setContainer(int containerViewId) {
        // Must be set before build(), because build() selects tab 0 and the first fragment is
        // added to this container id.
        this.containerId = containerViewId;
        return this;
    }

    /**
     * Only records the item; its tab view appears on the next build().
     */
    public BottomBar addItem(Fragment fragment, String title, int iconRes, int iconSelectedRes) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(iconRes);
        iconsOn.add(iconSelectedRes);
        return this;
    }

    public void build() {
        // Clears the old tab views so build() can be called again after more items are added.
        removeAllViews();
        iconViews.clear();
        titleViews.clear();
        int pad = dp(4);
        for (int i = 0; i < fragments.size(); i++) {
            // Captured as final for the click listener, so each tab selects its own index.
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(icons.get(i));
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(colorNormal);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp(2);
            tab.addView(title, titleLp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelItem(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            iconViews.add(icon);
            titleViews.add(title);
        }
        // Reset so that the setSelItem(0) below is not treated as reselecting tab 0 when build()
        // runs a second time.
        currentIndex = -1;
        currentFragment = null;
        if (fragments.size() > 0) {
            setSelItem(0);
        }
    }

    /**
     * Reselecting the current tab does nothing. An index outside the tabs is ignored.
     */
    public void setSelItem(int index) {
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        // Walks every tab so the previously selected one also reverts to its normal icon and
        // colour.
        for (int i = 0; i < iconViews.size(); i++) {
            boolean sel = i == index;
            iconViews.get(i).setImageResource(sel ? iconsOn.get(i) : icons.get(i));
            titleViews.get(i).setTextColor(sel ? colorSelected : colorNormal);
        }
        Fragment fragment = fragments.get(index);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added only the first time it is chosen; later selections show the existing
        // instance, which keeps its state.
        if (!fragment.isAdded()) {
            String tag = fragment instanceof FxFragment ? ((FxFragment) fragment).getFxTag() : fragment.getClass().getName();
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Run at once, so isAdded() is already true when the tab is picked again.
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
        currentIndex = index;
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper, until a FragmentActivity is reached;
     * the context must lead to one, or the final cast fails.
     */
    private FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /**
     * Converts density-independent pixels to pixels for the current display; the fraction is
     * truncated.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
