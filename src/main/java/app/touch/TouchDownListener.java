/*
 * Single-method callback whose onTouchDown takes no arguments and returns nothing.
 */
package app.touch;

/**
 * 判断手势点击的监听
 */
public interface TouchDownListener {
    void onTouchDown();
}
