package com.valbevik.zaoedian.market.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zaoedian.market.AppDriver;


/** Rows of a ListView as the user sees them: found by a text they show, tapped or long-pressed. */
final class RowTaps {

    private RowTaps() {
    }

    /** The raw position of the first row showing text (in any of its texts), or -1. */
    static int find(ListView lv, String text) {
        for (int i = 0; i < lv.getCount(); i++) if (shows(row(lv, i), text)) return i;
        return -1;
    }

    /** The row view at position, bound by the list's adapter. */
    static View row(ListView lv, int pos) {
        return lv.getAdapter().getView(pos, null, lv);
    }

    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }


    static void click(AppDriver app, String listId, String text) {
        ListView lv = app.view(listId);
        int pos = find(lv, text);
        if (pos < 0) throw new AssertionError("no row " + text + " in " + listId);
        lv.performItemClick(row(lv, pos), pos, lv.getItemIdAtPosition(pos));
        app.settle(300);
    }

    static void longClick(AppDriver app, String listId, String text) {
        ListView lv = app.view(listId);
        int pos = find(lv, text);
        if (pos < 0) throw new AssertionError("no row " + text + " in " + listId);
        AdapterView.OnItemLongClickListener l = lv.getOnItemLongClickListener();
        l.onItemLongClick(lv, row(lv, pos), pos, lv.getItemIdAtPosition(pos));
        app.settle(300);
    }

    /** Taps the view childId inside the row showing text. */
    static void tap(AppDriver app, String listId, String text, String childId) {
        ListView lv = app.view(listId);
        int pos = find(lv, text);
        if (pos < 0) throw new AssertionError("no row " + text + " in " + listId);
        row(lv, pos).findViewById(app.id(childId)).performClick();
        app.settle(300);
    }
}
