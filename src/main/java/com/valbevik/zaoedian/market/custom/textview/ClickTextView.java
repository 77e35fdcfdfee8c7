/*
 * Makes a clickable text view that, on each click, shows a DigitInputDialog given this view, and
 * when the dialog confirms, passes the view's tag and its current text to TextChangedInterface.
 */
package com.valbevik.zaoedian.market.custom.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valbevik.zaoedian.market.dialog.DigitInputDialog;

/**
 * 商品数量: 点击弹出 DigitInputDialog 输入数量, 确认后本控件显示新数量,
 * 再以 (getTag(), 新数量) 回调 TextChangedInterface
 */
public class ClickTextView extends TextView {
    private TextChangedInterface textChangedInterface;
    /**
     * Built on the first click and reused, so later clicks show the same dialog.
     */
    private DigitInputDialog dialog;

    public ClickTextView(Context context) {
        this(context, null);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTextChangedInterface(TextChangedInterface textChangedInterface) {
        this.textChangedInterface = textChangedInterface;
    }

    @Override
    public boolean performClick() {
        // Runs any OnClickListener first and returns its result, whatever the dialog does.
        boolean handled = super.performClick();
        if (dialog == null) {
            dialog = new DigitInputDialog(getContext(), "", this, new DigitInputDialog.ClickBack() {
                @Override
                public void onSure() {
                    // The dialog has already written the confirmed value into this view.
                    if (textChangedInterface != null) {
                        textChangedInterface.change(getTag(), getText().toString());
                    }
                }
            });
        }
        dialog.show();
        return handled;
    }
}
