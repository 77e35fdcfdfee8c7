package com.valbevik.zaoedian.market.http;

import com.valbevik.zaoedian.market.base.BeUploadImg;
import com.valbevik.zaoedian.market.base.bean.BaseEntity;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit 客户端。接口根地址是唯一的设置：系统属性 market.api.url（默认 http://127.0.0.1:8360/），
 * 第一次创建 Retrofit 时读取。
 */
public class AppClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("market.api.url", "http://127.0.0.1:8360/"))
                    .client(new OkHttpClient())
                    // String 返回（siteContact）用 scalars，其它用 gson
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 接口根地址（以 / 结尾）
     */
    public static String baseUrl() {
        return retrofit().baseUrl().toString();
    }

    /**
     * 文件上传
     */
    public static UploadService createFile() {
        return retrofit().create(UploadService.class);
    }

    public interface UploadService {
        @Multipart
        @POST("v1/upload/uploadfile.json")
        Observable<BaseEntity<BeUploadImg>> uploadfile(@Part MultipartBody.Part file);
    }
}
