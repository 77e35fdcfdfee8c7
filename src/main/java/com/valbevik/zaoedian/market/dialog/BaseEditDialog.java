/*
 * Text-entry dialog with a title, one edit field and two buttons, centered at 90% of the phone
 * width. Callers fill it with setTitle and setEditContext, which also stores a flag string. A
 * click on dialog_two validates the field through CheckUtil and, when it passes, hands the flag
 * and text to the overridable dialogRight before dismissing. Any other bound click just dismisses.
 * title and edit are filled by the ButterKnife binding in the constructor.
 */
package com.valbevik.zaoedian.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.CheckUtil;

/**
 * 文本输入弹窗
 */
public class BaseEditDialog extends Dialog {
    TextView title;
    EditText edit;
    public String flag;

    public BaseEditDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_edit, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        Point point = new Point();
        display.getSize(point);
        // For example, a phone width of 1080 gives 1080 * 0.9 = 972 pixels.
        lp.width = (int)((float)BaseUtil.getPhoneWidth(this.getContext()) * 0.9F);
        window.setAttributes(lp);
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setEditContext(String text, String flag) {
        this.flag = flag;
        this.edit.setText(text);
        // Moves the cursor to the end of the text. text must not be null, because length() is
        // called on it.
        this.edit.setSelection(text.length());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.dialog_two) {
            // A failed check returns without dismissing, so the user can correct the input.
            if (!CheckUtil.checkEditText(this.getContext(), this.edit)) {
                return;
            }

            this.dialogRight(flag, this.edit.getText().toString());
        }

        // Reached for dialog_one as well as for a valid dialog_two click.
        this.dismiss();
    }

    /**
     * Empty hook for subclasses. It receives the flag from setEditContext and the entered text.
     */
    public void dialogRight(String flag, String text) {
    }
}
