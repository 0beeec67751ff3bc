package info.bribelor.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.ixlara.corelibrary.tts.TTSUtils;

import info.bribelor.client.util.ClientUtils;

/**
 * 耳机拔出广播: with the headset switch on, reading aloud stops when the headset is unplugged
 * (AUDIO_BECOMING_NOISY), so the speech does not go on through the loudspeaker.
 */
public class BroadcastReceiverHeadset extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())
                && ClientUtils.getHeadset() && TTSUtils.getInstance().isSpeaking()) {
            TTSUtils.getInstance().stop();
        }
    }
}
