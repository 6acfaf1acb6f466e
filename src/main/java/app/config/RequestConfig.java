/*
 * Holds the settings for the app's OkHttp and Retrofit client, and is filled in only through the
 * nested builder. Callers chain builder setters, then build() copies every builder field into a
 * new RequestConfig through the private constructor. RetrofitManager reads the result through the
 * getters when it builds its client. There a positive unified timeout overrides the three
 * per-phase timeouts, and zero or negative values fall back to defaults. Fields the builder has no
 * setter for keep the Java defaults of zero, false or null.
 */
package app.config;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import app.func.BiMapper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * RequestConfig
 * 网络请求配置对象（由 {@link RequestConfigBuilder} 构建）。
 * <p>
 * 配置项：
 * - baseUrl/loggingEnabled/超时（全局与分环节）/SSL/HostnameVerifier/缓存；
 * - interceptors：自定义拦截器列表；
 * - hostMapper：按事件标识改写 {@link okhttp3.HttpUrl}（用于多域名或前缀路由）；
 * - retryCount、CookieStore。
 * <p>
 * 注意：
 * - 本类不直接暴露 setter，仅通过 {@link RequestConfigBuilder} 构建时写入；
 * - {@link #cacheEnabled} 为 protected，内部可直接访问，外部请使用 {@link #isCacheEnabled()}；
 * - Interceptor 为列表，配置后追加。
 */
public class RequestConfig {

    /** 日志开关启用 */
    private boolean loggingEnabled;

    /** 连接超时 */
    private long connectTimeout;

    /** 读取超时 */
    private long readTimeout;

    /** 写入超时 */
    private long writeTimeout;

    /** 超时配置 */
    private long timeout;

    /** 最大缓存时间 */
    private long maxAge;

    /** 缓存大小 */
    private long cacheSize;

    /** 缓存启用 */
    protected boolean cacheEnabled;

    /** 拦截器列表 */
    private List<Interceptor> interceptors;

    /** 重试次数 */
    private int retryCount;

    /** SSLSocket工厂 */
    private SSLSocketFactory sslSocketFactory;

    /** 基础URL */
    private String baseUrl;

    /** 主机名验证器 */
    private HostnameVerifier hostnameVerifier;

    /** Cookie存储 */
    private CookieStore cookieStore;

    /** Cookie管理器 */
    private CookieManager cookieManager;

    /** 主机映射器 */
    private BiMapper<String, Request, HttpUrl> hostMapper;

    /**
     * 私有构造函数，用于通过Builder模式创建实例。
     *
     * @param requestConfigBuilder Builder对象，包含所有配置项
     */
    private RequestConfig(RequestConfigBuilder requestConfigBuilder) {
        baseUrl = requestConfigBuilder.baseUrl;
        loggingEnabled = requestConfigBuilder.loggingEnabled;

        connectTimeout = requestConfigBuilder.connectTimeout;
        readTimeout = requestConfigBuilder.readTimeout;
        writeTimeout = requestConfigBuilder.writeTimeout;
        timeout = requestConfigBuilder.timeout;

        maxAge = requestConfigBuilder.maxAge;
        cacheSize = requestConfigBuilder.cacheSize;
        // The list is assigned by reference, not copied, so interceptors appended to the same
        // builder after build() also appear in this config. If the builder list was still null at
        // build time, a later addInterceptors creates a new list that this config never sees.
        interceptors = requestConfigBuilder.interceptors;
        retryCount = requestConfigBuilder.retryCount;
        sslSocketFactory = requestConfigBuilder.sslSocketFactory;
        hostnameVerifier = requestConfigBuilder.hostnameVerifier;
        cacheEnabled = requestConfigBuilder.cacheEnabled;

        cookieStore = requestConfigBuilder.cookieStore;
        // A null cookieStore makes CookieManager use its default in-memory store, and ACCEPT_ALL
        // keeps cookies from any domain rather than only from the origin server.
        cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        hostMapper = requestConfigBuilder.hostMapper;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Bytes; zero or negative falls back to 10 MB when caching is enabled.
     */
    public long getCacheSize() {
        return cacheSize;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * RetrofitManager wraps a non-null mapper in a DomainHeaderInterceptor; null means no URL
     * rewriting is installed.
     */
    public BiMapper<String, Request, HttpUrl> getHostMapper() {
        return hostMapper;
    }

    /** 获取拦截器列表 */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /** 获取主机名验证器 */
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /** 获取连接超时 */
    public long getConnectTimeout() {
        // Zero or negative means the client uses 10000 ms instead, but only when the unified
        // timeout is not positive.
        return connectTimeout;
    }

    /** 获取重试次数 */
    public int getRetryCount() {
        // Read only as a switch: any value above zero turns on retryOnConnectionFailure, so 1 and
        // 5 behave the same.
        return retryCount;
    }

    /** 获取超时 */
    public long getTimeout() {
        // Milliseconds; when above zero, RetrofitManager applies it to connect, read and write
        // alike, so timeout 5000 with readTimeout 3000 still gives a 5000 ms read timeout.
        return timeout;
    }

    /** 获取读取超时 */
    public long getReadTimeout() {
        return readTimeout;
    }

    /** 缓存启用 */
    public boolean isCacheEnabled() {
        // When true, RetrofitManager needs the Context passed to init to place the cache
        // directory.
        return cacheEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * RequestConfig构建器。
     * <p>
     * 提供链式 API 构建 {@link RequestConfig}。
     * 注意：
     * - 缓存目录为 {CacheDir}/TelneRiaCache，若 {@link #cacheSize} <= 0，则默认 10MB；
     * - {@link #addInterceptors(Interceptor...)} 为追加。
     */
    public static class RequestConfigBuilder {

        private boolean loggingEnabled;

        private long connectTimeout;

        private long readTimeout;

        private long writeTimeout;
        /* 总超时 */
        private long timeout;

        private long maxAge;

        private long cacheSize;

        private boolean cacheEnabled;

        private List<Interceptor> interceptors;

        private int retryCount;

        private SSLSocketFactory sslSocketFactory;
        /* 服务地址 */
        private String baseUrl;

        private HostnameVerifier hostnameVerifier;

        private CookieStore cookieStore;

        private BiMapper<String, Request, HttpUrl> hostMapper;

        /**
         * 设置端服务接口地址 <p>
         *
         * @param baseUrl 地址
         * @return 返回配置信息对象
         */
        public RequestConfigBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RequestConfigBuilder setHostMapper(BiMapper<String, Request, HttpUrl> hostMapper) {
            this.hostMapper = hostMapper;
            return this;
        }

        /**
         * 创建配置信息对象。<p>
         *
         * @return 返回配置信息对象
         */
        public RequestConfig build() {
            // Each call creates a new config, but all configs built from this builder share its
            // interceptor list.
            return new RequestConfig(this);
        }

        /**
         * 添加自定义拦截器（追加到客户端）。<p>
         *
         * @param interceptors 拦截器的数组。
         * @return 返回配置信息对象
         */
        public RequestConfigBuilder addInterceptors(Interceptor... interceptors) {
            // A null or empty array leaves the list untouched, so it can stay null. Otherwise the
            // list is created on first use and the given interceptors are appended in order,
            // duplicates included.
            if (null != interceptors && interceptors.length > 0) {
                if (this.interceptors == null) {
                    this.interceptors = new ArrayList<>();
                }
                this.interceptors.addAll(Arrays.asList(interceptors));
            }
            return this;
        }

        /**
         * 设置统一超时时长（毫秒）。<p>
         *
         * @param timeout 超时时长。
         * @return 返回配置信息对象
         * <pre>
         *     <code>
         *         等价于单独配置connect、read、write超时时长。
         *     </code>
         * </pre>
         */
        public RequestConfigBuilder setTimeout(long timeout) {
            // The value is in milliseconds, as RetrofitManager applies it; zero or negative leaves
            // the per-phase values and their 10000 ms defaults in charge.
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置是否启用日志记录。<p>
         *
         * @param loggingEnabled 是否启用日志记录。
         * @return 返回配置信息对象
         */
        public RequestConfigBuilder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }
    }
}
