// Stand-in for the Baidu map SDK's BitmapDescriptor (not obtainable here): a marker icon (a drawable or a view).
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class BitmapDescriptor {
    final int resId;
    final View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    View toView(Context context) {
        if (view != null) return view;
        ImageView iv = new ImageView(context);
        iv.setImageResource(resId);
        return iv;
    }
}
