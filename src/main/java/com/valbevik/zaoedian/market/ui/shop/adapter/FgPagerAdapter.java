/*
 * Pages a replaceable list of fragments in a ViewPager, with titles set separately. Replacing the
 * list removes the old fragments from the manager, so the pager builds its pages from the new
 * list.
 */
package com.valbevik.zaoedian.market.ui.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FgPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Default titles for three pages; getPageTitle indexes this array, so it must have at least as
     * many entries as there are fragments.
     */
    String[] titles = new String[]{"tab1", "tab2", "tab3"};

    private FragmentManager fm;
    private List<T> fragments;

    public FgPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public T getItem(int position) {
        // A null list gives zero pages, so getItem is only asked for positions inside the list.
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setFragments(List<T> lsts) {
        if (this.fragments != null) {
            // FragmentPagerAdapter reuses a fragment it finds in the manager for a page instead of
            // calling getItem. Removing the old ones, and running the removal at once with
            // executePendingTransactions, makes getItem return fragments from the new list.
            FragmentTransaction ft = fm.beginTransaction();
            for (T f : fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = lsts;
        notifyDataSetChanged();
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of keeping
     * the old ones.
     */
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
