/*
 * Plays a stream URL through a VideoPlayerView and turns player events into PlayListener callbacks
 * and error codes. playUrl and replay go through playWithOffset, which stops the previous source,
 * resets the retry, buffer and timeout helpers and posts the URL to SourceHandler on the main
 * looper. That handler resolves the URL with a Spider and calls startPlayback, which arms the
 * prepare timeout and runs ParseTask. ParseTask wraps the URL in a PluginConfig, picks a decoder
 * and posts it back to SourceHandler, which hands it to the view. The view's listeners then cancel
 * the timers, report buffering and drive auto-replay.
 */
package app.sce;

import com.lansario.scloud.SceManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralredor.player.ijkwidget.VideoPlayerView;
import com.telneria.playersdk.api.DecoderType;
import com.telneria.playersdk.api.ViewType;
import com.telneria.playersdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.UrlCheck;

import app.spider.Spider;
import app.spider.SpiderFactory;

import app.plugin.PluginConfig;
import app.plugin.PluginManager;
import app.player.PlayerInfo;
import app.session.SettingsPrefs;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * playerView, originUrl and the playing flag come from PlayerBase. originUrl is the URL last
 * passed to playWithOffset, with any timeshift suffix, and it is what errors report and replay
 * reloads.
 */
public class LivePlayController extends PlayerBase {

    private String currentUrl;
    private String pageUrl;
    private PlayListener listener;
    private PlayerListener playerListener;
    private RetryController retryController;
    private TimeoutHandler timeoutHandler;
    private BufferTimeoutHandler bufferHandler;
    private Handler mainHandler;
    private DecoderType decoderType = null;
    private List<String> softwarePrefixes;
    private ParseTask parseTask;

    private boolean autoReplay;
    /**
     * Cleared when a parse starts and set in the prepared listener; buffering info and isPaused
     * only count while it is true.
     */
    private volatile boolean prepared;

    private ViewType viewType = ViewType.INTELLIGENT_MATCH_PARENT;
    private Context context2;
    private DecoderType decoderMode = DecoderType.INTELLIGENT_DECODER;
    /**
     * Static, so the last offset is shared by every controller instance.
     */
    private static long timeshiftOffset;
    /**
     * openTime is stamped in playUrl for proxy URLs, and loadCost is computed from it when the
     * player prepares.
     */
    private long openTime = 0L;
    private long preparedTime = 0L;
    private long loadCost = 0L;
    private boolean measuring = true;
    private String extraInfo = "";
    /**
     * Last URL run through checkSoftwarePrefix; startPlayback repeats the check only when the URL
     * changes.
     */
    private String lastParsed = "111";

    public LivePlayController(Context context) {
        super(context);
        context2 = context;
        retryController = new RetryController(this);
        timeoutHandler = new TimeoutHandler(this);
        bufferHandler = new BufferTimeoutHandler(this);
        mainHandler = new SourceHandler(this);
        setupPlayerListeners();
        initPrefixList();
        // DecoderType.valueOf throws IllegalArgumentException if the stored mode name matches no
        // constant.
        setDecoderType(DecoderType.valueOf(SettingsPrefs.getInstance().getDecodeMode()));
    }

    /**
     * Returns 1 or 2 as the player version. In intelligent mode the plugin's hint decides: hint 1
     * gives 2, while hint 0 or any other value gives 1. SOFTWARE gives 2 and every other mode
     * gives 1. A non-null decoderType field overrides all of this with its toInt().
     */
    private int chooseDecoder(String url) {
        int decoder = 2;
        switch (decoderMode) {
            case INTELLIGENT_DECODER:
                int hint = PluginManager.getInstance().getDecoderType(url);
                if (hint == 0) {
                    decoder = 1;
                } else {
                    decoder = hint != 1 ? 1 : 2;
                }
                break;
            case SOFTWARE:
                decoder = 2;
                break;
            default:
                decoder = 1;
                break;
        }

        return decoderType != null ? decoderType.toInt() : decoder;
    }

