// Stand-in for the downloader fork's task record (the fork is not served): one episode to download,
// its state (codes as the app's adapters read them) and its progress, kept by download.DownloadManager.
package com.jeffmony.downloader.model;

import java.io.Serializable;
import java.util.Locale;

public class VideoTaskItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int PENDING = -1, DEFAULT = 0, PREPARE = 1, START = 2, DOWNLOADING = 3,
            SUCCESS = 5, ERROR = 6, PAUSE = 7;

    private final String url;
    private final String coverUrl;
    private final String title;
    private final String groupName;
    private final String cid;
    private final int episode;
    private final String chname;
    private final long createTime;
    private String coverPath;
    private volatile int taskState = DEFAULT;
    private volatile float percent;
    private volatile float speed;
    private volatile long downloadSize;
    private volatile int curTs;
    private volatile int totalTs;
    private String filePath;
    private boolean checked;

    public VideoTaskItem(String url, String coverUrl, String title, String groupName, String cid, int episode,
                         String chname, long createTime) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
        this.cid = cid;
        this.episode = episode;
        this.chname = chname;
        this.createTime = createTime;
    }

    public String getUrl() { return url; }
    public String getCoverUrl() { return coverUrl; }
    public String getCoverPath() { return coverPath; }
    public String getTitle() { return title; }
    public String getGroupName() { return groupName; }
    public String getCid() { return cid; }
    public int getEpisode() { return episode; }
    public long getCreateTime() { return createTime; }
    public int getTaskState() { return taskState; }
    public float getPercent() { return percent; }
    /** Bytes per second over the last progress interval. */
    public float getSpeed() { return speed; }
    public long getDownloadSize() { return downloadSize; }
    public int getCurTs() { return curTs; }
    public int getTotalTs() { return totalTs; }
    public String getFilePath() { return filePath; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    public String getPercentString() {
        return String.format(Locale.US, "%.2f%%", percent);
    }

    public String getDownloadSizeString() {
        double size = downloadSize;
        String[] units = {"B", "KB", "MB", "GB"};
        int u = 0;
        while (size >= 1024 && u < units.length - 1) {
            size /= 1024;
            u++;
        }
        return String.format(Locale.US, u == 0 ? "%.0f%s" : "%.2f%s", size, units[u]);
    }

    public boolean isCompleted() { return taskState == SUCCESS; }
    public boolean isInitialTask() { return taskState == DEFAULT; }
    public boolean isRunningTask() {
        return taskState == PENDING || taskState == PREPARE || taskState == START || taskState == DOWNLOADING;
    }
    public boolean isInterruptTask() { return taskState == PAUSE || taskState == ERROR; }

    // ---- written by download.DownloadManager ----
    public void setTaskState(int taskState) { this.taskState = taskState; }
    public void setProgress(float percent, float speed, long downloadSize, int curTs, int totalTs) {
        this.percent = percent;
        this.speed = speed;
        this.downloadSize = downloadSize;
        this.curTs = curTs;
        this.totalTs = totalTs;
    }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    /** One task per URL: a copy passed between screens is the same task. */
    @Override
    public boolean equals(Object o) {
        return o instanceof VideoTaskItem && String.valueOf(url).equals(String.valueOf(((VideoTaskItem) o).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }

    @Override
    public String toString() {
        return "VideoTaskItem{" + title + ", state=" + taskState + ", " + getPercentString() + ", " + url + "}";
    }
}
