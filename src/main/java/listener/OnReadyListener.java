package listener;

/**
 * Told by com.lansario.scloud.SceManager once the SCE service is both ready and connected.
 */
public interface OnReadyListener {
    void onReady();
}
