/*
 * Dialog built on FxDialog for editing the quantity of one goods item. It works on aiGoods.clone()
 * rather than on the item passed in. initDialogView must run first. After that, the plus and minus
 * buttons change the quantity by 1, and typed text is cut to one decimal digit. getGoodsNumber
 * returns the edited value, and isOnClickDismiss returns false.
 */
package com.valbevik.zaoedian.market.ui.speech.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.dialog.FxDialog;
import com.valbevik.zaoedian.market.ui.shop.bean.BeGoods;
import com.valbevik.zaoedian.market.util.ParseUtil;
import com.valbevik.zaoedian.market.util.PriceUtil;

public class EditNumberDialog extends FxDialog {

    TextView add_cart;
    TextView del_cart;
    EditText edit_num;

    /**
     * Working copy; it is null until initDialogView runs, and until then the text watcher stores
     * nothing.
     */
    private BeGoods aiGoods;


    public EditNumberDialog(Context context) {
        super(context);
        setEditView();
    }

    private void setEditView() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_number, contentPanel);
        add_cart = (TextView) ButterKnife.findById(contentPanel, R.id.add_cart);
        edit_num = (EditText) ButterKnife.findById(contentPanel, R.id.edit_num);
        del_cart = (TextView) ButterKnife.findById(contentPanel, R.id.del_cart);
        add_cart.setOnClickListener(this);
        del_cart.setOnClickListener(this);
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (aiGoods != null) {
                    String msg = s.toString();
                    int pos = msg.indexOf(".");
                    // pos > 0 skips text that starts with "." and stores it as typed. Example: for
                    // "2.35", pos is 1 and 4-1-1 = 2 digits follow the point, so the character at
                    // index 3 is deleted, leaving "2.3". The delete runs the watcher again, which
                    // then finds one digit and stops.
                    if (pos > 0) {
                        // keep at most one digit after the decimal point
                        if (msg.length() - pos - 1 > 1) {
                            s.delete(pos + 2, pos + 3);
                        }
                        aiGoods.setGoodsNumber(s.toString());
                    } else {
                        aiGoods.setGoodsNumber(s.toString());
                    }
                }
            }
        });
    }

    public void initDialogView(BeGoods aiGoods) {
        // The passed item's number and name fill the views, while later edits go only to the
        // clone.
        this.aiGoods = aiGoods.clone();
        edit_num.setText(aiGoods.getGoodsNumber());
        edit_num.setSelection(edit_num.getText().length());
        setTitle(aiGoods.getGoodsName());
    }

    /**
     * Throws NullPointerException if called before initDialogView.
     */
    public String getGoodsNumber() {
        return aiGoods.getGoodsNumber();
    }

    @Override
    public void onClick(View v) {
        // Every click, including ids not matched below, ends by rewriting the edit field from
        // aiGoods.
        super.onClick(v);
        if (v.getId() == R.id.add_cart) {
            double amount = ParseUtil.parseDouble(aiGoods.getGoodsNumber());
            // The number is parsed, has 1.0 added through PriceUtil.amountAdd, and is formatted
            // back with format_one.
            aiGoods.setGoodsNumber(ParseUtil.format_one(PriceUtil.amountAdd(amount, 1.0).toString()));
        } else if (v.getId() == R.id.del_cart) {
            double amount = ParseUtil.parseDouble(aiGoods.getGoodsNumber());
            // Only values above 1.0 are reduced, so 1.5 becomes 0.5 while 1.0 or less stays the
            // same.
            if (amount > 1.0) {
                aiGoods.setGoodsNumber(ParseUtil.format_one(PriceUtil.amountSubtract(amount, 1.0).toString()));
            }
        }
        edit_num.setText(aiGoods.getGoodsNumber());
        // Moves the cursor to the end after setText.
        edit_num.setSelection(edit_num.getText().length());
    }

    @Override
    public boolean isOnClickDismiss() {
        return false;
    }
}
