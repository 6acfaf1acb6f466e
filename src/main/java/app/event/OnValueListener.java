/*
 * Callback interface whose single method delivers one integer value.
 */
package app.event;

/**
 * 回调接口。
 */
public interface OnValueListener {

    void onValue(int cost);
}
