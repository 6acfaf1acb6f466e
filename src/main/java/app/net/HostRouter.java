/*
 * Rewrites a request's URL by a type key so the request can go to another host. RetrofitManager
 * hands this mapper to a DomainHeaderInterceptor through RequestConfig. Only the "cdn" key changes
 * the scheme and host; the path and query are kept.
 */
package app.net;

import android.net.Uri;
import android.text.TextUtils;

import app.func.BiMapper;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * HostRouter
 * 请求 Host 路由（按请求类型选择不同 Host）。
 */
public class HostRouter implements BiMapper<String, Request, HttpUrl> {
    /**
     * 按请求类型改写请求地址：{@code "cdn"} 切换为静态资源域名的协议与主机，其余类型保持原地址不变。
     *
     * @param eventData 请求类型标识
     * @param request   原始请求对象（不会被修改）
     * @return 改写后的 {@link HttpUrl}
     */
    @Override
    public HttpUrl apply(String eventData, Request request) {
        // newBuilder works on a copy of the URL, so the request itself is never modified.
        HttpUrl.Builder builder = request.url().newBuilder();
        try {
            // A null key makes the switch throw NullPointerException before anything changes, and
            // the catch then returns the unchanged URL.
            switch (eventData) {
                case "cdn":
                    Uri cdnUri = Uri.parse(TextUtils.isEmpty("https://static.cdn.example") ? "http://static.cdn.example" : "https://static.cdn.example");
                    builder.scheme(cdnUri.getScheme());
                    builder.host(cdnUri.getHost());
                    break;
                case "vod":
                default:
                    break;
            }
        } catch (Throwable e) {
            // 出错时返回当前地址
        }
        return builder.build();
    }
}
