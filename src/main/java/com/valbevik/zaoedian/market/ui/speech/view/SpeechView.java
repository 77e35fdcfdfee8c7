/*
 * Voice input panel. The mic button starts recognition through SpeechUtil, and a toggle button
 * slides the whole panel down and back up. SpeechUtil callbacks become Handler messages, so the
 * status text, the mic animation and the listener call all run on the thread that built the view.
 * Codes 0, 2, 1 and -1 mean started, stopped, result and error, and only a non-empty result
 * reaches the OnSpeechViewInfo listener. closeSpeech releases the recognizer.
 */
package com.valbevik.zaoedian.market.ui.speech.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.anim.AnimUtil;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.OnSpeechInfo;
import com.valbevik.zaoedian.market.util.SpeechUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

public class SpeechView extends RelativeLayout implements View.OnClickListener {

    private ImageView imSs, imYuyin, imJp;
    /**
     * isImageYuyun is true while the animated mic frames play; isButtonAni is true while the panel
     * is slid down.
     */
    private boolean isImageYuyun = false, isButtonAni = false;
    /**
     * Slide distance saved when the panel slides down, so sliding up starts from the same offset.
     */
    private int heightSize = 0;
    private TextView tvError;
    private OnSpeechViewInfo onSpeechInfo;
    private SpeechUtil speechUtil;

    public SpeechView(Context context) {
        super(context);
        initView();
    }

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpeechView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_speech, this);
        setBackgroundResource(R.drawable.ico_voice_bg);
        setPadding(0, BaseUtil.dip2px(getContext(), 10), 0, 0);
        imSs = (ImageView) ButterKnife.findById(this, R.id.im_ss);
        tvError = (TextView) ButterKnife.findById(this, R.id.tvError);
        imYuyin = (ImageView) ButterKnife.findById(this, R.id.im_yuyin);
        imJp = (ImageView) ButterKnife.findById(this, R.id.img_jianpan);
        imSs.setOnClickListener(this);
        imYuyin.setOnClickListener(this);
        imJp.setOnClickListener(this);
    }

    /**
     * 切换键盘
     */
    public void setKeyBord(boolean isShow) {
        if (isShow) {
            imJp.setVisibility(VISIBLE);
        } else {
            imJp.setVisibility(GONE);
        }
    }

    /**
     * 设置语音动画
     */
    public void setImYuyun() {
        // Flips whatever state it finds, so callers that need the plain icon first set
        // isImageYuyun to true.
        if (isImageYuyun) {
            imYuyin.clearAnimation();
            imYuyin.setImageResource(R.drawable.icon_yuyin);
        } else {
            imYuyin.setImageResource(R.drawable.animation_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) imYuyin.getDrawable();
            animationDrawable.start();
        }
        isImageYuyun = !isImageYuyun;
    }

    public void setButtonAnim() {
        if (isButtonAni) {
            //关闭
            Animation trans = AnimUtil.startAnimation(false);
            imSs.startAnimation(trans);
            // Sliding up animates from the saved offset back to 0.
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, heightSize, 0).start();
        } else {
            Animation trans = AnimUtil.startAnimation(true);
            imSs.startAnimation(trans);
            // Example: a 300px panel with an 80px toggle gives 220, moving the panel down 220px so
            // only its top 80px stays inside its first bounds.
            heightSize = getHeight() - imSs.getHeight();
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, heightSize).start();
        }
        isButtonAni = !isButtonAni;
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {  //识别结果
                String str = (String) msg.obj;
                if (!StringUtil.isEmpty(str) && onSpeechInfo != null) {
                    onSpeechInfo.toSpeechInfo(str);
                }
                tvError.setText(R.string.fx_str_onclick_cs);
                // Setting true first means setImYuyun always goes back to the plain icon.
                isImageYuyun = true;
                setImYuyun();
            } else if (msg.what == 0) {
                // Code 0 flips rather than forcing, so the animation starts only if it was
                // stopped.
                setImYuyun();
                tvError.setText("正在识别...");
            } else if (msg.what == 2) {
                tvError.setText("正在识别中...");
            } else if (msg.what == -1) {
                isImageYuyun = true;
                setImYuyun();
                tvError.setText((String) msg.obj);
            }
        }
    };

    /**
     * SpeechUtil is created on the first call and reused; each call starts recognition again
     * without a dialog.
     */
    public void voice() {
        tvError.setText(R.string.fx_str_onclick_cs);
        if (speechUtil == null) {
            speechUtil = new SpeechUtil(getContext(), new OnSpeechInfo() {
                @Override
                public void getSpeechText(String text) {
                    // Callbacks only post messages; every view update happens in the handler.
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = text;
                    handler.sendMessage(message);
                }

                @Override
                public void startSpeech() {
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void stopSpeech() {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void errorSpeech(String error) {
                    Message message = handler.obtainMessage();
                    message.what = -1;
                    message.obj = error;
                    handler.sendMessage(message);
                }
            });
        }
        speechUtil.startNoDialogSpeech();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_ss) {
            setButtonAnim();
        } else if (v.getId() == R.id.im_yuyin) {
            voice();
        }
    }

    /**
     * Does nothing if voice() was never called.
     */
    public void closeSpeech() {
        if (speechUtil != null) {
            speechUtil.onDestroy();
        }
    }

    public interface OnSpeechViewInfo {
        void toSpeechInfo(String str);
    }

    /**
     * A null listener is allowed, and recognition results are then dropped.
     */
    public void setOnSpeechInfo(OnSpeechViewInfo onSpeechInfo) {
        this.onSpeechInfo = onSpeechInfo;
    }

}
