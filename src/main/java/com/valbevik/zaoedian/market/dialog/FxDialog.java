/*
 * Abstract base for two-button message dialogs. It inflates the given layout (R.layout.dialog by
 * default), finds its content panel, buttons, divider, title and message, and sizes the window to
 * 90% of the phone width, wrap-content height and centered. Button clicks first dismiss the dialog
 * when isOnClickDismiss returns true, which is the default. They then call onLeftBtn or onRightBtn
 * with the flag set by setFloag. Subclasses override those hooks and may put their own views into
 * contentPanel. obj is a payload that callers store and read back.
 */
package com.valbevik.zaoedian.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.util.BaseUtil;

/**
 * 自定义系统dialog
 */

public abstract class FxDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    protected LinearLayout contentPanel;

    private Button btnOne;
    private Button btnTwo;
    private View line;
    protected View contextView;
    private Object obj;
    /**
     * Stays 0 until setFloag is called.
     */
    private int flag;

    public FxDialog(Context context) {
        this(context, R.layout.dialog);
    }

    public FxDialog(Context context, int layoutID) {
        super(context, R.style.transparentDialog);
        // Window setup runs before the views are inflated, both from the constructor.
        initWindow();
        initView(layoutID);
    }

    /**
     * initWindow(设置弹窗宽高、位置及软键盘模式)
     */
    public void initWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 1080-pixel phone width gives a 972-pixel-wide dialog.
        lp.width = (int) (BaseUtil.getPhoneWidth(getContext()) * 0.9f);
        lp.gravity = Gravity.CENTER;
        // The keyboard starts hidden, and when it appears the window is panned rather than
        // resized.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 动画
     */
    public void setAnimation(int anim) {
        this.getWindow().setWindowAnimations(anim);
    }

    /**
     * initView(初始化界面)
     */
    private void initView(int layoutID) {
        this.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contextView = inflater.inflate(layoutID, null);
        // Any layout passed in needs dialog_one and dialog_two, because listeners are set on them
        // unconditionally. contentPanel must be a LinearLayout for this cast.
        contentPanel = (LinearLayout) contextView.findViewById(R.id.contentPanel);
        btnOne = (Button) contextView.findViewById(R.id.dialog_one);
        btnTwo = (Button) contextView.findViewById(R.id.dialog_two);
        line = contextView.findViewById(R.id.dialog_line);
        tvTitle = (TextView) contextView.findViewById(R.id.title);
        tvMessage = (TextView) contextView.findViewById(R.id.message);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        setContentView(contextView);
    }

    /**
     * setLeftBtnHide(隐藏左边按钮)
     */
    public void setLeftBtnHide(int visibility) {
        btnOne.setVisibility(visibility);
        // The divider is shared by both buttons, so setLeftBtnHide(GONE) followed by
        // setRightBtnHide(VISIBLE) shows the line again.
        line.setVisibility(visibility);
    }

    /**
     * setRightBtnHide(隐藏右边按钮)
     */
    public void setRightBtnHide(int visibility) {
        btnTwo.setVisibility(visibility);
        line.setVisibility(visibility);
    }

    /**
     * addView(添加自定义控件)
     */
    public void addView(View child) {
        // Adds the child to contentPanel.
        this.contentPanel.addView(child);
    }

    public LinearLayout getPanelView() {
        return this.contentPanel;
    }

    /**
     * getLeftButton(获取左边按钮，可以自定义样式)
     */
    public Button getLeftButton() {
        return this.btnOne;
    }

    /**
     * getRightButton(获取右边按钮), 可以自定义样式
     */
    public Button getRightButton() {
        return this.btnTwo;
    }

    public TextView getTitle() {
        return this.tvTitle;
    }

    public TextView getMessage() {
        return this.tvMessage;
    }

    /**
     * setTitle(设置标题)
     */
    public void setTitle(String text) {
        this.tvTitle.setText(text);
    }

    /**
     * setTitle(设置标题)
     */
    @Override
    public void setTitle(int resId) {
        this.tvTitle.setText(resId);
    }

    /**
     * setMessage(显示并设置提示内容)
     */
    public void setMessage(String text) {
        // Setting a message always makes the message view visible, undoing any earlier
        // setMessageHide.
        tvMessage.setVisibility(View.VISIBLE);
        this.tvMessage.setText(text);
    }

    /**
     * setMessage(显示并设置提示内容)
     */
    public void setMessage(int resId) {
        tvMessage.setVisibility(View.VISIBLE);
        this.tvMessage.setText(resId);
    }

    /**
     * setMessageHide(设置提示内容的可见性)
     */
    public void setMessageHide(int visiable) {
        // Expects a View visibility constant such as View.GONE.
        this.tvMessage.setVisibility(visiable);
    }

    /**
     * setRightBtnText(设置右边按键文字)
     */
    public void setRightBtnText(String text) {
        this.btnTwo.setText(text);
    }

    /**
     * setRightBtnText(设置右边按键文字)
     */
    public void setRightBtnText(int resId) {
        this.btnTwo.setText(resId);
    }


    /**
     * setLeftBtnText(设置左边按键文字)
     */
    public void setLeftBtnText(int resId) {
        this.btnOne.setText(resId);
    }

    /**
     * setLeftBtnText(设置左边按键文字)
     */
    public void setLeftBtnText(String text) {
        this.btnOne.setText(text);
    }

    /**
     * Subclasses return false to keep the dialog open after a button click, for example while
     * input is checked.
     */
    public boolean isOnClickDismiss() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the hook runs, so hooks execute with the dialog already closed.
        if (isOnClickDismiss()) {
            this.dismiss();
        }
        if (v.getId() == R.id.dialog_one) {
            onLeftBtn(flag);
        } else if (v.getId() == R.id.dialog_two) {
            onRightBtn(flag);
        }
    }


    /**
     * Empty hook for the left button. It receives the flag set by setFloag.
     */
    public void onLeftBtn(int flag) {
    }

    /**
     * Empty hook for the right button. It receives the same flag.
     */
    public void onRightBtn(int flag) {
    }

    /**
     * 设置回传给按钮回调的 flag
     */
    public void setFloag(int flag) {
        this.flag = flag;
    }

    /**
     * Not read by this class. It only carries whatever callers stored with setObj.
     */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
