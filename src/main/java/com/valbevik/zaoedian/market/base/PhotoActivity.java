/*
 * Lets a subclass screen get a picture from the gallery or the camera, optionally crop it with the
 * system crop activity, then re-encode and upload it. The dialog's choices call openPick or
 * openCamera, and each result comes back through onActivityResult under its request code. If
 * isCrop is set, cropPic runs and its output returns under a third code; otherwise the image goes
 * straight to photoResult. photoResult decodes the image, fixes camera rotation, writes a JPEG and
 * hands it to FilePresenter, and the upload reply arrives in httpSucceed. The shared fields
 * selectedUri, cropUri, type and the temporary files carry state between these callbacks.
 */
package com.valbevik.zaoedian.market.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.dialog.PhotoDialog;
import com.valbevik.zaoedian.market.presenter.FilePresenter;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;
import com.valbevik.zaoedian.market.util.image.ImageUtil;
import com.valbevik.zaoedian.market.util.image.ist.OnPhotoListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * @explain 照片选择 裁剪保存
 */
public abstract class PhotoActivity extends LocationActivity {
    /**
     * onActivityResult routes results by these three codes: gallery pick, camera capture (sent by
     * openCamera) and crop output.
     */
    private final int uri_from_pick = 1007; // 请求码相册返回
    private final int crop_uri = 1008; // 请求码拍照
    private final int crop_uri_ok = 1009; // 请求码裁剪后图片返回
    protected OnPhotoListener OnPhotoWindow; // 拍照引用
    private BeUploadImg uploadImg;
    private FilePresenter filePresenter;
    /**
     * When false, pick and camera results skip cropPic and go straight to photoResult; setCropXY
     * turns it back on.
     */
    public boolean isCrop = true;
    /**
     * cropX and cropY serve as both the aspect ratio and the output size, so the default gives a
     * square 800x800 crop and setCropXY(1200, 600) gives a 2:1 crop at 1200x600.
     */
    private int cropX = 800;
    private int cropY = 800;
    /**
     * Holds the latest re-encoded upload file; photoResult replaces it each time and onDestroy
     * deletes it.
     */
    public File imageFile;
    public File cropFile; // 裁剪文件
    public File selectedFile;//源文件
    private Uri selectedUri;//源文件
    private Uri cropUri;//裁剪文件
    public String coverId; // 图片ID
    protected PhotoDialog dialog;
    /**
     * Must be set before photoResult runs, because only type 1 triggers EXIF rotation; a cropped
     * camera shot arrives as type 2 and is not rotated.
     */
    protected int type;//0=相册 1=照相 2=裁剪

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here because photoResult uploads through it.
        filePresenter = new FilePresenter(context);
        initPhotoDialog();
    }

    private void initPhotoDialog() {
        OnPhotoWindow = new OnPhotoListener() {
            @Override
            public void onPhoto() {
                openPick();
            }

            @Override
            public void onCamera() {
                openCamera();
            }

            @Override
            public void onCancel() {
            }
        };
        // The dialog calls back into this listener, so its photo and camera choices start openPick
        // and openCamera; cancel does nothing.
        dialog = new PhotoDialog(this, OnPhotoWindow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case uri_from_pick:
                if (resultCode == RESULT_OK) {
                    try {
                        type = 0;
                        // If data is null, this throws, and the catch below shows the failure
                        // toast.
                        selectedUri = data.getData(); // 源图片Uri
                        if (isCrop) {
                            cropPic();
                        } else {
                            photoResult(selectedUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "图片获取失败");
                    }
                }
                break;
            // The camera writes into selectedFile through EXTRA_OUTPUT, so no intent data is read;
            // selectedUri was already set by openCamera.
            case crop_uri:// 拍照
                if (resultCode == RESULT_OK) {
                    try {
                        type = 1;
                        if (isCrop) {
                            cropPic();
                        } else {
                            // Without cropping, any crop file left from an earlier crop is removed
                            // before the original capture is used.
                            if (cropFile != null) cropFile.delete();
                            photoResult(selectedUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "图片获取失败");
                    }
                }
                break;
            case crop_uri_ok:
                if (resultCode == RESULT_OK) {
                    try {
                        type = 2;
                        if (cropUri != null) {
                            photoResult(cropUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "图片获取失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The matrix rotates about the origin, and createBitmap sizes the result to the rotated
        // bounds, so a 4000x3000 bitmap turned 90 degrees comes back as 3000x4000; the source
        // bitmap is left as is.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as 1 (normal); that value, flips, other orientations and any
            // IOException all leave degree at 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 外部设置裁剪尺寸并开启裁剪
     *
     * @param cropX 设置裁剪X
     * @param cropY 设置裁剪Y
     */
    public void setCropXY(int cropX, int cropY) {
        this.cropX = cropX;
        this.cropY = cropY;
        // Only stores the values; they take effect the next time cropPic builds its intent.
        isCrop = true;
    }

    /**
     * @explain 调用系统相机
     */
    public void openCamera() {
        // The capture file is created once and reused, so each later capture overwrites the same
        // file; a null result from initFileCache means the file could not be created.
        selectedFile = (selectedFile == null) ? initFileCache(UUID.randomUUID().toString() + ".jpg") : selectedFile;
        if (selectedFile == null) {
            ToastUtil.showToast(this, "存储设备错误", 0);
        } else {
            selectedUri = Uri.fromFile(selectedFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, selectedUri);
            startActivityForResult(intent, crop_uri);
        }
    }

    /**
     * @explain 图库获取图片
     */
    public void openPick() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image is read from data.getData() in onActivityResult, not from this extra.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, uri_from_pick);
    }

    @Override
    protected void onDestroy() {
        // Removes the temporary files still tracked: crop output, camera capture and the last
        // upload file.
        if (cropFile != null) cropFile.delete();
        if (selectedFile != null) selectedFile.delete();
        if (imageFile != null) imageFile.delete();
        super.onDestroy();
    }

    /**
     * @explain 裁剪图片
     */
    protected void cropPic() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(selectedUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", cropX);
        intent.putExtra("aspectY", cropY);
        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", cropX);
        intent.putExtra("outputY", cropY);
        intent.putExtra("scale", true);
        // The crop file is reused like the capture file, and cropUri is set before launching so
        // the crop_uri_ok branch can decode it.
        cropFile = (cropFile == null) ? initFileCache(UUID.randomUUID().toString() + ".jpg") : cropFile;
        cropUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // With return-data false, the cropped image is taken from the cropUri file rather than
        // from intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, crop_uri_ok);
    }

    /**
     * 初始化图片缓存路径（统一文件管理）
     *
     * @param end 文件名
     */
    private File initFileCache(String end) {
        File file;
        // Uses a folder named zspfsc on external storage when it is mounted; otherwise it uses the
        // app's internal cache directory.
        if (StringUtil.sameStr(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "zspfsc");// 外部
        } else {
            file = context.getCacheDir();// 内部
        }
        File target = new File(file, "/photo/");
        // A plain file sitting at the photo path is removed so that mkdirs can create the
        // directory.
        if (target.exists() && target.isFile()) {
            target.delete();
        }
        if (!target.exists()) {
            target.mkdirs();
        }
        File catchFile;
        try {
            // A null name falls back to temp.jpg; if creating the file fails, null is returned and
            // callers must check for it.
            String path = (end == null) ? "temp.jpg" : end;
            catchFile = new File(target, path);
            if (!catchFile.exists()) {
                catchFile.createNewFile();
            }
        } catch (Exception e) {
            catchFile = null;
        }
        return catchFile;
    }

    /**
     * @explain 获取图片文件
     */
    public File bitmapToFile(Bitmap bitmap) {
        bitmap = ImageUtil.zipBitmap(bitmap, 2048);
        BufferedOutputStream bos = null;
        File file;
        // Every call writes a new UUID-named file in the photo cache. photoResult deletes the
        // previous one and onDestroy deletes the last.
        file = initFileCache(UUID.randomUUID().toString() + ".jpg");
        // Returns the file only after a successful compress and flush; any failure, including a
        // null file from initFileCache, ends in null, and the stream is closed either way.
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//把图片转换为文件
            bos.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 返回选择照片后处理函数
     */
    public void photoResult(Uri uri) {
        // A failed decode shows a toast and returns before imageFile is touched, so the previous
        // upload file stays.
        Bitmap bitmap = ImageUtil.uriToBitmap(uri, context);
        if (bitmap == null) {
            ToastUtil.showToast(context, "图片获取失败");
            return;
        }
        if (type == 1) {
            // 按拍照的旋转角度纠正图片方向
            int degree = readPictureDegree(selectedFile.getAbsolutePath());
            bitmap = rotaingImageView(degree, bitmap);
        }
        // The previous upload file is deleted first, so at most one re-encoded file is kept at a
        // time.
        if (imageFile != null) imageFile.delete();
        imageFile = bitmapToFile(bitmap);
        //上传照片
        filePresenter.upLoadImg(imageFile);
    }

    @Override
    public void httpSucceed(int FLAG, Object obj) {
        super.httpSucceed(FLAG, obj);
        // Flag 101 is the upload reply. uploadSuccessful runs before uploadImg and coverId are
        // updated, so inside it those fields still hold the previous upload's values.
        switch (FLAG) {
            case 101://上传图片
                BeUploadImg data = (BeUploadImg) obj;
                if (data == null) {
                    ToastUtil.showToast(context, R.string.fx_data_error);
                } else {
                    uploadSuccessful(data);
                    uploadImg = data;
                    coverId = data.getId();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片上传成功后
     *
     * @param beUploadImg 上传结果
     */
    protected abstract void uploadSuccessful(BeUploadImg beUploadImg);
}
