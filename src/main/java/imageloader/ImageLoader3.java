package imageloader;

import android.view.View;

/**
 * Image loading contract. GlideImageLoader catches and logs its own failures.
 */
public interface ImageLoader3 {
    /**
     * 显示图片
     *
     * @param view    显示图片的控件
     * @param options 图片加载配置
     */
    void display(View view, DisplayOptions options);

    /**
     * 清空图片缓存
     */
    void clearCache();

    /**
     * 调整内存大小
     */
    void trimMemory(int level);
}
