/*
 * Connects Android views to the remote media client of the current cast session, and keeps
 * per-view CastSessionHolder callbacks in step as sessions start, resume, suspend, end or fail.
 * The constructor registers this object as a session listener and attaches to any session that is
 * already current. attachSession gives the session to every stored callback and registers this
 * object on the client; detachRemoteMediaClient undoes both but keeps the bindings, so a later
 * session reconnects them. Bind methods store callbacks per view through addUiCallback, and client
 * events refresh them and are forwarded to an optional listener. dispose must be called to detach
 * and unregister.
 */
package app.cast.controls;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.n5;
import com.google.android.gms.internal.cast.o00000OO_2;
import com.google.android.gms.internal.cast.o00000O_2;
import com.google.android.gms.internal.cast.o0000O0O_2;
import com.google.android.gms.internal.cast.o0000O_2;
import com.google.android.gms.internal.cast.o0000Ooo_2;
import com.google.android.gms.internal.cast.o000O000_2;
import com.google.android.gms.internal.cast.o000O00O_2;
import com.google.android.gms.internal.cast.o000O00_2;
import com.google.android.gms.internal.cast.o000O0Oo_2;
import com.google.android.gms.internal.cast.o000O0_2;
import com.google.android.gms.internal.cast.o000O0o_2;
import com.google.android.gms.internal.cast.o000OO0O_2;
import com.google.android.gms.internal.cast.o000OO_2;
import com.google.android.gms.internal.cast.o000Oo0_2;
import com.google.android.gms.internal.cast.o000_2;
import com.google.android.gms.internal.cast.zzln;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cast2.ResultData;

import app.cast3.CastContext;
import app.cast3.CastSession;
import app.cast3.SessionManager;
import app.cast3.CastSession2;
import app.cast3.SessionListener;

import app.cast.CastLogger;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Binds views to the remote media client of the current cast session and keeps the bound
 * {@link CastSessionHolder} callbacks updated while a session is attached.
 */
