/*
 * Glide transformation that centre-crops to the requested size and draws the crop as a rounded
 * rectangle with a fixed corner radius, reusing pooled bitmaps where it can. One pooled bitmap is
 * offered to the crop and a second receives the drawing.
 */
package com.valbevik.zaoedian.market.util.image.ist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.valbevik.zaoedian.market.util.BaseUtil;

/**
 * Glide 圆角图片（先居中裁剪到目标大小）
 */
public class TfRoundCornerAngle extends BitmapTransformation {
    /**
     * Set once from dp: 8dp at density 3 gives 8 * 3 + 0.5 = 24.5, which casts to 24 px.
     */
    private float radius;// px

    /**
     * @param dp 圆角半径 dp
     */
    public TfRoundCornerAngle(Context context, int dp) {
        super(context);
        radius = BaseUtil.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap of the target size is offered to centerCrop as its output.
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // If centerCrop did not use the offered bitmap, for example because the source already had
        // the target size, that bitmap goes back to the pool.
        if (recycled != null && recycled != source) {
            pool.put(recycled);
        }
        // The drawing target is sized from the crop.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle covers the whole crop, so all four corners are cut with the same radius in
        // px.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so transforms with different radii do not share
        // cached results.
        return getClass().getName() + radius;
    }
}
