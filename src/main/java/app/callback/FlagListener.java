/*
 * Callback interface whose single method receives a boolean value.
 */
package app.callback;

public interface FlagListener {
    void onChanged(boolean value);
}