public class UIMediaController
        implements RemoteMediaClient.Listener, SessionListener<CastSession> {
    /**
     * Used only by onToggleMute, to log a failed mute change without rethrowing it.
     */
    private static final CastLogger LOG = new CastLogger("UIMediaController");

    /**
     * Supplies context to several callbacks, the fragment manager for the tracks dialog, and the
     * starter for the expanded controls activity.
     */
    private final Activity activity;

    /**
     * Raw map from each bound view to a List of CastSessionHolder, so every loop casts the values.
     * Binding the same view twice appends a second callback; it does not replace the first.
     */
    private final Map uiCallbacks = new HashMap();
    /**
     * Holds o000O0Oo_2 seek listeners as a set, so adding the same listener twice keeps one entry.
     * Nothing in this class removes entries, and dispose leaves this set as it is.
     */
    private final Set seekListeners = new HashSet();

    /** Set by {@link #setRemoteMediaClientListener}. */
    @Nullable private RemoteMediaClient.Listener remoteMediaClientListener;

    /** Will be non-{@code null} if {@link #hasRemoteMediaClient()} returns {@code true}. */
    @Nullable private RemoteMediaClient remoteMediaClient;

    /**
     * Null when CastContext.tryGetInstance returns null. In that case no session events arrive and
     * addUiCallback discards every binding.
     */
    @Nullable private final SessionManager sessionManager;

    /**
     * Shared with the seek bar, forward and rewind callbacks. Its remoteMediaClient field follows
     * attach and detach, and its getStartTime offsets relative positions into stream positions.
     */
    @VisibleForTesting
    final RemoteMediaProgress positionHelper = RemoteMediaProgress.newInstance();

    public UIMediaController(@NonNull Activity activity) {
        this.activity = activity;
        CastContext castContext = CastContext.tryGetInstance(activity);
        n5.OooO0Oo(zzln.UI_MEDIA_CONTROLLER);
        this.sessionManager = castContext != null ? castContext.getSessionManager() : null;
        if (sessionManager != null) {
            sessionManager.addSessionListener(this, CastSession.class);
            // The listener is registered first, so later sessions are caught; this call handles a
            // session that was already connected before construction. A null or unconnected
            // current session is simply ignored.
            attachSession(sessionManager.getCurrentSession());
        }
    }

    /**
     * Only changes flagged fromUser reach the seek listeners; changes made by the code are dropped
     * in notifySeekStateChanged.
     */
    protected final void onSeekBarProgressChanged(@NonNull CastSeekBar seekBar, int progress,
                                                  boolean fromUser) {
        notifySeekStateChanged(progress, fromUser);
    }

    /**
     * Starting a drag sends OooO0oO(false) to every seek listener. Stopping the drag sends
     * OooO0oO(true) through seekTo.
     */
    protected final void onSeekBarStartTracking(@NonNull CastSeekBar seekBar) {
        notifySeekStopped();
    }

    protected final void onSeekBarStopTracking(@NonNull CastSeekBar seekBar) {
        seekTo(seekBar.getProgress());
    }

    /**
     * The early return makes repeated end, suspend or failure events harmless when no client is
     * attached. The order matters: positionHelper and every callback lose the client before this
     * object passes itself to OooOooO and the field is cleared.
     */
    private final void detachRemoteMediaClient() {
        if (!hasRemoteMediaClient()) {
            return;
        }
        RemoteMediaProgress positionHelper = this.positionHelper;
        positionHelper.remoteMediaClient = null;
        for (Object list : uiCallbacks.values()) {
            for (CastSessionHolder uiCallback : (List<CastSessionHolder>) list) {
                uiCallback.clearSession();
            }
        }
        Preconditions.checkNotNull(remoteMediaClient);
        remoteMediaClient.OooOooO(this);
        remoteMediaClient = null;
    }

    /**
     * Does nothing while a client is already attached. A second start or resume event therefore
     * never swaps the client. If the session returns a null client, the field stays null and
     * nothing is registered.
     */
    private final void attachSession(@Nullable CastSession2 session) {
        if (!hasRemoteMediaClient() && session != null && session.isConnected()) {
            CastSession castSession = (CastSession) session;
            this.remoteMediaClient = castSession.getRemoteMediaClient();
            RemoteMediaClient manager = this.remoteMediaClient;
            if (manager != null) {
                manager.OooO0O0(this);
                Preconditions.checkNotNull(this.positionHelper);
                this.positionHelper.remoteMediaClient = castSession.getRemoteMediaClient();
                for (Object list : this.uiCallbacks.values()) {
                    for (CastSessionHolder uiCallback : (List<CastSessionHolder>) list) {
                        uiCallback.setSession(castSession);
                    }
                }
                // Pushes the current status at once, so bound views do not wait for the first
                // client event.
                this.notifyUiCallbacks();
            }
        }
    }

    /**
     * Needs an attached client whose OooOOOO() is true. Does nothing when the activity is not a
     * FragmentActivity, because only that type offers getSupportFragmentManager.
     */
    protected void onShowTracksChooser(@NonNull View view) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient != null && remoteMediaClient.OooOOOO()) {
            if (!(this.activity instanceof FragmentActivity)) {
                return;
            }
            DialogFragment fragment = TracksChooserDialogFragment.OooO0o0();
            FragmentActivity activity = (FragmentActivity) this.activity;
            FragmentTransaction transaction, ft;
            ft = activity.getSupportFragmentManager().beginTransaction();
            String tag = "TRACKS_CHOOSER_DIALOG_TAG";
            Fragment fragment1 = activity.getSupportFragmentManager()
                    .findFragmentByTag(tag);
            // Any dialog already under the tag is removed in the same transaction that show adds
            // and commits the new one, so at most one tracks chooser stays under this tag.
            if (fragment1 != null) {
                ft.remove(fragment1);
            }
            transaction = ft;
            fragment.show(transaction, tag);
        }
    }

    /**
     * The seek listeners get OooO0oO(true) before the client check, so they hear about the end of
     * the drag even when no seek is sent.
     */
    private final void seekTo(int position) {
        for (Object listener :
                this.seekListeners) {
            ((o000O0Oo_2) listener).OooO0oO(true);
        }
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient != null && remoteMediaClient.OooOOOO()) {
            // Seek bar progress is relative to the stream start. For example, progress 30000 with
            // a start time of 5000 gives a position of 35000.
            long seekPos = (long) position + this.positionHelper.getStartTime();
            ResultData.Builder seekOptions = new ResultData.Builder();
            seekOptions.setDurationMillis(seekPos);
            // setEnabled is true only when OooOOo0() holds and the target lies near the live edge
            // according to positionHelper.isNearLiveEdge.
            seekOptions.setEnabled(remoteMediaClient.OooOOo0()
                    && this.positionHelper.isNearLiveEdge(seekPos));
            remoteMediaClient.Oooo0(seekOptions.build());
        }
    }

    /**
     * Without a session manager the callback is not stored at all, so binding before a cast
     * context exists has no lasting effect.
     */
    private final void addUiCallback(View view, CastSessionHolder callback) {
        if (this.sessionManager == null) {
            return;
        }
        List callbacks = (List) this.uiCallbacks.get(view);
        if (callbacks == null) {
            callbacks = new ArrayList();
            this.uiCallbacks.put(view, callbacks);
        }
        callbacks.add(callback);
        // A callback added while a client is attached gets the current session and a refresh
        // straight away. checkNotNull throws if the manager reports no current session at that
        // point.
        if (this.hasRemoteMediaClient()) {
            callback.setSession(Preconditions.checkNotNull(this.sessionManager.getCurrentSession()));
            this.notifyUiCallbacks();
        }
    }

    /**
     * Calls onMediaStatusUpdated on every callback of every bound view. Most client events and
     * each attach end here.
     */
    private final void notifyUiCallbacks() {
        for (Object list : uiCallbacks.values()) {
            for (CastSessionHolder uiCallback : (List<CastSessionHolder>) list) {
                uiCallback.onMediaStatusUpdated();
            }
        }
    }

    /**
     * Uses the same start-time offset as seekTo, so listeners see stream positions rather than
     * seek bar progress.
     */
    private final void notifySeekStateChanged(int position, boolean fromUser) {
        if (fromUser) {
            for (Object listener :
                    seekListeners) {
                ((o000O0Oo_2) listener).OooO0oo((long) position + this.positionHelper.getStartTime());
            }
        }
    }

    private final void notifySeekStopped() {
        Iterator iterator = this.seekListeners.iterator();

        while (iterator.hasNext()) {
            ((o000O0Oo_2) iterator.next()).OooO0oO(false);
        }

    }

    /**
     * A failed resume leaves no usable client, so bindings fall back to the detached state.
     */
    @Override
    public void onSessionResumeFailed(@NonNull CastSession session, int error) {
        detachRemoteMediaClient();
    }

    /**
     * The client event methods OooO00o, OooO0O0, OooO0oo, OooOO0O and OooOOOO all refresh media
     * status, then call the same-named method on remoteMediaClientListener if one is set.
     */
    @Override
    public void OooO00o() {
        this.notifyUiCallbacks();
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooO00o();
        }

    }

    @Override
    public void OooO0O0() {
        this.notifyUiCallbacks();
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooO0O0();
        }

    }

    /**
     * This event differs from its siblings: callbacks get onQueueStatusUpdated instead of
     * onMediaStatusUpdated.
     */
    @Override
    public void OooO0OO() {
        for (Object list : uiCallbacks.values()) {
            for (CastSessionHolder uiCallback : (List<CastSessionHolder>) list) {
                uiCallback.onQueueStatusUpdated();
            }
        }
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooO0OO();
        }

    }

    @Override
    public void OooO0oo() {
        this.notifyUiCallbacks();
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooO0oo();
        }

    }

    @Override
    public void OooOO0O() {
        this.notifyUiCallbacks();
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooOO0O();
        }

    }

    @Override
    public void OooOOOO() {
        this.notifyUiCallbacks();
        RemoteMediaClient.Listener listener = this.remoteMediaClientListener;
        if (listener != null) {
            listener.OooOOOO();
        }

    }

    @Override
    public void onSessionResumed(@NonNull CastSession session, boolean wasSuspended) {
        this.attachSession(session);
    }

    /**
     * No work is needed here; attaching waits for onSessionResumed, when the session can report
     * being connected.
     */
    @Override
    public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
    }

    @Override
    public void onSessionStarted(@NonNull CastSession session, @NonNull String sessionId) {
        this.attachSession(session);
    }

    @Override
    public void onSessionStarting(@NonNull CastSession session) {
    }

    @Override
    public void onSessionEnding(@NonNull CastSession session) {
    }

    /**
     * Ending, suspension and start failure all detach. The bindings stay in uiCallbacks for the
     * next session.
     */
    @Override
    public void onSessionEnded(@NonNull CastSession session, int error) {
        this.detachRemoteMediaClient();
    }

    @Override
    public void onSessionSuspended(@NonNull CastSession session, int error) {
        this.detachRemoteMediaClient();
    }

    @Override
    public void onSessionStartFailed(@NonNull CastSession session, int error) {
        this.detachRemoteMediaClient();
    }

    /**
     * Passes the placeholder resource id with a null placeholder view and a null listener, the
     * reverse of bindImageViewWithPlaceholder.
     */
    public void bindImageViewToMediaArt(@NonNull ImageView imageView,
                                        @NonNull ImageHints singleThumbnailImageHints,
                                        @DrawableRes int placeHolderImageResId) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(imageView, new com.google.android.gms.internal.cast.o0000oo_2(imageView,
                this.activity,
                singleThumbnailImageHints,
                placeHolderImageResId, null, null));
    }

    public final void bindImageViewWithPlaceholder(ImageView imageView,
                                                   ImageHints singleThumbnailImageHints,
                                                   View placeholderView,
                                                   @Nullable com.google.android.gms.internal.cast.o0000O00_2 imageListener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Uses resource id 0 with a placeholder view and an optional listener instead of a
        // drawable resource.
        this.addUiCallback(imageView, new com.google.android.gms.internal.cast.o0000oo_2(imageView,
                this.activity,
                singleThumbnailImageHints,
                0, placeholderView, imageListener));
    }

    public void bindPlayPauseButton(@NonNull ImageView imageView,
                                    @NonNull Drawable playDrawable,
                                    @NonNull Drawable pauseDrawable,
                                    @NonNull Drawable castingDrawable,
                                    @Nullable View disableView,
                                    boolean invisible) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        n5.OooO0Oo(zzln.PAUSE_CONTROLLER);
        // Clicks are handled by ImageClickListener bound to this controller. The view's drawables
        // are driven separately by the o000O000_2 callback.
        imageView.setOnClickListener(new ImageClickListener(this));
        this.addUiCallback(imageView, new o000O000_2(imageView,
                this.activity,
                playDrawable,
                pauseDrawable,
                castingDrawable,
                disableView,
                invisible));
    }

    public void bindStopButton(@NonNull ImageView imageView) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        imageView.setOnClickListener(new ImageButtonClickListener(this));
        this.addUiCallback(imageView, new o000_2(imageView,
                this.activity));
    }

    public void bindProgressBar(@NonNull ProgressBar progressBar) {
        // Uses a default refresh interval of 1000 ms.
        this.bindProgressBarWithInterval(progressBar, 1000L);
    }

    public void bindTextViewToStreamDuration(@NonNull TextView streamDurationTextView) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(streamDurationTextView, new o000O0_2(streamDurationTextView));
    }

    public void bindSeekBar(@NonNull CastSeekBar seekBar,
                            long updateIntervalMs) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        n5.OooO0Oo(zzln.SEEK_CONTROLLER);
        // Overwrites whatever was stored in the seek bar's OooOOOo field before adding its
        // callback.
        seekBar.OooOOOo = new SeekBarListener(this);
        // The callback shares positionHelper, so the seek bar and the seekTo offset use the same
        // start time.
        this.addUiCallback(seekBar, new o00000O_2(seekBar, updateIntervalMs, this.positionHelper));
    }

    public void bindProgressBarWithInterval(@NonNull ProgressBar progressBar,
                                            long updateIntervalMs) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(progressBar, new o000O0o_2(progressBar, updateIntervalMs));
    }

    public void bindTextViewToText(@NonNull TextView textView, @NonNull String text) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The single text is wrapped in an immutable one-element list and passed to
        // bindTextViewToTexts.
        this.bindTextViewToTexts(textView, Collections.singletonList(text));
    }

    public void bindTextViewToTexts(@NonNull TextView textView, @NonNull List<String> texts) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(textView, new o0000O_2(textView, texts));
    }

    public void bindViewToForward(@NonNull View view, long forwardIncrementMs) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The increment goes only to the click listener; the display callback gets positionHelper
        // instead.
        view.setOnClickListener(new TimedClickListener(this, forwardIncrementMs));
        this.addUiCallback(view, new o0000Ooo_2(view, this.positionHelper));
    }

    public void bindViewToSkipNext(@NonNull View view) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        view.setOnClickListener(new ViewClickListenerB(this));
        this.addUiCallback(view, new o00000OO_2(view, this.activity));
    }

    public void bindViewToSkipPrevious(@NonNull View view) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        view.setOnClickListener(new ViewClickListener(this));
        this.addUiCallback(view, new o0000O0O_2(view));
    }

    public void bindViewToRewind(@NonNull View view, long rewindIncrementMs) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        view.setOnClickListener(new PositionClickListener(this, rewindIncrementMs));
        this.addUiCallback(view, new o000Oo0_2(view, this.positionHelper));
    }

    /**
     * Display only: unlike the skip and seek bindings, no click listener is installed on the view.
     */
    public void bindViewToSeekDirection(@NonNull View view, int direction) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(view, new o000OO0O_2(view, direction));
    }

    public void bindViewToClosedCaptions(@NonNull View view) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(view, new o000OO_2(view));
    }

    public void bindViewToPlayPauseVisibility(@NonNull View view, int visibility) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        view.setOnClickListener(new ClickActionListener(this));
        this.addUiCallback(view, new o000O00_2(view, visibility));
    }

    public void bindViewToVisibility(@NonNull View view, int which) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        view.setOnClickListener(new ClickToggleListener(this));
        this.addUiCallback(view, new o000O00O_2(view, which));
    }

    /**
     * Unlike the bind methods, this makes no main-thread check.
     */
    public final void addSeekListener(o000O0Oo_2 seekListener) {
        this.seekListeners.add(seekListener);
    }

    /**
     * Lets callers attach their own CastSessionHolder, which then gets the same session and
     * refresh handling as the built-in ones.
     */
    public void bindViewToUiCallback(@NonNull View view, @NonNull CastSessionHolder castSessionHolder) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.addUiCallback(view, castSessionHolder);
    }

    @Nullable
    public RemoteMediaClient getRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return this.remoteMediaClient;
    }

    public void setRemoteMediaClientListener(@Nullable RemoteMediaClient.Listener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.remoteMediaClientListener = listener;
    }

    /**
     * Returns the shared positionHelper without a main-thread check, unlike getRemoteMediaClient.
     */
    public final RemoteMediaProgress getPositionHelper() {
        return this.positionHelper;
    }

    public void dispose() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Detaching first lets every callback clear its session before the map is emptied. After
        // removing the session listener, no later session can reattach this object.
        this.detachRemoteMediaClient();
        this.uiCallbacks.clear();
        if (this.sessionManager != null) {
            this.sessionManager.removeSessionListener(this, CastSession.class);
        }

        this.remoteMediaClientListener = null;
    }

    /**
     * Returns {@code true} if {@link #remoteMediaClient} is not {@code null}. This
     * method is a convenience method to check the remoteMediaClient status.
     */
    @EnsuresNonNullIf(
            expression = {"remoteMediaClient"},
            result = true
    )
    public boolean hasRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return this.remoteMediaClient != null;
    }

    /**
     * Acts only when a client is attached and its OooOOOO() is true.
     */
    protected void onRewind(@NonNull View view, long rewindIncrementMs) {
        RemoteMediaClient mediaManager = this.getRemoteMediaClient();
        if (mediaManager != null && mediaManager.OooOOOO()) {
            long seekPos;
            // When OoooooO() holds, the target is clamped to the seekable range start plus the
            // start time. For example, position 12000, increment 30000, range start 0 and start
            // time 5000 give max(-18000, 5000) = 5000. Otherwise the raw difference is sent, even
            // if it is negative.
            if (mediaManager.OoooooO()) {
                seekPos = mediaManager.OooO0oO() - rewindIncrementMs;
                RemoteMediaProgress positionHelper = this.positionHelper;
                mediaManager.Oooo00O(Math.max(seekPos, positionHelper.getSeekableRangeStart()
                        + positionHelper.getStartTime()));
            } else {
                mediaManager.Oooo00O(mediaManager.OooO0oO() - rewindIncrementMs);
            }
        }
    }

    protected void onForward(@NonNull View view, long forwardIncrementMs) {
        RemoteMediaClient mediaManager = this.getRemoteMediaClient();
        if (mediaManager != null && mediaManager.OooOOOO()) {
            long seekPos;
            // When OoooooO() holds, the target is clamped to the seekable range end plus the start
            // time. For example, 100000 + 30000 = 130000, range end 110000 and start time 5000
            // give 115000. Otherwise the raw sum is sent.
            if (mediaManager.OoooooO()) {
                seekPos = mediaManager.OooO0oO() + forwardIncrementMs;
                RemoteMediaProgress positionHelper = this.positionHelper;
                mediaManager.Oooo00O(Math.min(seekPos, positionHelper.getSeekableRangeEnd()
                        + positionHelper.getStartTime()));
            } else {
                mediaManager.Oooo00O(mediaManager.OooO0oO() + forwardIncrementMs);
            }
        }
    }

    /**
     * Stop is sent only when OooOOOO() holds, the same guard the other controls use.
     */
    protected void onStopPressed(@NonNull ImageView stopImage) {
        RemoteMediaClient mediaManager = this.getRemoteMediaClient();
        if (mediaManager != null && mediaManager.OooOOOO()) {
            mediaManager.stop();
        }
    }

    protected void onSkipNextPressed(@NonNull View skipNextImage) {
        RemoteMediaClient mediaManager = this.getRemoteMediaClient();
        if (mediaManager != null && mediaManager.OooOOOO()) {
            // Passes null as the only argument to OooOoOO. Skip previous passes null to OooOoo0 in
            // the same way.
            mediaManager.OooOoOO(null);
        }
    }

    protected void onSkipPreviousPressed(@NonNull View skipPrevImage) {
        RemoteMediaClient mediaManager = this.getRemoteMediaClient();
        if (mediaManager != null && mediaManager.OooOOOO()) {
            mediaManager.OooOoo0(null);
        }
    }

    protected void onToggleMute(@NonNull ImageView imageView) {
        CastSession session;
        // Reads the session through CastContext.getInstance with the application context, not
        // through sessionManager, so it does not depend on this controller's attach state.
        session = CastContext.getInstance(this.activity.getApplicationContext()).getSessionManager().getCurrentSession();
        if (session != null && session.isConnected()) {
            try {
                // Flips the current mute state. An IOException or IllegalArgumentException is
                // logged and swallowed, so the view is left unchanged.
                session.setMute(!session.isMute());
            } catch (IOException | IllegalArgumentException  e) {
                LOG.info("Unable to call CastSession.setMute(boolean).", e);
            }
        }
    }

    /**
     * Starts the expanded controls activity named in the cast options through an explicit
     * component intent. Nothing happens when the media options are null or the class name is
     * empty.
     */
    protected void onOpenExpandedControls(@NonNull View view) {
        CastMediaOptions mediaOptions = CastContext.getInstance(this.activity).getCastOptions().OooOOOo();
        if (mediaOptions != null) {
            String expandedControllerActivityClassName = mediaOptions.OooOOOo();
            if (!TextUtils.isEmpty(expandedControllerActivityClassName)) {
                ComponentName componentName = new ComponentName(this.activity.getApplicationContext(), expandedControllerActivityClassName);
                Intent intent = new Intent();
                intent.setComponent(componentName);
                this.activity.startActivity(intent);
            }
        }
    }
}
