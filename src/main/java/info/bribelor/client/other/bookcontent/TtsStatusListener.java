/*
 * Mirrors the TTS play state onto the listen menu's play/pause button, and ignores updates when no
 * listen menu exists.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.corelibrary.tts.TTSUtils;

final class TtsStatusListener implements TTSUtils.StatusCallBack {
    final BookContentActivity activity;

    TtsStatusListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onStatusChange(boolean isplay) {
        if (activity.listenMenu != null) {
            activity.listenMenu.setPalyPasueButton(isplay);
        }
    }

}
