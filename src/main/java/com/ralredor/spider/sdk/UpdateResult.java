/*
 * Holds the outcome of one checkUpdate call: a status, an optional error message and, on Success,
 * the installed item.
 */
package com.ralredor.spider.sdk;

import app.plugin.MediaItem;

public class UpdateResult {
    private Status status;
    private String message;
    private MediaItem item;

    /**
     * UnKnownError is the status checkUpdate starts from before setting the real one.
     */
    public enum Status {
        None,
        Success,
        DownloadFailed,
        CheckFailed,
        UnKnownError
    }

    public UpdateResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public MediaItem getItem() {
        return item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setItem(MediaItem item) {
        this.item = item;
    }
}
