// Stand-in for Android-PickerView 4.x OnOptionsSelectListener (com.bigkoo.pickerview, not obtainable here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Indexes into the wheels' lists (0 for an absent wheel); v is the "确定" button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
