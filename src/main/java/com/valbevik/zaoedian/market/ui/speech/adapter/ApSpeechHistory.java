/*
 * Shows speech history as chat bubbles: items of type 1 get view type 0 and all others view type
 * 1, matched with the two layouts passed to the super constructor. Each bind sets the text, and a
 * timestamp appears only when this item's time is more than 200000 after the previous item's.
 */
package com.valbevik.zaoedian.market.ui.speech.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.RecyclerAdapter;
import com.valbevik.zaoedian.market.adapter.RecyclerHolder;
import com.valbevik.zaoedian.market.ui.speech.bean.BeSpeechInfo;
import com.valbevik.zaoedian.market.util.TimeUtil;

import java.util.List;

public class ApSpeechHistory extends RecyclerAdapter<BeSpeechInfo> {

    public ApSpeechHistory(Context context, List<BeSpeechInfo> datas) {
        super(context, datas, R.layout.item_speech_left, R.layout.item_speech_right);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (getItem(position).type == 1) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindView(RecyclerHolder holder, BeSpeechInfo item, int position) {
        holder.getTextView(R.id.tv_text).setText(item.text);
        // 时间显示
        TextView time = holder.getTextView(R.id.tv_time);
        // Position 0 has no previous item, so its time view's visibility and text are left
        // untouched here.
        if (position > 0) {
            long time_ = getItem(position - 1).time;
            // For example, a previous time of 1000000 and a current one of 1250000 give 250000, so
            // the time is shown; a gap of exactly 200000 hides it.
            if (item.time - time_ > 200000) {
                time.setVisibility(View.VISIBLE);
                time.setText(TimeUtil.timeFormat(item.time, TimeUtil.hhmmss));
            } else {
                time.setVisibility(View.GONE);
            }
        }
    }
}
