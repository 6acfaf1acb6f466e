package app.player.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

/**
 * Binder interface of MediaService: what a bound client may do with the service's player.
 * MediaPlayerStub is the service side; a client in the same process gets it back from onBind.
 */
public interface IMediaPlayer2 extends IInterface {
    void start();

    void pause();

    void setSpeed(float speed);

    void resume();

    void stop();

    void release();

    void setSurface(Surface surface);

    void addListener(IMediaListener listener);

    void removeListener(IMediaListener listener);

    int getState();

    abstract class MediaPlayerStub extends Binder implements IMediaPlayer2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
