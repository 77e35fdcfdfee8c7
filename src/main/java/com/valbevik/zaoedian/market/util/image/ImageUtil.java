/*
 * Loads a bitmap from a content uri, and shrinks bitmaps so that their longer side fits a limit.
 */
package com.valbevik.zaoedian.market.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 图片处理
 */
public class ImageUtil {

    /**
     * 读取 uri 对应的图片，失败时返回 null
     */
    public static Bitmap uriToBitmap(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream also returns null for data it cannot decode, so callers get null both
            // when the uri can't be opened and when the image is bad.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the stream even when decoding throws.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 等比缩小图片，使长边不超过 maxSize 像素；本来就不超过时原样返回
     */
    public static Bitmap zipBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = Math.max(width, height);
        // When no shrinking is needed the same object comes back, not a copy.
        if (max <= maxSize) {
            return bitmap;
        }
        // Both sides use one scale, are rounded and are kept at least 1 px: 4000x3000 with maxSize
        // 1080 gives scale 0.27 and 1080x810.
        float scale = (float) maxSize / max;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }
}
