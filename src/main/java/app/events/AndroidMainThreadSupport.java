/*
 * Ties the event bus to the Android main thread: posters deliver through a HandlerPoster on the
 * main looper, and the main-thread check compares loopers.
 */
package app.events;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {


    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // myLooper is null on threads without a looper, so those report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
