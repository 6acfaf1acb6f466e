/*
 * Computes seek bar values and time labels for cast controls from remoteMediaClient, which every
 * method reads; with it null or OooOOOO() false, methods fall back to 0, 1, null or false. When
 * OooOOo0() holds, getStartTime picks a base (section start, then live seek-range start, then
 * OooO0oO()), and getDuration, getCurrentPosition and the seekable-range methods subtract it so
 * their results are relative to that base. Position, duration and range are clamped against each
 * other, and formatPosition, isNearLiveEdge and isAtLiveEdge add the base back to compare or label
 * absolute values.
 */
package app.cast.controls;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import java.text.DateFormat;
import java.util.Date;

/** Utilities for computing various properties of cast UI widgets. */
public final class RemoteMediaProgress {
  /**
   * Never assigned inside this class, so an instance from newInstance returns only fallbacks until
   * package code sets this field.
   */
  @Nullable @VisibleForTesting RemoteMediaClient remoteMediaClient;

  private RemoteMediaProgress() {}

  @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
  public static RemoteMediaProgress newInstance() {
    return new RemoteMediaProgress();
  }

  // *** Helper ****************************************************************************** //


  @Nullable
  private final MediaMetadata getMediaMetadata() {
    // Null when there is no client, OooOOOO() is false, or OooOO0() yields no MediaInfo.
    if (remoteMediaClient == null || !remoteMediaClient.OooOOOO()) {
      return null;
    }
    MediaInfo mediaInfo = remoteMediaClient.OooOO0();
    return (mediaInfo == null) ? null : mediaInfo.Oooo0();
  }

  private static final String formatDuration(long timeMillis) {
    String formatted;
    if (timeMillis >= 0) {
      // Integer division truncates to whole seconds, e.g. 1999 ms shows as 1 second; a negative
      // value like -61500 formats 61 seconds behind a minus sign.
      formatted = DateUtils.formatElapsedTime(timeMillis / 1000);
    } else {
      formatted = "-" + DateUtils.formatElapsedTime(-timeMillis / 1000);
    }
    return formatted;
  }

  // *** Public API ****************************************************************************** //


  @Nullable
  public final Long getSectionEndTime() {
    // Null unless OooOOo0() holds, SECTION_DURATION is present and a section start exists; then
    // start plus duration, e.g. 60000 + 30000 = 90000.
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()) {
      return null;
    }
    MediaMetadata mediaMetadata = getMediaMetadata();
    if (mediaMetadata != null
        && mediaMetadata.OooOOo0("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
      Long startTime = getSectionStartTime();
      if (startTime != null) {
        return startTime
            + mediaMetadata.OooOo0o("com.google.android.gms.cast.metadata.SECTION_DURATION");
      }
    }
    return null;
  }

  public final int getCurrentPosition() {
    if (remoteMediaClient == null || !remoteMediaClient.OooOOOO()) {
      return 0;
    }
    // With OooOOo0() false but OooOOo() true, the position is reported as 0 whatever the client
    // says.
    if (!remoteMediaClient.OooOOo0() && remoteMediaClient.OooOOo()) {
      return 0;
    }
    int currentPosition = (int) (remoteMediaClient.OooO0oO() - getStartTime());
    // When OoooooO() holds the position is first clamped into the seekable range, e.g. 5000 with
    // range 8000..20000 becomes 8000.
    if (remoteMediaClient.OoooooO()) {
      int seekableRangeStart = getSeekableRangeStart();
      int seekableRangeEnd = getSeekableRangeEnd();
      currentPosition =
          Math.min(Math.max(currentPosition, seekableRangeStart), seekableRangeEnd);
    }
    int duration = getDuration();
    // Final clamp into 0..getDuration(), so the result never goes negative or past the duration.
    currentPosition = Math.min(Math.max(currentPosition, 0), duration);
    return currentPosition;
  }

  /**
   * Indicates the duration of the media (end - start). It returns 1 instead of 0 when the duration
   * is not available.
   */
  public final int getDuration() {
    // Starting at 1 means that with no client, or OooOOOO() false, the start is 0 and the result
    // is 1.
    long durationMs = 1L;
    if (remoteMediaClient != null && remoteMediaClient.OooOOOO()) {
      if (remoteMediaClient.OooOOo0()) {
        // Each branch below yields an absolute end value; getStartTime is subtracted afterwards.
        Long sectionDuration = getSectionEndTime();
        if (sectionDuration != null) {
          durationMs = sectionDuration;
        } else {
          Long liveDuration = getLiveSeekRangeEnd();
          if (liveDuration != null) {
            durationMs = liveDuration;
          } else {
            durationMs = Math.max(remoteMediaClient.OooO0oO(), 1L);
          }
        }
      } else if (remoteMediaClient.OooOOo()) {
        // Falls back to 1 when there is no current queue item or it has no OooOo0o().
        MediaQueueItem currentItem = remoteMediaClient.OooO();
        if (currentItem != null && currentItem.OooOo0o() != null) {
          durationMs = Math.max(currentItem.OooOo0o().Oooo0oo(), 1L);
        }
      } else {
        durationMs = Math.max(remoteMediaClient.OooOOO(), 1L);
      }
    }
    // End minus base, e.g. section end 90000 minus start 60000 gives 30000; when both end and base
    // come from the same OooO0oO() value, the difference is 0 or 1 and the result is 1.
    int durationSec = (int) (durationMs - getStartTime());
    return Math.max(durationSec, 1);
  }


