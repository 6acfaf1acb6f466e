package app.spider.source;

/**
 * The local proxy that plugin spiders stream through. The screens stop it when they close; the
 * spiders built in this app (SpiderFactory) open no proxy, so there is none to stop.
 */
public class LocalProxySpider {
    public static void stopProxy() {
    }
}
