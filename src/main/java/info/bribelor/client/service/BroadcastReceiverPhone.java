/*
 * Pauses text-to-speech while a call rings and may resume it when the line goes idle. The
 * speakAfterCall flag links the broadcasts. Ringing sets it only if TTSUtils was speaking. Idle
 * replays TTSUtils' stored text when ClientUtils.getCall() and the flag are both true. Idle and
 * off-hook both clear the flag.
 */
package info.bribelor.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.tts.TTSUtils;

import info.bribelor.client.util.ClientUtils;

/**
 * 系统电话广播
 */

public class BroadcastReceiverPhone extends BroadcastReceiver {

    /**
     * The flag carries over between broadcasts only while the same receiver instance handles them.
     */
    private boolean speakAfterCall =false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i("sun=action" + action);
        if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            doReceivePhone(context, intent);
        }
    }

    public void doReceivePhone(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The state comes from TelephonyManager at handling time, not from the intent's state
        // extra.
        int state = telephony.getCallState();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Logger.i("sun等待接电话="+phoneNumber);
                if(TTSUtils.getInstance().isSpeaking()){
                    speakAfterCall = true;
                    TTSUtils.getInstance().stop();
                }
                Logger.e("sun等待接电话:"+speakAfterCall);
                break;
            // Ringing then idle, as with a missed or rejected call, resumes speech. Ringing,
            // off-hook, then idle does not, because off-hook has already cleared the flag.
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.i("sun电话挂断="+phoneNumber);
                if(ClientUtils.getCall()){
                    Logger.e("sun电话挂断 true");
                    if(speakAfterCall){
                        Logger.e("sun电话挂断  isSpeaking :"+ TTSUtils.getInstance().getTempRead());
                        TTSUtils.getInstance().speak(TTSUtils.getInstance().getTempRead());
                    }
                }
                // Cleared on every idle state, so a later hangup never replays the same paused
                // speech.
                speakAfterCall = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger.i("sun通话中="+phoneNumber);
                speakAfterCall = false;
                break;
            default:
                break;
        }
    }
}
