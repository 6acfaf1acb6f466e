/*
 * Keeps one process-wide OkHttpClient and Retrofit built from a RequestConfig. init stores the
 * Context and config, then builds both. getRetrofit and create2 rebuild from the stored config
 * whenever the Retrofit is still null, for example after a failed build. The client chains host
 * rewriting, optional body logging, common headers, server-time handling and the config's own
 * interceptors, plus an optional disk cache.
 */
package app.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.config.RequestConfig;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import interceptor.CommonHeaderInterceptor;
import net.landevex.DomainHeaderInterceptor;
import net.landevex.ServerTimeInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例封装。基于 {@link RequestConfig} 构建和持有 OkHttpClient 与 Retrofit 实例。
 *
 * <p>使用方式：先调用 {@link #getInstance()} 获取单例，再
 * {@link #init(Context, RequestConfig)} 注入上下文与配置完成初始化，随后通过
 * {@link #create2(Class)} 或 {@link #getRetrofit()} 创建目标 API 接口。
 */
public class RetrofitManager {

    /** 使用volatile修饰实例 */
    private static volatile RetrofitManager instance;

    /** OkHttpClient，懒加载 */
    private OkHttpClient httpClient;

    /** Retrofit，懒加载 */
    private Retrofit retrofit;

    /** The server's time, from the Date header of the last quick response (ms). */
    private long serverTime;

    private RetrofitManager() {}

    /**
     * 应用请求配置项
     *
     * @param config 请求配置文件
     */
    private void applyConfig(RequestConfig config) {
        // With a null config nothing is built, so getRetrofit keeps returning null.
        if (config == null) return;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置统一超时
        if (config.getTimeout() > 0) {
            builder.connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
        } else {
            if (config.getConnectTimeout() > 0) {
                builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
            } else {
                builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            }
            if (config.getReadTimeout() > 0) {
                builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
            } else {
                builder.readTimeout(10000, TimeUnit.MILLISECONDS);
            }
            if (config.getWriteTimeout() <= 0) {
                builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            } else {
                builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
            }
        }
        // 设置主机名验证器
        if (config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }
        // 设置SSLSocketFactory
        if (config.getSslSocketFactory() != null) {
            builder.sslSocketFactory(config.getSslSocketFactory());
        }

        // 设置Host
        if (config.getHostMapper() != null) {
            // Application interceptors run in the order they are added. The URL rewrite therefore
            // happens first, and the logger sees the rewritten request but not the headers added
            // by interceptors after it.
            builder.addInterceptor(new DomainHeaderInterceptor(config.getHostMapper()));
        }

        // 添加日志拦截器
        if (config.isLoggingEnabled()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(RetrofitManager::logRetrofit);
            // BODY level logs the headers and full bodies of every request and response.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        builder.addInterceptor(new CommonHeaderInterceptor());
        builder.addInterceptor(new ServerTimeInterceptor());
        // 添加自定义拦截器
        if (config.getInterceptors() != null && !config.getInterceptors().isEmpty()) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }

        // 添加缓存
        if (config.isCacheEnabled()) {
            // 10 * 1024 * 1024 is 10485760 bytes. The directory comes from the Context stored by
            // init, so caching needs init to have received a non-null Context.
            long cacheSize = config.getCacheSize() > 0 ? config.getCacheSize() : 10 * 1024 * 1024;  // 默认10MB
            File cacheDir = new File(cacheDirPath(context));
            Cache cache = new Cache(cacheDir, cacheSize);
            builder.cache(cache);
        }

        // 设置重试策略
        if (config.getRetryCount() > 0) {
            // The count itself is not used; it only turns on OkHttp's retry on connection failure.
            builder.retryOnConnectionFailure(true);
        }

        // baseUrl must be stored before buildRetrofit runs, because it reads this field rather
        // than the config.
        baseUrl = config.getBaseUrl();
        httpClient = builder.build();

        buildRetrofit();
    }

    /**
     * 构建Retrofit实例
     */
    private void buildRetrofit() {
        try {
            // Retrofit rejects a null or malformed base URL, and one whose path lacks a trailing
            // slash. The exception is only printed, leaving retrofit null so that the next
            // getRetrofit tries a full rebuild.
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static String cacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "TelneRiaCache";
    }

    // 获取单例
    public static RetrofitManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully constructed instance.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private static void logRetrofit(String message) {
        LogUtil.splitLongText("retrofitBack = " + message);
    }

    /** 基础URL */
    private String baseUrl;

    /** 配置信息 */
    private RequestConfig config;

    /** 上下文，用于定位缓存目录 */
    private Context context;

    public void init(Context context, RequestConfig config) {
        // The fields are set before applyConfig because the cache path reads context. Calling init
        // again replaces both the client and the Retrofit.
        this.context = context;
        this.config = config;
        applyConfig(config);
    }

    public <S> S create2(Class<S> cls) {
        return getRetrofit().create(cls);
    }

    public Retrofit getRetrofit() {
        // A null Retrofit, left by a missing init or a failed build, triggers a fresh build from
        // the stored config on each call.
        if (retrofit == null){
            applyConfig(config);
        }
        return retrofit;
    }

    /**
     * Zero until set; the value is stored and returned as given.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return this.serverTime;
    }
}
