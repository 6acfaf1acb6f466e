/*
 * Receives progress reports for a bitmap fetch and passes each current and total pair to its
 * FetchBitmapAsyncTask as AsyncTask progress.
 */
package cast.image;

final class ProgressForwarder extends ProgressPublisherStub {

    final FetchBitmapAsyncTask task;

    ProgressForwarder(FetchBitmapAsyncTask asyncTask, connect.ConstructorMarker marker) {
        this.task = asyncTask;
    }

    @Override // cast.image.ProgressPublisher
    public final void reportProgress(long current, long total) {
        this.task.publishFetchProgress(new Long[]{Long.valueOf(current), Long.valueOf(total)});
    }
}
