/*
 * Screen with one text box that works in two modes, chosen by the "_type" intent extra. With no
 * extra (type -1) it collects feedback and a contact value and submits both through
 * OpinionPerenter. Otherwise it edits a store message passed in "_message" and returns the trimmed
 * text to the caller as an activity result. A text watcher keeps tvOpinionNum showing the current
 * length against maxLenght. The menu's right button calls setFxOnMenuItemClick, and the presenter
 * answers through commitStatus, which closes the screen.
 */
package com.valbevik.zaoedian.market.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.presenter.OpinionPerenter;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.view.OpinionView;

/**
 * “意见反馈”activty
 */
public class OpinionActivity extends FxActivity implements OpinionView {

    EditText etOpinion;//意见反馈内容
    EditText et_contact;
    TextView tvOpinionNum;//已输入的字数/可输入的字数
    /**
     * Filled with the current length and then the limit, so 37 characters show as "37/200".
     */
    private String numFormat = "%s/%s";
    /**
     * Caps input through the LengthFilter and is also the second number of the counter.
     */
    private int maxLenght = 200;//最大可输入的字符数量
    OpinionPerenter perenter;

    /**
     * Stays -1 when the caller passed no "_type" extra, which selects feedback mode; any other
     * value selects store-message mode.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        perenter = new OpinionPerenter(this, this);
        type = getIntent().getIntExtra("_type", -1);
        if (type == -1) {
            setTitle(R.string.fx_tit_setting_opinion);
            // The contact field is shown only in feedback mode.
            et_contact.setVisibility(View.VISIBLE);
            etOpinion.setHint(R.string.fx_hind_opinion);
        } else {
            setTitle(R.string.fx_tit_store_message);
            String message = getIntent().getStringExtra("_message");
            etOpinion.setHint(R.string.fx_hint_store_message);
            // A prefilled message puts the cursor at its end and sets the counter, so a
            // 12-character message shows "12/200".
            if (message != null && !"".equals(message)) {
                etOpinion.setText(message);
                etOpinion.setSelection(message.length());
                tvOpinionNum.setText(String.format(numFormat, message.length(), maxLenght));
            }
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLenght)};
        etOpinion.setFilters(filters);
        etOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The LengthFilter stops input at 200, so typing cannot push the first number past
                // the limit.
                if (charSequence != null) {
                    tvOpinionNum.setText(String.format(numFormat, charSequence.length(), maxLenght));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_opinion);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.right_btn).setTitle(R.string.fx_text_commit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setFxOnMenuItemClick(MenuItem item) {
        super.setFxOnMenuItemClick(item);
        if (type == -1) {
            // Empty text is rejected with a toast before any request is made; both sent values are
            // trimmed.
            if (StringUtil.isEmpty(etOpinion.getText().toString())) {
                ToastUtil.showToast(context, getString(R.string.fx_toast_please_content));
                return;
            }
            perenter.commitOpinion(etOpinion.getText().toString().trim(), this, et_contact.getText().toString().trim());
        } else {
            // Store-message mode does not use the presenter: the trimmed text, even if empty, goes
            // back under "_message" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("_message", etOpinion.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        perenter.onUnsubscribe();
        super.onDestroy();
    }

    @Override
    public void commitStatus(String msg) {
        ToastUtil.showToast(context, msg);
        finishActivity();
    }
}
