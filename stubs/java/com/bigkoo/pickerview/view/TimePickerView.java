// Stand-in for Android-PickerView 4.x TimePickerView (com.bigkoo.pickerview, not obtainable here):
// year / month / day wheels limited to the builder's range (the library's default type); the time
// of day of the date given to setDate is kept, and the picked Date goes to the listener on "确定".
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final boolean cyclic;
    private final Calendar start, end;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private NumberPicker year, month, day;

    public TimePickerView(Context context, String title, boolean cyclic, Calendar start, Calendar end, OnTimeSelectListener listener) {
        super(context);
        this.title = title;
        this.cyclic = cyclic;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    /**
     * Unlike the library, which moves its wheels at once, this date reaches the wheels only when
     * show() next builds them.
     */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @Override
    protected void fillWheels(LinearLayout wheels) {
        year = wheel(wheels, "年");
        month = wheel(wheels, "月");
        day = wheel(wheels, "日");
        year.setMinValue(start == null ? 1900 : start.get(Calendar.YEAR));
        year.setMaxValue(end == null ? 2100 : end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        limit();
        month.setValue(date.get(Calendar.MONTH) + 1);
        limit();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker wheel(LinearLayout wheels, final String unit) {
        NumberPicker p = addWheel(wheels);
        p.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit();
            }
        });
        return p;
    }

    /** Narrows the month and day wheels to the range for the chosen year and month. */
    private void limit() {
        int y = year.getValue();
        boolean first = start != null && y == start.get(Calendar.YEAR);
        boolean last = end != null && y == end.get(Calendar.YEAR);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMinValue(first && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onConfirm(View v) {
        Calendar c = (Calendar) date.clone();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (listener != null) listener.onTimeSelect(c.getTime(), v);
    }
}
