// Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (com.daimajia.swipe, not obtainable here):
// getView calls generateView only for new rows and fillValues for every bind; it tracks the open
// SwipeLayouts so that Single mode keeps one row open and closeAllItems closes them all.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Open rows are tracked here by SwipeLayout instance, and a recycled convertView keeps whatever
 * open state it had when bound to a new position; the library instead remembers open positions and
 * restores each row's state on bind.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<SwipeLayout> openLayouts = new LinkedHashSet<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe != null) {
                swipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        if (mode == Attributes.Mode.Single) {
                            for (SwipeLayout other : new ArrayList<>(openLayouts)) {
                                if (other != layout) other.close();
                            }
                        }
                        openLayouts.add(layout);
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        openLayouts.remove(layout);
                    }
                });
            }
        }
        fillValues(position, v);
        return v;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : new ArrayList<>(openLayouts)) {
            layout.close();
        }
    }
}
