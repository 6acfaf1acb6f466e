/*
 * Fetches one bitmap off the main thread through a FetchBitmapService obtained at construction. It
 * then hands the result, possibly null, to the ImageFetcher on the main thread. A
 * ProgressForwarder turns progress reports from the service into AsyncTask progress. The task must
 * be executed with exactly one non-null Uri; any other input yields null.
 */
package cast.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.cast.CastLogger;

public final class FetchBitmapAsyncTask extends AsyncTask {

    private static final CastLogger logger = new CastLogger("FetchBitmapTask");
    private final ImageFetcher callback;

    @Nullable
    private final FetchBitmapService remoteTask;

    public FetchBitmapAsyncTask(Context context, int width, int height, boolean scaleFlag, long maxBytes, int retries, int retryDelayMillis, int timeoutMillis, ImageFetcher imageFetcher) {
        this.callback = imageFetcher;
        // The service is created with the application context and may come back null, which
        // doInBackground checks before fetching.
        this.remoteTask = com.google.android.gms.internal.cast.OooOO0_2.OooO0o0(context.getApplicationContext(), this, new ProgressForwarder(this, null), width, height, false, 2097152L, 5, 333, 10000);
    }

    // Lets the progress publisher, which is not a subclass of AsyncTask, report progress.
    final void publishFetchProgress(Long[] progress) {
        publishProgress(progress);
    }

    @Override // android.os.AsyncTask
    @Nullable
    protected final Object doInBackground(Object[] objArr) {
        Uri[] uris = (Uri[]) objArr;
        Bitmap bitmap = null;
        // Any other input yields null without a fetch: zero or two URIs, a null URI, or no
        // service.
        if (uris.length == 1 && uris[0] != null && this.remoteTask != null) {
            try {
                bitmap = this.remoteTask.fetchBitmap(uris[0]);
            } catch (RemoteException e) {
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "doFetch", FetchBitmapService.class.getSimpleName());
            }
        }
        return bitmap;
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        ImageFetcher imageFetcher = this.callback;
        // If reset cancelled the task, AsyncTask calls onCancelled instead of this method, so a
        // result from a superseded URI never reaches the fetcher.
        if (imageFetcher != null) {
            imageFetcher.onFetchCompleted(bitmap);
        }
    }
}
