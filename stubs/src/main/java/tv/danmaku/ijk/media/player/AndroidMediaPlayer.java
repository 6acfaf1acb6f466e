// Stand-in for ijkplayer's AndroidMediaPlayer (in the library a wrapper of android.media.MediaPlayer):
// the same plain clock player as IjkMediaPlayer; it waits for start() after prepared.
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
}
