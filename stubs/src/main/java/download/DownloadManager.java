// Stand-in for the downloader fork's manager (a customised fork of a video downloader, not served).
// Real HTTP downloads with HttpURLConnection into <savePath>/<md5 of the URL>/: a plain file is
// streamed (resumed with a Range request), an HLS playlist is fetched with each of its segments (and
// keys/init maps) and rewritten as a local playlist pointing at them. At most maxTaskCount tasks run;
// the others wait as pending. Every state change and progress step reaches the registered listeners
// on the main Looper. The task list is kept in <savePath>/tasks.dat, so finished downloads outlive
// the process.
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import downloadcallback.DownloadBatchListener;
import downloadcallback.DownloadCallback;

import static com.jeffmony.downloader.model.VideoTaskItem.*;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]+)\"");
    private static final long PROGRESS_INTERVAL_MS = 500;

    public final TaskQueue taskQueue = new TaskQueue();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<DownloadBatchListener> batchListeners = new CopyOnWriteArrayList<>();
    private final Map<VideoTaskItem, Job> active = new IdentityHashMap<>();
    private volatile DownloadCallback downloadListener;
    private DownloadConfig config;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static final class Builder {
        private final Context context;
        private String savePath;
        private int readTimeout = 60_000, connectTimeout = 60_000, maxTaskCount = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setTimeout(int readTimeout, int connectTimeout) {
            this.readTimeout = readTimeout;
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setMaxTaskCount(int maxTaskCount) {
            this.maxTaskCount = maxTaskCount;
            return this;
        }

        /** The task list is always kept in tasks.dat; there is no other settings file. */
        public Builder setAutoSaveConfig(boolean autoSaveConfig) {
            return this;
        }

        /** No download notification is shown by this stand-in. */
        public Builder setNotificationEnabled(boolean notificationEnabled) {
            return this;
        }

        public DownloadConfig build() {
            String path = savePath != null ? savePath : new File(context.getCacheDir(), "download").getPath();
            return new DownloadConfig(path, readTimeout, connectTimeout, maxTaskCount);
        }
    }

    /** The tasks, in the order they were added; the running ones are those in a running state. */
    public static final class TaskQueue {
        private final List<VideoTaskItem> tasks = new ArrayList<>();

        public synchronized List<VideoTaskItem> getDownloadingTasks() {
            List<VideoTaskItem> out = new ArrayList<>();
            for (VideoTaskItem t : tasks) if (t.isRunningTask()) out.add(t);
            return out;
        }

        synchronized VideoTaskItem find(String url) {
            for (VideoTaskItem t : tasks) if (t.getUrl().equals(url)) return t;
            return null;
        }

        synchronized List<VideoTaskItem> all() {
            return new ArrayList<>(tasks);
        }

        synchronized void add(VideoTaskItem t) {
            tasks.add(t);
        }

        synchronized void remove(VideoTaskItem t) {
            tasks.remove(t);
        }
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        new File(config.savePath).mkdirs();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(config.savePath, "tasks.dat")))) {
            @SuppressWarnings("unchecked") List<VideoTaskItem> saved = (List<VideoTaskItem>) in.readObject();
            for (VideoTaskItem t : saved) {
                if (t.isRunningTask()) t.setTaskState(PAUSE);
                if (taskQueue.find(t.getUrl()) == null) taskQueue.add(t);
            }
        } catch (IOException | ClassNotFoundException | ClassCastException ignored) {
            // no saved list yet, or an unreadable one: start empty
        }
    }

    public void setDownloadListener(DownloadCallback listener) {
        downloadListener = listener;
    }

    public void addDownloadCallback(DownloadCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void addBatchListener(DownloadBatchListener listener) {
        if (!batchListeners.contains(listener)) batchListeners.add(listener);
    }

    public void removeDownloadCallback(DownloadCallback callback) {
        callbacks.remove(callback);
    }

    public void removeBatchListener(DownloadBatchListener listener) {
        batchListeners.remove(listener);
    }

    /** Hands every task to the listener once, on the main Looper. */
    public void queryAllTasks(DownloadBatchListener listener) {
        List<VideoTaskItem> all = taskQueue.all();
        main.post(() -> listener.onDownloadInfos(all));
    }

    public void queryDownloadInfos(DownloadBatchListener listener) {
        queryAllTasks(listener);
    }

    public void startTask(VideoTaskItem item) {
        startDownload(item);
    }

    /** A URL already known continues as that task; a new one is added and queued. */
    public synchronized void startDownload(VideoTaskItem item) {
        if (item == null || item.getUrl() == null || item.getUrl().isEmpty()) return;
        VideoTaskItem task = taskQueue.find(item.getUrl());
        if (task == null) {
            task = item;
            taskQueue.add(task);
        } else if (task.isRunningTask() || task.isCompleted()) {
            return;
        }
        change(task, PENDING);
        schedule();
    }

    public void resumeTask(String url) {
        resumeDownload(url);
    }

    public synchronized void resumeDownload(String url) {
        VideoTaskItem task = taskQueue.find(url);
        if (task != null && task.isInterruptTask()) {
            change(task, PENDING);
            schedule();
        }
    }

    public synchronized void pauseDownload(String url) {
        VideoTaskItem task = taskQueue.find(url);
        if (task != null && task.isRunningTask()) {
            active.remove(task);
            change(task, PAUSE);
        }
        schedule();
    }

    public synchronized void pauseAll() {
        for (VideoTaskItem task : taskQueue.all()) {
            if (task.isRunningTask()) {
                active.remove(task);
                change(task, PAUSE);
            }
        }
    }

    /** A running download stops at its next read; deleteFile also removes what was saved. */
    public synchronized void deleteTask(VideoTaskItem item, boolean deleteFile) {
        VideoTaskItem task = taskQueue.find(item.getUrl());
        if (task == null) return;
        taskQueue.remove(task);
        active.remove(task);
        if (deleteFile && config != null) deleteTree(taskDir(task));
        task.setProgress(0, 0, 0, 0, 0);
        task.setFilePath(null);
        change(task, DEFAULT);
        schedule();
    }

    // ---- queue and notification ----

    private synchronized void schedule() {
        if (config == null) return;
        for (VideoTaskItem t : taskQueue.all()) {
            if (active.size() >= config.maxTaskCount) break;
            if (t.getTaskState() == PENDING) {
                Job job = new Job(t);
                active.put(t, job);
                change(t, PREPARE);
                new Thread(() -> run(job), "download-" + Integer.toHexString(t.hashCode())).start();
            }
        }
    }

    private synchronized void change(VideoTaskItem task, int state) {
        task.setTaskState(state);
        deliver(task, state);
        if (state != DOWNLOADING && state != PREPARE && state != START) {
            save();
            List<VideoTaskItem> all = taskQueue.all();
            for (DownloadBatchListener l : batchListeners) main.post(() -> l.onDownloadInfos(all));
        }
    }

    private void deliver(VideoTaskItem task, int state) {
        main.post(() -> {
            List<DownloadCallback> targets = new ArrayList<>(callbacks);
            DownloadCallback global = downloadListener;
            if (global != null && !targets.contains(global)) targets.add(global);
            for (DownloadCallback c : targets) {
                switch (state) {
                    case PENDING: c.onDownloadPending(task); break;
                    case PREPARE: c.onDownloadPrepare(task); break;
                    case START: c.onDownloadStart(task); break;
                    case DOWNLOADING: c.onDownloadProgress(task); break;
                    case SUCCESS: c.onDownloadSuccess(task); break;
                    case ERROR: c.onDownloadError(task); break;
                    case PAUSE: c.onDownloadPause(task); break;
                    default: c.onDownloadDefault(task); break;
                }
            }
        });
    }

    private void save() {
        if (config == null) return;
        File file = new File(config.savePath, "tasks.dat");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(taskQueue.all()));
        } catch (IOException ignored) {
            // the list stays in memory
        }
    }

    // ---- the download itself (worker thread) ----

    /** Thrown inside a worker when its task was paused or deleted. */
    private static final class Stopped extends IOException {
    }

    private final class Job {
        final VideoTaskItem task;
        final File dir;
        long bytes;
        int curTs, totalTs;
        long lastTick = SystemClock.elapsedRealtime(), bytesAtTick;

        Job(VideoTaskItem task) {
            this.task = task;
            this.dir = taskDir(task);
        }

        void checkActive() throws Stopped {
            synchronized (DownloadManager.this) {
                if (active.get(task) != this) throw new Stopped();
            }
        }

        void progress(float percent, boolean force) {
            long now = SystemClock.elapsedRealtime();
            if (!force && now - lastTick < PROGRESS_INTERVAL_MS) return;
            float speed = now > lastTick ? (bytes - bytesAtTick) * 1000f / (now - lastTick) : 0;
            lastTick = now;
            bytesAtTick = bytes;
            task.setProgress(Math.min(100f, percent), speed, bytes, curTs, totalTs);
            synchronized (DownloadManager.this) {
                if (task.getTaskState() == DOWNLOADING) deliver(task, DOWNLOADING);
            }
        }
    }

    private void run(Job job) {
        VideoTaskItem task = job.task;
        try {
            job.dir.mkdirs();
            HttpURLConnection c = open(new URL(task.getUrl()), 0);
            byte[] head;
            String filePath;
            try (InputStream in = new BufferedInputStream(c.getInputStream())) {
                in.mark(16);
                head = new byte[7];
                int n = 0;
                for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) n += r;
                in.reset();
                synchronized (this) {
                    job.checkActive();
                    change(task, START);
                    task.setTaskState(DOWNLOADING);
                }
                if (n == 7 && "#EXTM3U".equals(new String(head, StandardCharsets.ISO_8859_1))) {
                    filePath = downloadHls(job, new URL(task.getUrl()), readText(in), 0);
                } else {
                    c.disconnect();
                    filePath = downloadFile(job);
                }
            } finally {
                c.disconnect();
            }
            synchronized (this) {
                job.checkActive();
                task.setFilePath(filePath);
                job.progress(100, true);
                active.remove(task);
                change(task, SUCCESS);
            }
        } catch (Stopped stopped) {
            // paused or deleted: its state was already reported
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (active.get(task) == job) {
                    active.remove(task);
                    change(task, ERROR);
                }
            }
        }
        schedule();
    }

    /** Streams a plain file into <dir>/video.<ext>, continuing a partial one with a Range request. */
    private String downloadFile(Job job) throws IOException {
        String path = new URL(job.task.getUrl()).getPath();
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : ".mp4";
        File file = new File(job.dir, "video" + ext);
        File part = new File(job.dir, "video" + ext + ".part");
        long have = part.length();
        HttpURLConnection c = open(new URL(job.task.getUrl()), have);
        try {
            boolean append = have > 0 && c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            long length = c.getContentLengthLong();
            long total = length < 0 ? -1 : length + (append ? have : 0);
            job.bytes = append ? have : 0;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buf = new byte[32 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    job.checkActive();
                    out.write(buf, 0, n);
                    job.bytes += n;
                    job.progress(total > 0 ? job.bytes * 100f / total : 0, false);
                }
            }
            if (total > 0 && job.bytes < total) throw new IOException("short read " + job.bytes + "/" + total);
        } finally {
            c.disconnect();
        }
        if (!part.renameTo(file)) throw new IOException("cannot rename " + part);
        return file.getAbsolutePath();
    }

    /**
     * Follows a master playlist to its first variant; saves each segment (and each URI="…" of a key
     * or init map) as a numbered local file, then writes local.m3u8 pointing at them.
     */
    private String downloadHls(Job job, URL base, String playlist, int depth) throws IOException {
        String[] lines = playlist.split("\r?\n");
        boolean variantNext = false;
        List<String> segments = new ArrayList<>();
        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                if (variantNext) {
                    if (depth > 3) throw new IOException("playlist nesting too deep");
                    URL variant = new URL(base, line);
                    HttpURLConnection c = open(variant, 0);
                    try (InputStream in = c.getInputStream()) {
                        return downloadHls(job, variant, readText(in), depth + 1);
                    } finally {
                        c.disconnect();
                    }
                }
                segments.add(line);
            }
        }
        job.totalTs = segments.size();
        StringBuilder local = new StringBuilder();
        int seg = 0, extra = 0;
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#")) {
                Matcher m = URI_ATTR.matcher(line);
                if (m.find()) {
                    String name = "extra" + (extra++) + ".bin";
                    fetch(job, new URL(base, m.group(1)), new File(job.dir, name));
                    line = line.substring(0, m.start(1)) + name + line.substring(m.end(1));
                }
                local.append(line).append('\n');
            } else {
                String name = (seg++) + ".ts";
                fetch(job, new URL(base, line), new File(job.dir, name));
                job.curTs = seg;
                job.progress(job.totalTs == 0 ? 100 : seg * 100f / job.totalTs, seg == job.totalTs);
                local.append(name).append('\n');
            }
        }
        File out = new File(job.dir, "local.m3u8");
        try (OutputStream o = new FileOutputStream(out)) {
            o.write(local.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.getAbsolutePath();
    }

    /** Saves one resource; a file already complete from an earlier run is kept. */
    private void fetch(Job job, URL url, File target) throws IOException {
        if (target.isFile()) {
            job.bytes += target.length();
            return;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection c = open(url, 0);
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[32 * 1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                job.checkActive();
                out.write(buf, 0, n);
                job.bytes += n;
                job.progress(job.totalTs == 0 ? 0 : job.curTs * 100f / job.totalTs, false);
            }
        } finally {
            c.disconnect();
        }
        if (!part.renameTo(target)) throw new IOException("cannot rename " + part);
    }

    private HttpURLConnection open(URL url, long from) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(config.connectTimeout);
        c.setReadTimeout(config.readTimeout);
        if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
        int code = c.getResponseCode();
        if (code >= 400) {
            c.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return c;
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

    private File taskDir(VideoTaskItem task) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(task.getUrl().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return new File(config.savePath, hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
