package callback;

/**
 * Progress and result of the SCE library upgrade run by app.upgrade.UpgradeTask.
 */
public interface UpgradeListener {
    void onDownloadProgress(int progress);

    void onUpgradeComplete(boolean success);
}
