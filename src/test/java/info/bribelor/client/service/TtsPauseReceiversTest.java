/*
 * Checks that reading aloud through the TTSUtils singleton is paused by the phone-state and
 * headset receivers. The receivers are not constructed here: @Before asks the reading screen to
 * register them, then picks them out of the shadow application's registered receivers by
 * intent-filter action. call() sets the call state on the shadow TelephonyManager and delivers a
 * bare phone-state broadcast, so the receiver must take the state from the TelephonyManager. The
 * resume-after-call logic depends on the sequence of states: ringing then idle resumes, while
 * ringing, offhook, idle does not. Each test turns its ClientUtils switch off only after the
 * switch-on cases have been checked.
 */
package info.bribelor.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.ixlara.corelibrary.tts.TTSUtils;

import info.bribelor.client.other.bookcontent.BookContentActivity;
import info.bribelor.client.util.ClientUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Reading aloud stops for a ringing call (and goes on after it) and when the headset is unplugged. */
@RunWith(RobolectricTestRunner.class)
public class TtsPauseReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A process-wide singleton, so its speaking state and remembered text carry over between tests
     * unless they are reset.
     */
    private final TTSUtils tts = TTSUtils.getInstance();
    private BroadcastReceiverPhone phone;
    private BroadcastReceiverHeadset headset;

    /** The reading screen registers both receivers itself; these are the ones it registered. */
    @Before
    public void registeredByTheReader() {
        // Clears any speech left running by an earlier test on the shared singleton.
        tts.stop();
        // get() without setup() leaves the activity uncreated; only the two register methods are
        // invoked on it.
        BookContentActivity reader = Robolectric.buildActivity(BookContentActivity.class).get();
        reader.registerPhone();
        reader.registerHeadset();
        // Receivers are matched by filter action, not by registration order. The cast fails if
        // some other receiver class is registered for the same action.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                phone = (BroadcastReceiverPhone) registered.getBroadcastReceiver();
            }
            if (registered.getIntentFilter().hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                headset = (BroadcastReceiverHeadset) registered.getBroadcastReceiver();
            }
        }
    }

    private void call(int state) {
        // The broadcast carries no EXTRA_STATE, so the shadow's call state is the only place the
        // receiver can learn the state.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        // onReceive is invoked directly and synchronously, so the assertions right after it see
        // the result.
        phone.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Test
    public void aRingingCallStopsReadingAndAMissedCallResumesIt() {
        tts.speak("第一段");
        call(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(tts.isSpeaking());
        call(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(tts.isSpeaking());
        // On resume the same text is read again: getTempRead still holds the passage that was
        // interrupted.
        assertEquals("第一段", tts.getTempRead());

        // an answered call does not resume
        call(TelephonyManager.CALL_STATE_RINGING);
        // Going offhook between ringing and idle marks the call as answered, so the later idle
        // does not resume reading.
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(tts.isSpeaking());

        // nor does a missed one with the call switch off
        ClientUtils.setCall(false);
        tts.speak("第二段");
        call(TelephonyManager.CALL_STATE_RINGING);
        // Only the state after idle is asserted, which is enough to show that nothing resumed.
        call(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(tts.isSpeaking());
    }

    @Test
    public void unpluggingTheHeadsetStopsReadingWhenTheSwitchIsOn() {
        // The platform sends ACTION_AUDIO_BECOMING_NOISY when audio is about to move from a
        // headset to the speaker.
        Intent unplugged = new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        tts.speak("第一段");
        headset.onReceive(app, unplugged);
        assertFalse(tts.isSpeaking());

        ClientUtils.setHeadset(false);
        tts.speak("第二段");
        headset.onReceive(app, unplugged);
        // With the headset switch off the broadcast is ignored and speech continues.
        assertTrue(tts.isSpeaking());
    }
}
