package com.valbevik.zaoedian.market.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 带输入框的确认弹窗，输入框放在 FxDialog 的 contentPanel 里
 * 子类在 onRightBtn 中读取 edit 的内容
 */
public class InputDialog extends FxDialog {
    protected EditText edit;

    public InputDialog(Context context) {
        super(context);
        setMessageHide(View.GONE);
        edit = new EditText(context);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(edit);
    }

    /**
     * 显示弹窗并弹出键盘
     */
    public void showDialog() {
        edit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        show();
    }
}
