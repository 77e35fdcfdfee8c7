/*
 * Top-anchored sheet dialog, half the screen tall, that lists categories and offers two sort tabs.
 * show(list) rebuilds the backing list with a placeholder first, so it lines up with the adapter's
 * catch-all row at position 0. Choosing a row or a tab marks or recolours it, calls one of
 * selClassifyItem, selNum or selColl, then dismisses. Those three have empty bodies, so any
 * reaction must come from an override.
 */
package com.valbevik.zaoedian.market.ui.bazaar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.adapter.click.OnRecyclerOnItemClick;
import com.valbevik.zaoedian.market.ui.bazaar.adapter.BazaarClassifyAdapter;
import com.valbevik.zaoedian.market.ui.bazaar.bean.BeBazaarClassify;

import java.util.ArrayList;
import java.util.List;

public class SelBazaarDialog extends Dialog {

    /**
     * These fields are package-private so the binding class can assign them.
     */
    TextView tvCollection;
    TextView tvViewNum;
    RecyclerView recycler;

    /**
     * show refills this list, and the adapter and item click handler read it by position.
     */
    private List<BeBazaarClassify> classifuLists = new ArrayList<>();

    private BazaarClassifyAdapter adapter;

    public SelBazaarDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bazaar_layout, null);
        // Fields are bound against the inflated view before setContentView. The window is then
        // sized to the full display width and half its height, so a 1080x1920 screen gives a
        // 1080x960 window.
        ButterKnife.bind(this, view);
        setContentView(view);

        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = point.x;
        p.height = point.y/2;
        window.setAttributes(p);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutmanager);
        // The adapter is created here, not in the constructor, so it stays null until the dialog
        // is first shown.
        adapter = new BazaarClassifyAdapter(getContext(), classifuLists);
        recycler.setAdapter(adapter);
        adapter.setOnItemClick(onItemClick);
    }

    /**
     * super.show must run before notifyDataSetChanged, because on the first call it triggers
     * onCreate, which creates the adapter.
     */
    public void show(List<BeBazaarClassify> classifyList) {
        classifuLists.clear();
        classifuLists.add(new BeBazaarClassify(true));
        classifuLists.addAll(classifyList);
        super.show();
        adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                tvCollection.setTextColor(getContext().getResources().getColor(R.color.fx_app_bg));
                tvViewNum.setTextColor(getContext().getResources().getColor(R.color.col_6c));
                selColl();
                break;
            case R.id.tv_viewNum:
                tvCollection.setTextColor(getContext().getResources().getColor(R.color.col_6c));
                tvViewNum.setTextColor(getContext().getResources().getColor(R.color.fx_app_bg));
                selNum();
                break;

        }
        dismiss();
    }


    OnRecyclerOnItemClick onItemClick = new OnRecyclerOnItemClick() {
        @Override
        protected void onItemClick(View view, int position) {
            BeBazaarClassify item = classifuLists.get(position);
            adapter.setSelItem(position);
            selClassifyItem(item.getId(), item.getName());
            dismiss();
        }
    };

    public void selClassifyItem(String id, String name) {

    }

    public void selNum() {
    }

    public void selColl() {
    }

}
