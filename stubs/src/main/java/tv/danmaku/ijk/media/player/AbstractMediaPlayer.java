// Stand-in for ijkplayer's native engine (not served; it needs FFmpeg .so files): a plain player with
// no decoding. prepareAsync opens the source on a background thread to learn its length (the #EXTINF
// sum of an HLS playlist, or the size of a plain file at an assumed bit rate), then, on the main
// Looper, reports prepared, a 1280x720 video size and the first frame (info 3). The position moves
// with SystemClock.elapsedRealtime() at the set speed; the end reports completion; a source that
// can't be read reports an error. Surfaces, volume and audio settings are accepted and ignored.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private static final int ERROR = -1, IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
            COMPLETED = 5, END = 6;
    /** A plain file is taken to play at 2 Mbit/s, so its size gives its length. */
    private static final long BYTES_PER_SECOND = 250_000;
    private static final int VIDEO_WIDTH = 1280, VIDEO_HEIGHT = 720;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private String source;
    private Map<String, String> headers;
    private int state = IDLE;
    /** Bumped by stop/reset/release, so results of an older prepare are dropped. */
    private int generation;
    private long duration;
    private long position;
    private long clockStart;
    private float speed = 1f;
    private long seekWhenPrepared;
    private boolean startWhenPrepared;
    private boolean firstFrameSent;

    /**
     * The library's AbstractMediaPlayer holds only the listeners and leaves all playback to its
     * subclasses; this hook exists only in the stub, and IjkMediaPlayer overrides it.
     */
    protected boolean startOnPrepared() {
        return false;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        this.source = uri.toString();
        this.headers = headers;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        this.source = path;
        this.headers = null;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void prepareAsync() {
        if (source == null || state == END) throw new IllegalStateException("no data source");
        state = PREPARING;
        final int gen = ++generation;
        final String src = source;
        final Map<String, String> hdrs = headers;
        new Thread(() -> {
            try {
                long length = probe(src, hdrs);
                main.post(() -> onProbed(gen, length));
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (gen != generation) return;
                    state = ERROR;
                    if (errorListener != null) errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                });
            }
        }, "player-prepare").start();
    }

    private void onProbed(int gen, long length) {
        if (gen != generation) return;
        duration = length;
        position = clamp(seekWhenPrepared);
        seekWhenPrepared = 0;
        state = PREPARED;
        if (preparedListener != null) preparedListener.onPrepared(this);
        if (gen != generation) return;
        // The sample aspect ratio is always 1:1 here; the library passes the stream's own ratio.
        if (sizeListener != null) sizeListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
        // Buffering is reported once, as 100 percent, at prepare; the library instead reports
        // progress as data arrives.
        if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
        if (gen == generation && state == PREPARED && (startOnPrepared() || startWhenPrepared)) start();
    }

    @Override
    public void start() {
        if (state == PREPARING || state == IDLE) {
            startWhenPrepared = true;
            return;
        }
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) position = 0;
        clockStart = SystemClock.elapsedRealtime();
        state = STARTED;
        scheduleCompletion();
        if (!firstFrameSent) {
            firstFrameSent = true;
            final int gen = generation;
            main.post(() -> {
                if (gen == generation && infoListener != null)
                    infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (state != STARTED) return;
        position = getCurrentPosition();
        state = PAUSED;
        main.removeCallbacks(completion);
    }

    /** Stops playback; prepareAsync may open the same source again. */
    @Override
    public void stop() {
        halt();
        state = IDLE;
    }

    @Override
    public void reset() {
        halt();
        source = null;
        headers = null;
        duration = 0;
        speed = 1f;
        state = IDLE;
    }

    @Override
    public void release() {
        reset();
        state = END;
        preparedListener = null;
        completionListener = null;
        bufferingListener = null;
        sizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    private void halt() {
        generation++;
        main.removeCallbacks(completion);
        position = 0;
        seekWhenPrepared = 0;
        startWhenPrepared = false;
        firstFrameSent = false;
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public void seekTo(long msec) {
        if (state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED) {
            position = clamp(msec);
            clockStart = SystemClock.elapsedRealtime();
            if (state == COMPLETED) state = PAUSED;
            scheduleCompletion();
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (state != STARTED) return position;
        return clamp(position + (long) ((SystemClock.elapsedRealtime() - clockStart) * speed));
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return getVideoWidth() == 0 ? 0 : VIDEO_HEIGHT;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        if (state == STARTED) {
            position = getCurrentPosition();
            clockStart = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        scheduleCompletion();
    }

    private long clamp(long ms) {
        if (ms < 0) return 0;
        return duration > 0 && ms > duration ? duration : ms;
    }

    /** A live source (length 0) never completes. */
    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (state == STARTED && duration > 0) {
            main.postDelayed(completion, Math.max(0, (long) Math.ceil((duration - position) / speed)));
        }
    }

    private void complete() {
        if (state != STARTED) return;
        if (getCurrentPosition() < duration) {
            scheduleCompletion();
            return;
        }
        position = duration;
        state = COMPLETED;
        if (completionListener != null) completionListener.onCompletion(this);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    // ---- opening the source (background thread) ----

    /** Returns the length in ms, 0 for a live source; throws for a source that can't be read. */
    static long probe(String src, Map<String, String> headers) throws IOException {
        if (src.startsWith("http://") || src.startsWith("https://")) return probe(new URL(src), headers, 0);
        File file = new File(src.startsWith("file://") ? Uri.parse(src).getPath() : src);
        if (!file.isFile()) throw new FileNotFoundException(src);
        return probe(file.toURI().toURL(), null, 0);
    }

    private static long probe(URL url, Map<String, String> headers, int depth) throws IOException {
        URLConnection c = url.openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null && h.getValue().indexOf('\n') < 0)
                    c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        try {
            if (c instanceof HttpURLConnection && ((HttpURLConnection) c).getResponseCode() >= 400)
                throw new IOException("HTTP " + ((HttpURLConnection) c).getResponseCode() + " " + url);
            try (InputStream in = new BufferedInputStream(c.getInputStream())) {
                in.mark(16);
                byte[] head = new byte[7];
                int n = 0;
                for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) n += r;
                in.reset();
                if (n == 0) throw new IOException("empty source " + url);
                if (n == 7 && "#EXTM3U".equals(new String(head, StandardCharsets.ISO_8859_1))) {
                    return playlistLength(readText(in), url, headers, depth);
                }
                long size = c.getContentLengthLong();
                // A response with no Content-Length gives 0, so the file is treated as live: it
                // never completes and clamp no longer caps seeks. The library instead reads the
                // length from the container.
                return size > 0 ? Math.max(1000, size * 1000 / BYTES_PER_SECOND) : 0;
            }
        } finally {
            if (c instanceof HttpURLConnection) ((HttpURLConnection) c).disconnect();
        }
    }

    /** A master playlist is followed to its first variant; a playlist with no end tag is live (0). */
    private static long playlistLength(String text, URL base, Map<String, String> headers, int depth) throws IOException {
        double seconds = 0;
        boolean ended = false, variantNext = false;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                if (depth > 3) throw new IOException("playlist nesting too deep " + base);
                return probe(new URL(base, line), headers, depth + 1);
            }
        }
        return ended ? Math.round(seconds * 1000) : 0;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > 4 << 20) throw new IOException("playlist too large");
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
