package com.ixlara.corelibrary.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.ixlara.corelibrary.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 朗读工具，使用系统的 TextToSpeech。
 * <p>
 * The status callback gets true when speaking starts and false when it ends or is stopped,
 * always in that order. Without a working speech engine the text is "spoken" as silence: both
 * callbacks still come, the second one posted right after the first.
 */
public class TTSUtils implements TextToSpeech.OnInitListener {

    /**
     * 朗读状态回调，在主线程调用
     */
    public interface StatusCallBack {
        void onStatusChange(boolean isPlay);
    }

    private static final String PAY_CHAPTER_TEXT = "本章为付费章节，购买后可继续收听";
    private static final String PREFS = "tts";
    private static final String KEY_VOICE = "voice_name";
    /** Type of the engine's voices in getTtsBean. */
    private static final int TYPE_VOICE = 1;

    private static TTSUtils instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextToSpeech tts;
    private boolean ready;
    private boolean failed;
    private boolean speaking;
    private int utteranceCount;
    private String currentUtterance;
    private String tempRead;
    private String voiceName;
    private StatusCallBack statusCallBack;

    private TTSUtils() {
        context = BaseApplication.getInstance().getContext();
        voiceName = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VOICE, null);
        tts = new TextToSpeech(context, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                postFinished(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                postFinished(utteranceId);
            }
        });
    }

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        failed = !ready;
        if (ready) {
            tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
            applyVoice();
        }
    }

    public void setStatusCallBack(StatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * Speaks text, replacing what is being spoken. The text is kept for getTempRead.
     */
    public void speak(String text) {
        tempRead = text;
        say(text);
    }

    /**
     * Tells the listener that the chapter must be bought first.
     */
    public void speakPayChapter() {
        say(PAY_CHAPTER_TEXT);
    }

    public void stop() {
        currentUtterance = null;
        if (ready) {
            tts.stop();
        }
        setSpeaking(false);
    }

    /**
     * The text last given to speak, e.g. to go on after a phone call.
     */
    public String getTempRead() {
        return tempRead;
    }

    /**
     * Whether listening can start: false only when the speech engine failed to start.
     */
    public boolean checkSupport(Activity activity) {
        return !failed;
    }

    /**
     * The Chinese voices of the speech engine, or null when it has none (or is not ready).
     */
    public List<TtsModel.ResultBean.TtsBean> getTtsBean() {
        if (!ready || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        Set<Voice> voices = tts.getVoices();
        if (voices == null) {
            return null;
        }
        List<TtsModel.ResultBean.TtsBean> beans = new ArrayList<TtsModel.ResultBean.TtsBean>();
        for (Voice voice : voices) {
            if (Locale.CHINESE.getLanguage().equals(voice.getLocale().getLanguage())) {
                TtsModel.ResultBean.TtsBean bean = new TtsModel.ResultBean.TtsBean();
                bean.setName(voice.getName());
                bean.setNickname(voice.getName());
                bean.setType(TYPE_VOICE);
                beans.add(bean);
            }
        }
        if (beans.isEmpty()) {
            return null;
        }
        Collections.sort(beans, new Comparator<TtsModel.ResultBean.TtsBean>() {
            @Override
            public int compare(TtsModel.ResultBean.TtsBean a, TtsModel.ResultBean.TtsBean b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return beans;
    }

    /**
     * Lets the user pick one of getTtsBean's voices; without any, opens the system speech settings.
     */
    public void showPresonSelect(Activity activity) {
        final List<TtsModel.ResultBean.TtsBean> beans = getTtsBean();
        if (beans == null) {
            chooseVoice();
            return;
        }
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = beans.get(i).getNickname();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setVoiceName(beans.get(which).getName(), beans.get(which).getNickname());
            }
        }).show();
    }

    /**
     * Opens the system speech settings, where voices are installed and chosen.
     */
    public void chooseVoice() {
        Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Speaks from now on with the engine voice name; the choice is kept across restarts.
     */
    public void setVoiceName(String name, String nickname) {
        voiceName = name;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_VOICE, name).apply();
        applyVoice();
    }

    private void applyVoice() {
        if (!ready || voiceName == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Set<Voice> voices = tts.getVoices();
        if (voices != null) {
            for (Voice voice : voices) {
                if (voiceName.equals(voice.getName())) {
                    tts.setVoice(voice);
                    return;
                }
            }
        }
    }

    private void say(String text) {
        final String utteranceId = "tts" + (++utteranceCount);
        currentUtterance = utteranceId;
        setSpeaking(true);
        if (ready && text != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.SUCCESS) {
                return;
            }
        }
        // Silence: nothing is spoken, so it has ended at once.
        postFinished(utteranceId);
    }

    private void postFinished(final String utteranceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (utteranceId.equals(currentUtterance)) {
                    currentUtterance = null;
                    setSpeaking(false);
                }
            }
        });
    }

    private void setSpeaking(boolean isSpeaking) {
        if (speaking == isSpeaking) {
            return;
        }
        speaking = isSpeaking;
        if (statusCallBack != null) {
            statusCallBack.onStatusChange(isSpeaking);
        }
    }
}
