/*
 * Loads one image at a time for a URI and reports it to a BitmapCallback. When the URI changes,
 * loadImage starts a FetchBitmapAsyncTask, and that task later calls onFetchCompleted.
 * onFetchCompleted stores the bitmap, marks it ready and notifies the callback. Asking again for
 * the same URI returns whether its bitmap is ready, while a new or null URI cancels the running
 * fetch and clears the stored state.
 */
package cast.image;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.ImageHints;

public final class ImageFetcher {
    private final Context context;

    @Nullable
    private Bitmap bitmap;

    @Nullable
    private BitmapCallback callback;
    private boolean bitmapReady;
    private final ImageHints hints;

    @Nullable
    private Uri uri;

    @Nullable
    private FetchBitmapAsyncTask fetchTask;
    private ImagePlaceholder placeholder;

    public ImageFetcher(Context context) {
        this(context, new ImageHints(-1, 0, 0));
    }

    public ImageFetcher(Context context, @NonNull ImageHints imageHints) {
        this.context = context;
        this.hints = imageHints;
        this.placeholder = new ImagePlaceholder();
        reset();
    }

    /**
     * Cancels any running task, allowing interruption, and forgets the URI, bitmap and readiness.
     * Unlike clear, it keeps the callback.
     */
    private final void reset() {
        FetchBitmapAsyncTask fetchBitmapAsyncTask = this.fetchTask;
        if (fetchBitmapAsyncTask != null) {
            fetchBitmapAsyncTask.cancel(true);
            this.fetchTask = null;
        }
        this.uri = null;
        this.bitmap = null;
        this.bitmapReady = false;
    }

    public final void clear() {
        reset();
        this.callback = null;
    }

    public final void onFetchCompleted(Bitmap bitmap) {
        // Called from the task's onPostExecute on the main thread. The bitmap may be null after a
        // failed fetch, and it still counts as ready.
        this.bitmap = bitmap;
        this.bitmapReady = true;
        BitmapCallback listener = this.callback;
        if (listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
        this.fetchTask = null;
    }

    public final void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public final boolean loadImage(@Nullable Uri uri) {
        // A null URI cancels any fetch and returns true, telling callers there is nothing left to
        // wait for.
        if (uri == null) {
            reset();
            return true;
        }
        // For the same URI as last time, no new fetch starts, and the result tells whether the
        // earlier fetch has finished.
        if (!uri.equals(this.uri)) {
            reset();
            this.uri = uri;
            // If either hint value is 0, the task is built with 0 and 0 instead of the hint
            // values.
            if (this.hints.OooOOo0() == 0 || this.hints.OooOOOo() == 0) {
                Context context = this.context;
                this.fetchTask = new FetchBitmapAsyncTask(context, 0, 0, false, 2097152L, 5, 333, 10000, this);
            } else {
                this.fetchTask = new FetchBitmapAsyncTask(this.context, this.hints.OooOOo0(), this.hints.OooOOOo(), false, 2097152L, 5, 333, 10000, this);
            }
            FetchBitmapAsyncTask task = (FetchBitmapAsyncTask) Preconditions.checkNotNull(this.fetchTask);
            Uri taskUri = (Uri) Preconditions.checkNotNull(this.uri);
            // The shared thread pool lets several fetchers load in parallel instead of queuing on
            // AsyncTask's serial executor. False is returned because the bitmap is not ready yet.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{taskUri});
            return false;
        }
        return this.bitmapReady;
    }
}
