package app.player;

/**
 * An info event of the player (what and extra as the engine reports them), handed to
 * LivePlayController.PlayerListener.onInfo.
 */
public class PlayerInfo {
    public final int what;
    public final int extra;

    public PlayerInfo(int what, int extra) {
        this.what = what;
        this.extra = extra;
    }
}
