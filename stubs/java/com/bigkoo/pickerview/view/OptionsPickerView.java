// Stand-in for Android-PickerView 4.x OptionsPickerView (com.bigkoo.pickerview, not obtainable here):
// one to three independent wheels over the lists given to setPicker / setNPicker, read each time the
// picker is shown (the app fills them in place later); "确定" hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1, options2, options3;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected void fillWheels(LinearLayout row) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            List<?> list = lists[i];
            if (list == null || list.isEmpty()) continue;
            String[] texts = new String[list.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(list.get(j));
            }
            NumberPicker p = addWheel(row);
            p.setMinValue(0);
            p.setMaxValue(texts.length - 1);
            p.setDisplayedValues(texts);
            p.setWrapSelectorWheel(false);
            p.setValue(Math.min(selected[i], texts.length - 1));
            wheels[i] = p;
        }
    }

    @Override
    protected void onConfirm(View v) {
        // 第一列没有数据时没有可选项, 不回调
        if (wheels[0] == null) return;
        for (int i = 0; i < 3; i++) selected[i] = wheels[i] == null ? 0 : wheels[i].getValue();
        if (listener != null) listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
    }
}
