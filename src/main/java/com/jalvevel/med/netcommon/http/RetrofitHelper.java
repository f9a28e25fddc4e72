package com.jalvevel.med.netcommon.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成后台接口（BackendApi）的 Retrofit 实现。
 * 后台地址是一个设置：默认取系统属性 backend.url，没有时为本机 http://127.0.0.1:8080/；
 * 测试可在建客户端前调用 setBaseUrl 指向别的端口。
 */
public class RetrofitHelper {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static String baseUrl = System.getProperty("backend.url", DEFAULT_BASE_URL);

    private static Retrofit retrofit;

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 改变后台地址；之后 createApi 按新地址重建客户端
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        retrofit = null;
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T createApi(Class<T> apiClass) {
        return getRetrofit().create(apiClass);
    }
}