  public final int getSeekableRangeEnd() {
    // Without OooOOo0() the whole duration counts as seekable; with it but without OoooooO(), the
    // end is 0.
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()) {
      return getDuration();
    }
    if (!remoteMediaClient.OoooooO()) {
      return 0;
    }
    int duration =
        (int) (Preconditions.checkNotNull(getLiveSeekRangeEnd()) - getStartTime());
    // E.g. seek end 95000, start 60000 and duration 30000 give min(35000, 30000) = 30000.
    duration = Math.min(Math.max(duration, 0), getDuration());

    return duration;
  }

  public final int getSeekableRangeStart() {
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()
        || !remoteMediaClient.OoooooO()) {
      return 0;
    }
    // Same null rule as getSeekableRangeEnd; e.g. seek start 55000 with base 60000 gives -5000,
    // clamped to 0.
    int start = (int) (Preconditions.checkNotNull(getLiveSeekRangeStart()) - getStartTime());
    start = Math.min(Math.max(start, 0), getDuration());
    return start;
  }

  @VisibleForTesting
  public final long getStartTime() {
    // Without OooOOo0() the base is 0, so the other methods leave values unshifted.
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()) {
      return 0L;
    }
    long expectedStartTime;
    // If neither a section start nor a seek-range start exists, OooO0oO() itself becomes the base.
    Long sectionStartTime = getSectionStartTime();
    if (sectionStartTime != null) {
      expectedStartTime = sectionStartTime;
    } else {
      Long liveSeekRangeStart = getLiveSeekRangeStart();
      if (liveSeekRangeStart != null) {
        expectedStartTime = liveSeekRangeStart;
      } else {
        expectedStartTime = remoteMediaClient.OooO0oO();
      }
    }
    return expectedStartTime;
  }

  @Nullable
  @VisibleForTesting
  final Long getLiveSeekRangeEnd() {
    // Null unless OooOOo0() and OoooooO() both hold and the status has a non-null Oooo00o(); only
    // then is OooO0o0() read.
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()
        || !remoteMediaClient.OoooooO()) {
      return null;
    }
    MediaStatus mediaStatus = remoteMediaClient.OooOO0O();
    if (mediaStatus == null || mediaStatus.Oooo00o() == null) {
      return null;
    }
    return remoteMediaClient.OooO0o0();
  }

  @Nullable
  @VisibleForTesting
  final Long getLiveSeekRangeStart() {
    // Same guards as getLiveSeekRangeEnd, but reads OooO0o() instead.
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()
        || !remoteMediaClient.OoooooO()) {
      return null;
    }
    MediaStatus mediaStatus = remoteMediaClient.OooOO0O();
    if (mediaStatus == null || mediaStatus.Oooo00o() == null) {
      return null;
    }

    return remoteMediaClient.OooO0o();
  }

  @Nullable
  public final Long getSectionStartTime() {
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()) {
      return null;
    }
    MediaInfo mediaInfo = remoteMediaClient.OooOO0();
    MediaMetadata mediaMetadata = getMediaMetadata();
    if (mediaInfo != null
        && mediaMetadata != null
        && mediaMetadata.OooOOo0(
            "com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")) {
      // The start key alone is not enough: SECTION_DURATION must also exist or OoooooO() must
      // hold, otherwise getStartTime falls through to the seek range.
      if (mediaMetadata.OooOOo0("com.google.android.gms.cast.metadata.SECTION_DURATION")
          || remoteMediaClient.OoooooO()) {
        return mediaMetadata.OooOo0o(
            "com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA");
      }
    }
    return null;
  }

  @Nullable
  @VisibleForTesting
  final Long getStreamDuration() {
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()
        || !remoteMediaClient.OooOOo0()) {
      return null;
    }
    MediaInfo mediaInfo = remoteMediaClient.OooOO0();
    // A value of -1 from Oooo0O0() counts as absent and maps to null.
    if (mediaInfo == null || mediaInfo.Oooo0O0() == -1L) {
      return null;
    }
    return mediaInfo.Oooo0O0();
  }


  @Nullable
  public final String formatPosition(long pos) {
    boolean hasEndTime = false;
    if (remoteMediaClient == null || !remoteMediaClient.OooOOOO()) {
      return null;
    }
    boolean isLiveContent = remoteMediaClient.OooOOOO()
        && remoteMediaClient.OooOOo0()
        && (getStreamDuration() != null);
    hasEndTime = isLiveContent;
    if (hasEndTime) {
      // Oooo0O0() plus pos is treated as epoch milliseconds and shown as a time of day in the
      // default locale.
      long currentTimeMillis = Preconditions.checkNotNull(getStreamDuration()) + pos;
      return DateFormat.getTimeInstance().format(new Date(currentTimeMillis));

    } else if (remoteMediaClient.OooOOo0() && (getSectionStartTime() == null)) {
      return formatDuration(pos);
    } else {
      return formatDuration(pos - getStartTime());
    }
  }

  public final boolean isNearLiveEdge(long position) {
    if (remoteMediaClient == null
        || !remoteMediaClient.OooOOOO()) {
      return false;
    }
    // The edge is getSeekableRangeEnd() plus getStartTime(); e.g. 30000 + 60000 puts it at 90000,
    // so 85000 is near (5000 < 10000) but 80000 is not (exactly 10000).
    if (!remoteMediaClient.OoooooO()) {
      return false;
    }
    // A position is classified as near-live if within 10s of the live edge.
    return (getSeekableRangeEnd() + getStartTime() - position) < 10000;
  }

  public final boolean isAtLiveEdge() {
    // getCurrentPosition is relative, so the base is added back to match the absolute position
    // isNearLiveEdge expects.
    long position = getCurrentPosition() + getStartTime();
    return isNearLiveEdge(position);
  }
}
