/*
 * Loads images into ImageViews. Local resources and files are decoded by hand at a reduced sample
 * size, and remote or file images go through Glide. Every Glide method first calls showNullImage.
 * That call stops work for a null context or view, and shows the default resource when the URL is
 * empty. The Glide methods differ in whether the string is passed through StringUtil.isImageUrl,
 * in the crop and corner transform, and in the disk cache strategy.
 */
package com.valbevik.zaoedian.market.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valbevik.zaoedian.market.contants.FxtxConstant;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.image.ist.TfRoundCorner;
import com.valbevik.zaoedian.market.util.image.ist.TfRoundCornerAngle;

/**
 * 图片（任务）加载
 *
 * <p/>
 * 需要添加依赖
 * <p/>
 *
 */
public class PicassoUtil {


    /**
     * 显示压缩的图片
     *
     * @param context
     * @param resId     传入获取到的id
     * @param imageView
     */
    public static void loadLocaImg(Context context, int resId, ImageView imageView, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight. No pixels are allocated, and the
        // decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // This must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    /**
     * 显示压缩的图片
     *
     * @param context
     * @param path      从文件中获取
     * @param imageView
     */
    public static void loadLocaFileImg(Context context, String path, ImageView imageView, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This takes the same two-pass approach as loadLocaImg, but measures a file path instead
        // of a resource.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }


    /**
     * 计算压缩比
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: an image 2000 wide and 1000 high with a 500x500 request gives heightRatio 2 and
        // widthRatio 4. The smaller value, 2, is kept, so the decode is 1000x500. A side already
        // under its request can round to 0, and BitmapFactory treats 0 the same as 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * 显示圆角图片
     *
     * @param context
     * @param urlStr
     * @param imageView
     */
    public static void showRoundImage(Context context, String urlStr, ImageView imageView, int defaultId) {
        // A false result means nothing more should be done, either because the default image is
        // already shown or because the context or view is null.
        if (!showNullImage(context, urlStr, imageView, defaultId)) {
            return;
        }
        // DiskCacheStrategy.SOURCE keeps only the original download on disk, so the crop and the
        // TfRoundCorner transform run again on each load.
        Glide.with(context)
                .load(StringUtil.isImageUrl(urlStr))
                .asBitmap()
                .placeholder(defaultId)
                .error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .transform(new TfRoundCorner(context))
                .into(imageView);
    }

    /**
     * 显示图片有弧度的图片
     */
    public static void showFilletImage(Context context, String urlStr, ImageView imageView, int defaultId) {
        if (!showNullImage(context, urlStr, imageView, defaultId)) {
            return;
        }
        // This is the same chain as showRoundImage, except that it uses TfRoundCornerAngle with
        // FxtxConstant.IMAGE_DEFAULT_RATION.
        Glide.with(context)
                .load(StringUtil.isImageUrl(urlStr))
                .asBitmap()
                .placeholder(defaultId)
                .error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .transform(new TfRoundCornerAngle(context, FxtxConstant.IMAGE_DEFAULT_RATION))
                .into(imageView);
    }


    /**
     * 显示图片有弧度的图片
     */
    public static void showImageFilletFile(Context context, String urlStr, ImageView imageView, int defaultId){
        if (!showNullImage(context, urlStr, imageView, defaultId)) {
            return;
        }
        // Unlike showFilletImage, the string goes to Glide as given, without
        // StringUtil.isImageUrl.
        Glide.with(context)
                .load(urlStr)
                .asBitmap()
                .placeholder(defaultId)
                .error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .transform(new TfRoundCornerAngle(context, FxtxConstant.IMAGE_DEFAULT_RATION))
                .into(imageView);
    }

    /**
     * 预定 url为空加载默认图片的情况
     *
     * @param context
     * @param urlStr
     * @param imageView
     * @param defaultId
     * @return
     */
    private static boolean showNullImage(Context context, String urlStr, ImageView imageView, int defaultId) {
        // With no context or view, nothing is loaded at all, and the caller simply returns.
        if (context == null || imageView == null) {
            return false;
        }

        // An empty URL shows the default resource right away. It then returns false, so the caller
        // skips the network load.
        if (StringUtil.isEmpty(urlStr)) {
            Glide.with(context)
                    .load(defaultId)
                    .into(imageView);
            return false;
        }
        return true;
    }

    /**
     * 显示丢弃转换的图片
     *
     * @param context
     * @param urlStr
     * @param imageView
     */
    public static void showNoneImage(Context context, String urlStr, ImageView imageView, int defaultId) {

        if (!showNullImage(context, urlStr, imageView, defaultId)) {
            return;
        }

        // There is no crop or transform here. DiskCacheStrategy.ALL caches both the original and
        // the resized result.
        Glide.with(context)
                .load(StringUtil.isImageUrl(urlStr))
                .asBitmap()
                .placeholder(defaultId)
                .error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 直接显示原图
     *
     * @param context
     * @param urlStr
     * @param imageView
     */
    public static void showImageFile(Context context, String urlStr, ImageView imageView, int defaultId){
        if (!showNullImage(context, urlStr, imageView, defaultId)) {
            return;
        }
        // This passes the raw string with centerCrop and no corner transform, and caches only the
        // source.
        Glide.with(context)
                .load(urlStr)
                .asBitmap()
                .placeholder(defaultId)
                .error(defaultId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 显示gif 动态图
     *
     * @param activity
     * @param urlStr
     * @param imageView
     * @param defaultId
     */
    public static void showGifImage(Activity activity, String urlStr, ImageView imageView, int defaultId) {
        if (!showNullImage(activity, urlStr, imageView, defaultId)) {
            return;
        }
        // Because asBitmap is left out, Glide can play an animated GIF instead of decoding a
        // single still frame.
        Glide.with(activity)
                .load(StringUtil.isImageUrl(urlStr))
                .diskCacheStrategy(DiskCacheStrategy.ALL)//让Glide既缓存全尺寸图片，下次在任何ImageView中加载图片的时候，全尺寸的图片将从缓存中取出，重新调整大小，然后缓存
                .placeholder(defaultId)//设置占位图片
                .error(defaultId)
                .into(imageView);
    }

}
