/*
 * Process-wide singleton that forwards display, clearCache and trimMemory to a GlideImageLoader
 * created on first use.
 */
package imageloader;

import android.view.View;

public class ImageLoader2 implements ImageLoader3 {

    private ImageLoader3 delegate;

    private ImageLoader2(){}

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, so the JVM
     * creates the singleton lazily through class initialization.
     */
    private static class InstanceHolder {
        private static final ImageLoader2 INSTANCE = new ImageLoader2();

    }

    private ImageLoader3 getDelegate(){
        // The delegate is created on the first call to any of the three forwarding methods and
        // reused after that.
        if(null == delegate){
            delegate = new GlideImageLoader();
        }
        return delegate;
    }

    public static ImageLoader2 getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void display(View view, DisplayOptions options) {
        getDelegate().display(view, options);
    }

    @Override
    public void clearCache() {
        getDelegate().clearCache();
    }

    @Override
    public void trimMemory(int level) {
        getDelegate().trimMemory(level);
    }

}
