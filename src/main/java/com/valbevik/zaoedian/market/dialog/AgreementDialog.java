/*
 * Shows the user-agreement prompt as a centered dialog that the user cannot cancel by tapping
 * outside or pressing back. The two link views open web pages, the cancel view only shows a toast,
 * and only the confirm view closes it. ButterKnife.bind with the content view wires the clicks
 * through the generated binding class to onClick. Subclasses react to acceptance by overriding
 * sureClick.
 */
package com.valbevik.zaoedian.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.ZpJumpUtil;

/**
 * 用户协议弹窗
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Combined with the cancel branch, which only toasts, tv_sure is the only way to close
        // this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initWindow(Gravity.CENTER, 85);
    }

    /**
     * widthPercent：弹窗宽度占屏幕宽度的百分比
     */
    protected void initWindow(int gravity, int widthPercent) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        // Integer division happens before multiplying: a 1080-pixel-wide display gives 1080/100 =
        // 10, then 10 * 85 = 850 pixels.
        attributes.width = (point.x / 100 * widthPercent);
        window.setAttributes(attributes);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                ZpJumpUtil.getInstance().startWebActivity(getContext(), "https://api.market.example/v1/configApp/serviceAgreement", "用户协议");
                return;
            case R.id.policy:
                ZpJumpUtil.getInstance().startWebActivity(getContext(), "https://api.market.example/v1/configApp/privacyAgreement", "隐私政策");
                return;
            case R.id.tv_cancel:
                ToastUtil.showToast(getContext(), "您阅读并同意用户协议及隐私政策后，方可使用本软件");
                return;
            case R.id.tv_sure:
                // The dialog is dismissed first, so sureClick runs with the dialog already closed.
                dismiss();
                sureClick();
                return;
        }
    }

    /**
     * Empty hook for subclasses, called only after the user confirms.
     */
    public void sureClick() {}
}
