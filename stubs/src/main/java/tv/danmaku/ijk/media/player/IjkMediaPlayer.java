// Stand-in for ijkplayer's IjkMediaPlayer (native, not served): the plain clock player of
// AbstractMediaPlayer. Options are kept but only "start-on-prepared" (on by default) changes anything.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final Map<String, String> playerOptions = new HashMap<>();

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
        if (category == OPT_CATEGORY_PLAYER) playerOptions.put(name, value);
    }

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    @Override
    protected boolean startOnPrepared() {
        return !"0".equals(playerOptions.get("start-on-prepared"));
    }
}
