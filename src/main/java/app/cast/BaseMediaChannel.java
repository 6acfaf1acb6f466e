/*
 * Forms the base of a cast media channel tied to one namespace, which sends text messages and
 * obtains request ids through an optional CastMessageChannel sink. A sink must be attached with
 * attachSink before use. Until then, sends are dropped and request ids come back as 0, each with a
 * logged notice.
 */
package app.cast;

import androidx.annotation.Nullable;

public class BaseMediaChannel {
    private final String namespace;
    protected final CastLogger logger;

    @Nullable
    private CastMessageChannel sink;

    protected BaseMediaChannel(String str, String str2, @Nullable String str3) {
        ErrorTypeParser.checkNamespace(str);
        namespace = str;
        logger = new CastLogger("MediaControlChannel", null);
    }

    /**
     * A return of 0 means no sink was attached at call time; otherwise the id comes from the sink.
     */
    protected final long nextRequestId() {
        if (sink == null) {
            logger.info("Attempt to generate requestId without a sink");
            return 0;
        }
        return sink.getRequestId();
    }

    public final String getNamespace() {
        return namespace;
    }

    public void onChannelDetached() {
        throw null;
    }

    protected final void sendTextMessage(String str, long j, @Nullable String str2) throws IllegalStateException {
        if (sink == null) {
            logger.info("Attempt to send text message without a sink");
        } else {
            sink.sendMessage(this.namespace, str, j, null);
        }
    }

    public final void attachSink(@Nullable CastMessageChannel sink) {
        this.sink = sink;
        if (sink == null) {
            onChannelDetached();
        }
    }
}
