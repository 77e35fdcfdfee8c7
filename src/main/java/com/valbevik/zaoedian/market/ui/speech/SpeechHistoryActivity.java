/*
 * Shows the speech history in a vertical RecyclerView. A fixed welcome entry comes first, followed
 * by any entries passed in under "_object". The list then scrolls to the newest entry.
 */
package com.valbevik.zaoedian.market.ui.speech;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.ui.speech.adapter.ApSpeechHistory;
import com.valbevik.zaoedian.market.ui.speech.bean.BeSpeechInfo;

import java.util.ArrayList;
import java.util.List;

public class SpeechHistoryActivity extends FxActivity {

    RecyclerView recycler;

    private List<BeSpeechInfo> speechInfoList=new ArrayList<>();
    private ApSpeechHistory apSpeechHistory;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_speech_history);
        isShake=false;
    }

    /**
     * Overridden with an empty body, so the base class's initShake behavior does not run on this
     * screen.
     */
    @Override
    public void initShake() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        setTitle(R.string.fx_voice_his);
        speechInfoList.add(new BeSpeechInfo(1,"欢迎使用语音助手",System.currentTimeMillis()));
        // This is an unchecked raw cast. It is null when no history was passed, and that case is
        // skipped below.
        ArrayList<BeSpeechInfo> list= (ArrayList)getIntent().getSerializableExtra("_object");
        if (list!=null&&list.size()>0){
            speechInfoList.addAll(list);
        }
        apSpeechHistory=new ApSpeechHistory(context,speechInfoList);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(apSpeechHistory);
        // The scroll runs only when history exists beyond the welcome item. For example, 3 passed
        // entries give a size of 4, so the list scrolls to index 3.
        if (speechInfoList.size()>1)
        recycler.smoothScrollToPosition(speechInfoList.size()-1);
    }
}
