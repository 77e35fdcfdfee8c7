package com.valbevik.zaoedian.market.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.util.StringUtil;

/**
 * 扫一扫。No camera decoder here: the code is typed or pasted into et_scan_code and confirmed with
 * btn_scan_ok. The text goes back to the caller as extra "_str" (MainActivity.onActivityResult, request 100).
 */
public class ScanActivity extends FxActivity implements View.OnClickListener {
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        setTitle("扫一扫");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scan);
        etCode = getView(R.id.et_scan_code);
        getView(R.id.btn_scan_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String str = etCode.getText().toString().trim();
        if (StringUtil.isEmpty(str)) {
            showToast("请输入二维码内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("_str", str);
        setResult(RESULT_OK, intent);
        finishActivity();
    }
}
