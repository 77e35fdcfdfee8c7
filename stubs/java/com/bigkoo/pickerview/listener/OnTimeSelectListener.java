// Stand-in for Android-PickerView 4.x OnTimeSelectListener (com.bigkoo.pickerview, not obtainable here).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called when "确定" is tapped; v is that button. */
    void onTimeSelect(Date date, View v);
}
