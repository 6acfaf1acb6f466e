package app.sce;

/**
 * Extra settings handed to PlaybackProgressHelper.bindPlayer; its callers give none.
 */
public interface PlayerConfig2 {
}
