package app.net;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The one setting that points every host the app names (backend, CDN, access check, switch
 * config, EPG) at another server: the system property "hltv.server", for example
 * "http://127.0.0.1:8090" for the stand-in server of stubs/. Unset, the app's own hosts stand.
 * With it, "hltv.regkey" names that server's RSA public key (Base64 X.509), which the register
 * body's AES key is wrapped with in place of the backend's.
 */
public final class ServerOverride {
    public static final String PROPERTY = "hltv.server";
    public static final String KEY_PROPERTY = "hltv.regkey";

    private ServerOverride() {
    }

    public static String server() {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? null : server;
    }

    /** The public key of the server that is set, when it names one; else the app's own key. */
    public static String publicKey(String own) {
        String key = System.getProperty(KEY_PROPERTY);
        return server() == null || key == null || key.isEmpty() ? own : key;
    }

    /** The URL with its scheme, host and port replaced by the server's, when one is set. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl target = server() == null ? null : HttpUrl.parse(server());
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** Sends OkHttp's requests (Retrofit, after the CDN host swap) to the server. */
    public static Interceptor interceptor() {
        return chain -> {
            HttpUrl url = rewrite(chain.request().url());
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }

    /** Sends HttpRequest's connections (switch config, EPG) to the server, whenever one is set. */
    public static void install() {
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            @Override
            public HttpURLConnection create(URL url) throws IOException {
                return (HttpURLConnection) new URL(rewrite(url.toString())).openConnection();
            }

            @Override
            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                return (HttpURLConnection) new URL(rewrite(url.toString())).openConnection(proxy);
            }
        });
    }
}
