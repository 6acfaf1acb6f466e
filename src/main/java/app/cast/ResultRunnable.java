/*
 * Looks up the cast listener through CastClientImpl.getCastListener when run, and passes it the
 * stored int via OooO0O0.
 */
package app.cast;

final class ResultRunnable implements Runnable {
    final CastClientImpl owner;
    final int index;

    ResultRunnable(ControllerListener listener, CastClientImpl castClient, int i) {
        owner = castClient;
        index = i;
    }

    @Override
    public final void run() {
        CastClientImpl.getCastListener(owner).OooO0O0(index);
    }
}