    /**
     * Uses the same ratio codes as viewTypeToScale (intelligent 3, match 0, wrap 1). It runs again
     * in the prepared listener so the mode applies to each new stream.
     */
    private void applyViewMode() {
        switch (viewType) {
            case INTELLIGENT_MATCH_PARENT:
                playerView.setAspectRatio(3);
                break;
            case MATCH_PARENT:
                playerView.setAspectRatio(0);
                break;
            case WRAP_CONTENT:
                playerView.setAspectRatio(1);
                break;
        }
    }

    /**
     * Cancels a running parse with interruption allowed and forgets it, so its result is not
     * posted; an exception from cancel is only logged.
     */
    private void cancelParse() {
        if (parseTask != null) {
            try {
                parseTask.cancel(true);
                parseTask = null;
            } catch (Exception e) {
                Logger.info("LivePlayController:", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Drops queued play (1) and source (2) messages, any pending parse and both timeouts, so
     * nothing restarts playback or reports a timeout after the view is released.
     */
    @Override
    public void release() {
        super.release();
        mainHandler.removeMessages(1);
        mainHandler.removeMessages(2);
        cancelParse();
        timeoutHandler.cancelTimeout();
        bufferHandler.cancelTimeout();
    }

    public void attachView(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            group.addView(playerView.getView(), params);
        }
    }

    /**
     * Cancels both timers so a late timeout cannot follow this error, then reports the code as
     * both what and extra; SourceHandler uses it with -999.
     */
    public void reportError(int errorCode) {
        timeoutHandler.cancelTimeout();
        bufferHandler.cancelTimeout();
        dispatchError(errorCode, errorCode);
    }

    public boolean isAutoReplayEnabled() {
        return autoReplay;
    }

    public void notifyPlayEnd() {
        if (listener != null) {
            listener.onCompletion2();
        }
    }

    /**
     * originUrl already carries any timeshift suffix, and passing 0 keeps a second one from being
     * appended.
     */
    public void replay() {
        playWithOffset(originUrl, 0L);

    }

    /**
     * Shared by the timeout, buffer and retry helpers and the error listener; errors are dropped
     * while no listener is set.
     */
    synchronized void dispatchError(int what, int extra) {
        if (listener != null) {
            listener.onError2(what, extra, originUrl);
        }
    }

    private int viewTypeToScale(ViewType type) {
        switch (type) {
            case MATCH_PARENT:
                return 0;
            case WRAP_CONTENT:
                return 1;
            default:
                return 3;
        }
    }

    public void initPrefixList() {
        softwarePrefixes = new ArrayList();
    }


    /**
     * Only URLs that SceManager.isProxyUrl accepts are timed; for other URLs measuring is cleared,
     * so the prepared listener leaves loadCost alone.
     */
    public void playUrl(String url) {
        Logger.error("LivePlayController:","url:"+url);
        currentUrl = url;
        if (SceManager.isProxyUrl(url)) {
            measuring = true;
            openTime = System.currentTimeMillis();
        } else {
            measuring = false;
        }
        playWithOffset(url, 0L);
    }

    /**
     * An invalid URL is ignored with no callback. Otherwise the timeout length is picked from this
     * URL, and the previous source is stopped using the old originUrl, which must happen before
     * originUrl is overwritten.
     */
    public void playWithOffset(String url, long offset) {
        if (UrlCheck.isInvalid(url)) {
            return;
        }
        timeoutHandler.applyTimeoutConfig(url);
        PluginManager.getInstance().stopPlayer(originUrl);
        SceManager.getInstance().stop();

        timeshiftOffset = offset;
        // A positive offset is appended as a parameter, e.g. offset 30 turns url into url +
        // "&abtimeshift=30"; zero or a negative offset leaves the URL unchanged.
        if (offset > 0L) {
            url = url + "&abtimeshift=";
            url = url + String.valueOf(timeshiftOffset);
        }
        originUrl = url;
        retryController.reset();
        bufferHandler.reset();
        timeoutHandler.clearTimeout();
        // A play request that is still queued is dropped, so only the newest URL is parsed.
        mainHandler.removeMessages(1);
        Message message = mainHandler.obtainMessage(1,url);
        mainHandler.sendMessage(message);
    }

    public void setAutoReplay(boolean enabled) {
        autoReplay = enabled;
    }

    public void setDecoderType(DecoderType type) {
        decoderMode = type;
    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    /**
     * VodActivity's form of setListener: the PlayListener events go to playerListener under its
     * names, and it also gets every info code, seeks and stop.
     */
    public void setPlayerListener(final PlayerListener playerListener) {
        this.playerListener = playerListener;
        // Passing null clears listener too. Parse start, parse failure, source ready and video
        // info have no PlayerListener counterpart and are dropped.
        setListener(playerListener == null ? null : new PlayListener() {
            @Override
            public void onParseStart() {
            }

            @Override
            public void onParseFailed(int errorCode) {
            }

            @Override
            public void onSourceReady(PluginConfig source) {
            }

            @Override
            public void onFirstFrame() {
                playerListener.onPlaying();
            }

            @Override
            public void onVideoInfo() {
            }

            @Override
            public void onBufferingStart() {
                playerListener.onBufferingStart();
            }

            @Override
            public void onBufferingEnd() {
                playerListener.onBufferingEnd();
            }

            @Override
            public void onError2(int what, int extra, String url) {
                playerListener.onError(what, extra, url);
            }

            @Override
            public void onCompletion2() {
                playerListener.onCompletion();
            }

            @Override
            public void onPrepared(String url) {
                playerListener.onPrepared(url);
            }
        });
    }

    public void setVideoContainer(ViewGroup group) {
        attachView(group);
    }

    public void setLooping(boolean looping) {
        setAutoReplay(looping);
    }

    public void setSpeed(float speed) {
        setVideoScale(speed);
    }

    public void resume() {
        start();
    }

    /**
     * A prepared stream that is not playing.
     */
    public boolean isPaused() {
        return prepared && !isPlaying();
    }

    /**
     * The plain PlayListener gets no stop callback; only PlayerListener is told.
     */
    public void stop() {
        release();
        if (playerListener != null) {
            playerListener.onStopped();
        }
    }

    @Override
    public void seekTo(int progress) {
        super.seekTo(progress);
        if (playerListener != null) {
            playerListener.onPositionChanged();
        }
    }

    /**
     * The switch to SOFTWARE persists for later plays until setDecoderType is called again.
     */
    public void checkSoftwarePrefix(String url) {
        if (softwarePrefixes != null) {
            for (String prefix : softwarePrefixes) {
                if (url.startsWith(prefix)) {
                    setDecoderType(DecoderType.SOFTWARE);
                }
            }
        }

    }

    /**
     * The only caller, SourceHandler, passes mode 0, so ParseTask falls back to chooseDecoder. The
     * old task is cancelled and prepared cleared before the prepare timeout is armed. That timeout
     * is later cancelled by the prepared or error listener, by reportError or by release.
     */
    private void startPlayback(String url, int mode) {
        cancelParse();
        prepared = false;
        if (listener != null) {
            listener.onParseStart();
        }

        timeoutHandler.scheduleTimeout();
        if (!TextUtils.isEmpty(url) && !lastParsed.equals(url)) {
            checkSoftwarePrefix(url);
            lastParsed = url;
        }
        parseTask = new ParseTask(this, url, mode,context,pageUrl,extraInfo,measuring);
        parseTask.execute(new String[0]);
    }

    public void setViewType(ViewType type) {
        playerView.setAspectRatio(viewTypeToScale(type));
        viewType = type;
    }

    public void setVideoScale(float scale) {
        playerView.setSpeed(scale);
    }

    private void setupPlayerListeners() {
        playerView.setOnPreparedListener(new VideoPlayerView.PreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Load cost is the time from playUrl to prepare, e.g. opened at 10000 ms and
                // prepared at 12500 ms gives 2500 ms; replay skips playUrl, so its cost is
                // measured from the earlier open.
                if (measuring) {
                    preparedTime = System.currentTimeMillis();
                    loadCost = preparedTime - openTime;
                }
                applyViewMode();
                prepared = true;
                // The view has started playback, so the playing flag follows.
                start();
                timeoutHandler.cancelTimeout();
                if (LivePlayController.this.listener != null) {
                    LivePlayController.this.listener.onPrepared(originUrl);
                }


            }
        });
        playerView.setOnInfoListener(new VideoPlayerView.InfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                Logger.warn("LivePlayController:","Media player onInfo(" + what + ", " + extra + ")");
                // Codes 3, 10008 and 10100 all count as a first frame, and the last two also fire
                // onVideoInfo first. Buffering start 701 and end 702 are acted on only once the
                // stream is prepared, so stalls during the initial load count toward no limit.
                switch (what) {
                    case 3:
                    case 10008:
                    case 10100:
                        if (LivePlayController.this.listener != null) {
                            if (what != 3) {
                                LivePlayController.this.listener.onVideoInfo();
                            }

                            LivePlayController.this.listener.onFirstFrame();
                        }
                        break;
                    case 701:
                        if (prepared) {
                            bufferHandler.onBuffering();
                            if (LivePlayController.this.listener != null) {
                                LivePlayController.this.listener.onBufferingStart();
                            }
                        }
                        break;
                    case 702:
                        if (prepared) {
                            bufferHandler.cancelTimeout();
                            if (LivePlayController.this.listener != null) {
                                LivePlayController.this.listener.onBufferingEnd();
                            }
                        }
                        break;
                }
                // PlayerListener sees every info code, handled or not.
                if (playerListener != null) {
                    playerListener.onInfo(new PlayerInfo(what, extra));
                }
                return false;
            }
        });
        playerView.setOnErrorListener(new VideoPlayerView.ErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Logger.warn("LivePlayController:","Media player onError(" + what + ", " + extra + ")"+"mOriginUrl="+originUrl);
                timeoutHandler.cancelTimeout();
                bufferHandler.cancelTimeout();
                dispatchError(what, extra);
                return false;
            }
        });
        playerView.setOnCompletionListener(new VideoPlayerView.CompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Logger.warn("LivePlayController:","Media player onCompletion");
                timeoutHandler.cancelTimeout();
                bufferHandler.cancelTimeout();
                // With auto-replay on, RetryController replays up to three times a minute before
                // it reports error 600; onCompletion2 fires either way.
                if (LivePlayController.this.isAutoReplayEnabled()) {
                    retryController.retryPlay();
                }
                notifyPlayEnd();
            }
        });
    }
    /**
     * onError2 carries the player's own codes, -20000 with 500, 600, 700 or 900 from the helpers,
     * or -999, always together with originUrl.
     */
    public interface PlayListener {
        void onParseStart();

        void onParseFailed(int errorCode);

        void onSourceReady(PluginConfig source);

        void onFirstFrame();

        void onVideoInfo();

        void onBufferingStart();

        void onBufferingEnd();

        void onError2(int what, int extra, String url);

        void onCompletion2();

        void onPrepared(String url);
    }

    /**
     * VodActivity's listener, fed by setPlayerListener.
     */
    public interface PlayerListener {
        void onStopped();

        void onBufferingUpdate(int percent);

        void onInfo(PlayerInfo info);

        void onBufferingStart();

        void onBufferingEnd();

        void onPlaying();

        void onPositionChanged();

        void onError(int what, int extra, String msg);

        void onCompletion();

        void onPrepared(String url);
    }

    /**
     * Holds the controller weakly, so a pending task does not keep it alive. doInBackground
     * returns 0 when cancelled, 1 when the controller is gone, and 2 with a PluginConfig named
     * after the URL.
     */
    private static class ParseTask extends AsyncTask<String, String, Integer> {
        private WeakReference<LivePlayController> controllerRef;
        private String url;
        private int mode;
        private Context context;
        private String referer;
        private String extraInfo;
        private boolean measuring;
        private PluginConfig source;

        public ParseTask(LivePlayController controller, String url,int mode,Context context,String referer, String extraInfo,boolean measuring) {
            this.controllerRef = new WeakReference(controller);
            this.url = url;
            this.mode = mode;
            this.context = context;
            this.referer = referer;
            this.extraInfo = extraInfo;
            this.measuring = measuring;
        }

        @Override
        protected Integer doInBackground(String... args) {

            String link = this.url;

            Logger.error("LivePlayController:","doInBackground== : " + link);

            PluginConfig src = new PluginConfig();
            src.setName(link);

            if (TextUtils.isEmpty(src.getName())) {
                src.setName(link);
            }

            if (this.isCancelled()) {
                return Integer.valueOf(0);
            } else if (controllerRef.get() == null) {
                return Integer.valueOf(1);
            } else {
                this.source = src;
                return Integer.valueOf(2);
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            // Code 2 reports the source and then picks the decoder: modes 1 and 2 are used as
            // given, and anything else asks chooseDecoder. The result becomes the config's version
            // before the config is posted as message 2.
            if (this.controllerRef.get() != null && !this.isCancelled()) {
                LivePlayController controller = this.controllerRef.get();
                switch (code.intValue()) {
                    case 0:
                        controllerRef.get().timeoutHandler.cancelTimeout();
                        break;
                    case 1:
                        if (controller.listener != null) {
                            controllerRef.get().timeoutHandler.cancelTimeout();
                            controller.listener.onParseFailed(0);
                        }
                        break;
                    case 2:
                        if (controller.listener != null) {
                            controller.listener.onSourceReady(this.source);
                        }
                        int playerType = 0;
                        switch (mode) {
                            case 1:
                            case 2:
                                playerType = mode;
                                break;
                            default:
                                playerType = controllerRef.get().chooseDecoder(source.getName());
                                break;
                        }
                        source.setVersion(playerType);
                        if (controllerRef.get() != null) {
                            Message message = controllerRef.get().mainHandler.obtainMessage(2, source);
                            controllerRef.get().mainHandler.sendMessage(message);
                        }

                }
            }
        }
    }






    /**
     * Bound to the main looper, so resolving, startPlayback and setDataSource run on the UI thread
     * whichever thread posted the message.
     */
    private static class SourceHandler extends Handler {
        private WeakReference<LivePlayController> controllerRef;

        public SourceHandler(LivePlayController controller) {
            super(Looper.getMainLooper());
            this.controllerRef = new WeakReference(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            String link;
            Spider spider;

            if (1 == msg.what && controllerRef.get() != null ) {
                Object obj = msg.obj;
                if (obj != null&& obj instanceof String){
                    link = (String) obj;
                    spider = SpiderFactory.forUrl(link);
                    // With no spider for the link, the URL passed on is null.
                    String url = spider == null ? null : spider.resolve(link);
                    Logger.error("LivePlayController:","startParse==link:"+url);
                    controllerRef.get().startPlayback(url, 0);
                }
            }
            if(2 == msg.what && controllerRef.get() != null){
                Object obj = msg.obj;
                if (obj == null){
                    Logger.error("LivePlayController:","playSource==is null return:");
                    return;
                }
                try {
                    PluginConfig config = (PluginConfig) obj;
                    String url;
                    // A config without a name is reported as -999. Otherwise the view is released
                    // and then given the URL, the extras map with a Referer entry added (a new map
                    // if there were none), and the version picked in ParseTask.
                    if (config != null && !TextUtils.isEmpty(config.getName())) {

                        url = config.getName();
                        Map<String, String> extra = config.getExtras();
                

                        if(extra == null){
                            extra = new HashMap<>();
                        }

                        extra.put("Referer", "https://referer.example");

                        controllerRef.get().playerView.release();
                        controllerRef.get().playerView.setDataSource(url, extra,config.getVersion());

                    } else {
                        if (config != null) {
                            Logger.error("LivePlayController:","-999"+" info:"+config.toString());
                        }
                        controllerRef.get().reportError(-999);
                    }
                } catch (Exception e){
                    Logger.logThrowable(e);
                }
            }

        }
    }
}
