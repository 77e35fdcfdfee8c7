/*
 * Quantity editor bound to a ClickTextView. It copies that view's text into goodCounts when built
 * and again on every show, lets the user type or step by ±1, and on confirm writes the value back
 * to the view before calling ClickBack.onSure. A TextWatcher replaces any non-empty value that
 * parses to zero with "1.0", and cuts digits after the decimal point down to one. The cancel view
 * only dismisses, leaving the bound view unchanged.
 */
package com.valbevik.zaoedian.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.custom.textview.ClickTextView;
import com.valbevik.zaoedian.market.util.ParseUtil;

/**
 * 商品数量输入弹窗
 */
public class DigitInputDialog extends Dialog implements View.OnClickListener {
    public EditText goodCounts;
    private View dialogRootView;
    private ClickTextView mTextView;
    private Context context;
    private ClickBack clickBack;
    private String storck;

    public DigitInputDialog(Context context, String storck, ClickTextView yesNoCountTextView, ClickBack clickBack) {
        super(context, R.style.transparentDialog);
        this.mTextView = yesNoCountTextView;
        this.context = context;
        this.clickBack = clickBack;
        this.storck = storck;
        init();
    }

    private void init() {

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        dialogWindow.setAttributes(lp);

        dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_digit_input, null, false);

        goodCounts = (EditText) dialogRootView.findViewById(R.id.goodCounts);

        dialogRootView.findViewById(R.id.countEditCancle).setOnClickListener(this);
        dialogRootView.findViewById(R.id.countEditSure).setOnClickListener(this);
        dialogRootView.findViewById(R.id.countReduce).setOnClickListener(this);
        dialogRootView.findViewById(R.id.countAdd).setOnClickListener(this);

        setContentView(dialogRootView);

        // Only the initial copy. show() copies again, so later changes to the bound view are
        // picked up.
        goodCounts.setText(mTextView.getText().toString());

        goodCounts.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                  double re = ParseUtil.parseDouble(s.toString());

                                                  // Nonempty values equal to zero, such as "0" or
                                                  // "0.0", become "1.0". The new text passes through
                                                  // the watcher again, but it is nonzero, so it stops
                                                  // there.
                                                  if (!"".equals(s.toString()) && (re == 0)) {
                                                      goodCounts.setText("1.0");
                                                      return;
                                                  }
                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {
                                                  // 小数点后只保留一位
                                                  String ss = s.toString();
                                                  int interceptIndexOfPoints = ss.indexOf(".");
                                                  // Skips text with no point and text starting with a
                                                  // point, e.g. ".25" is left alone.
                                                  if (interceptIndexOfPoints <= 0) return;

                                                  int sizeOfPoint = ss.length() - interceptIndexOfPoints - 1;

                                                  if (sizeOfPoint > 1) {
                                                      // Removes the second digit after the point. Each
                                                      // delete re-enters the watcher, so "3.456" becomes
                                                      // "3.46" and then "3.4".
                                                      s.delete(interceptIndexOfPoints + 2, interceptIndexOfPoints + 3);
                                                  }
                                              }
                                          }

        );
    }

    public void setStorck(String storck) {
        this.storck = storck;
    }

    @Override
    public void show() {
        // Refreshes from the bound view each time, so stale input from a cancelled edit is
        // discarded.
        goodCounts.setText(mTextView.getText().toString());
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.countEditCancle:
                DigitInputDialog.this.dismiss();
                break;
            case R.id.countEditSure:
                String num = goodCounts.getText().toString();
                // An empty field is confirmed as "1.0".
                if (TextUtils.isEmpty(num)) num = "1.0";
                // The bound view is updated before onSure, so the callback can read the new
                // quantity from it.
                mTextView.setText(num);
                clickBack.onSure();
                DigitInputDialog.this.dismiss();
                break;
            case R.id.countReduce:
                double count = getGoodCount() - 1.0;
                // Results below zero are clamped, e.g. 0.5 - 1 = -0.5 becomes "0.0", which the
                // watcher then replaces if it parses to zero.
                goodCounts.setText(ParseUtil.format_one(count < 0 ? 0.0 + "" : count + ""));
                goodCounts.setSelection(goodCounts.getText().length());
                break;
            case R.id.countAdd:
                // For example, "2.5" steps to 3.5 before formatting.
                goodCounts.setText(ParseUtil.format_one("" + (getGoodCount() + 1)));
                goodCounts.setSelection(goodCounts.getText().length());
                break;
        }
    }

    /**
     * Returns the field's value, or 0.0 when parsing throws.
     */
    private double getGoodCount() {
        double db = 0.00;
        try {
            db = ParseUtil.parseDouble(goodCounts.getText().toString().trim());
            return db;
        } catch (Exception e) {
            return db;
        }
    }

    /**
     * Callback invoked after the bound text view holds the confirmed value and before the dialog
     * is dismissed.
     */
    public interface ClickBack {
        void onSure();
    }
}
