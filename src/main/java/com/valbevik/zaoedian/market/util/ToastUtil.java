/*
 * Shows a centered toast with a custom layout. One TextView and one Toast are kept in static
 * fields and reused, so after the first call each message only changes the text and shows the same
 * toast again. The context and duration from that first call stay in effect. A message can be a
 * String or a string resource id.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.ViewHolder;

// Toast工具类
public class ToastUtil {

    /**
     * Inflated once from R.layout.layout_toast through ViewHolder and cast, so the root of that
     * layout must be a TextView.
     */
    private static TextView tvMsg;
    private static Toast toast;

    public static void showToast(Context context, Object message, int duration) {
        // A null context or a null message shows nothing.
        if (context == null) {
            return;
        }
        if (message != null) {
            if (tvMsg == null) {
                ViewHolder holder = ViewHolder.getHolder(context, null, null,
                        R.layout.layout_toast, 0);
                tvMsg = (TextView) holder.getConvertView();
            }

            if (message instanceof String) {
                tvMsg.setText((String) message);
            } else {
                // Any non-String message is cast to int. An Integer resource id works, and any
                // other type throws ClassCastException.
                tvMsg.setText((int) message);
            }

            if (toast == null) {
                // 创建toast
                toast = new Toast(context);
                // The duration is set only when the Toast is created, so durations passed on later
                // calls are ignored.
                toast.setDuration(duration);
                // 位置为居中
                toast.setGravity(Gravity.CENTER, 0, 0);
                // 设置自定义 TextView
                toast.setView(tvMsg);
            }
            // 显示toast

            toast.show();
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int stringId) {
        showToast(context, stringId, Toast.LENGTH_SHORT);
    }
}
