/*
 * Builds a dialog that lists, by name, the tracks of the media loaded in the current Cast session.
 * It follows CastContext, then the current session, then its RemoteMediaClient, then the
 * MediaInfo; a null at any step leaves the list empty.
 */
package com.google.android.gms.cast.framework.media;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;

import app.cast3.CastContext;
import app.cast3.CastSession;

/** Lists the tracks of the media of the current Cast session. */
public class TracksChooserDialogFragment extends DialogFragment {
    /** A new chooser. */
    public static TracksChooserDialogFragment OooO0o0() {
        return new TracksChooserDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Stays empty when any step below yields null, so the dialog then shows only its OK
        // button.
        List<String> names = new ArrayList<>();
        CastContext castContext = CastContext.tryGetInstance(requireContext());
        // tryGetInstance can return null, so each step is guarded.
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentSession();
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        MediaInfo info = client == null ? null : client.OooOO0();
        if (info != null && info.getMediaTracks() != null) {
            for (MediaTrack track : info.getMediaTracks()) {
                // A track without a name is listed by its language instead, which may itself be
                // null.
                names.add(track.getName() != null ? track.getName() : track.getLanguage());
            }
        }
        // The items get no click listener, so picking a name selects no track.
        return new AlertDialog.Builder(requireContext())
                .setItems(names.toArray(new CharSequence[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
