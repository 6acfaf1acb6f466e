package app.events;

import android.os.Looper;

import bus.EventDispatcher;
import bus.HandlerPoster;
import bus.MainThreadSupport;
import bus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {


    @Override
    public Poster createPoster(EventDispatcher eventBus) {
        // Delivery always goes to the main looper, whatever thread posts.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // A thread without a looper has myLooper null, so it is never the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
