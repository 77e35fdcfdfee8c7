/*
 * Attaches itself in the constructor and, after any edit, trims text longer than maxLen, moves the
 * cursor to the end and shows a toast.
 */
package com.valbevik.zaoedian.market.custom.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valbevik.zaoedian.market.util.ToastUtil;

/**
 * 限制输入框的最大字数, 超出部分被删掉并提示. 构造时即挂到 editText 上
 */
public class MaxLenghtWatcher implements TextWatcher {
    private int maxLen;
    private EditText editText;
    private Context context;

    public MaxLenghtWatcher(int maxLen, EditText editText, Context context) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.context = context;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Deleting re-enters this watcher, which then finds the text within the limit.
            s.delete(maxLen, s.length());
            // Places the cursor after the kept text. Example: with maxLen 5, pasting 8 characters
            // keeps the first 5 and puts the cursor at 5.
            editText.setSelection(s.length());
            ToastUtil.showToast(context, "最多只能输入" + maxLen + "个字");
        }
    }
}
