/*
 * Builds one Retrofit instance over an OkHttp client, caches it, and hands out interface
 * implementations from it through createApi. The base URL and the cached instance are shared
 * static state, guarded by the class lock. setBaseUrl clears the cache, so the next createApi
 * builds a fresh client against the new address. Every response passes through an interceptor that
 * saves a token cookie into SpUtils.
 */
package com.jalvevel.med.netcommon.http;

import java.util.concurrent.TimeUnit;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.utils.SpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成后台接口（BackendApi）的 Retrofit 实现。
 * 后台地址是一个设置：默认取系统属性 backend.url，没有时为本机 http://127.0.0.1:8080/；
 * 测试可在建客户端前调用 setBaseUrl 指向别的端口。
 * 登录时后台以 Set-Cookie 下发的 token 存为 APP_TOKEN，之后各请求以 Cookie 头带上它。
 */
public class RetrofitHelper {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Read once when the class loads; a later change to the system property has no effect unless
     * setBaseUrl is called.
     */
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
        // Dropping the cache makes getRetrofit rebuild; API objects created earlier keep pointing
        // at the old Retrofit and address.
        retrofit = null;
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        for (String cookie : response.headers("Set-Cookie")) {
                            if (cookie.startsWith("token=")) {
                                // Keeps only the text before the first ';', e.g. "token=abc;
                                // Path=/" is stored as "token=abc", ready to send as a Cookie
                                // value.
                                SpUtils.put(JalvevelApplication.getContext(), "APP_TOKEN", cookie.split(";")[0]);
                            }
                        }
                        return response;
                    })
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
        // Each call creates a new proxy; the Retrofit behind it is shared until setBaseUrl clears
        // it.
        return getRetrofit().create(apiClass);
    }
}
