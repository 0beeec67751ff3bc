package com.ixlara.corelibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.tts.TTSUtils;

/**
 * Bottom sheet shown when the speech engine offers no voices: one entry opens the system speech settings, where
 * voices are installed and chosen; a tap outside closes it.
 */
public class TtsBottomSetDialog extends Dialog {

    public TtsBottomSetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.core_tts_bottom_set_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.core_tts_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTSUtils.getInstance().chooseVoice();
                dismiss();
            }
        });
    }
}
