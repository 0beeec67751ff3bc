/*
 * Text-to-speech settings screen: two switches restore the stored headset and call flags from
 * ClientUtils, and a row calls TTSUtils.showPresonSelect. The generated binder fills the fields
 * and routes tts_rel clicks to ttsSet, while initView attaches the switch change listeners itself.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.tts.TTSUtils;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.widget.SwitchButton;

public class TtsSetActivity extends IMreadActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.tts_rel)
    RelativeLayout ttsRel;
    @Bind(R.id.headset_switch)
    SwitchButton headsetSwitch;
    @Bind(R.id.headset_rel)
    RelativeLayout headsetRel;
    @Bind(R.id.call_switch)
    SwitchButton callSwitch;
    @Bind(R.id.call_rel)
    RelativeLayout callRel;
    @Bind(R.id.content)
    LinearLayout content;

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_tts_set;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("语音朗读设置");
        // Each switch is set from its stored flag before any change listener is attached, so
        // restoring the initial state never reaches TtsHeadsetCheckListener or
        // TtsCallCheckListener.
        if(ClientUtils.getHeadset()){
            headsetSwitch.setChecked(true);
        }else {
            headsetSwitch.setChecked(false);
        }
        if(ClientUtils.getCall()){
            callSwitch.setChecked(true);
        }else {
            callSwitch.setChecked(false);
        }
        headsetSwitch.setOnCheckedChangeListener(new TtsHeadsetCheckListener(this));
        callSwitch.setOnCheckedChangeListener(new TtsCallCheckListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen; any other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands this activity to the TTSUtils singleton's showPresonSelect.
     */
    @OnClick(R.id.tts_rel)
    void ttsSet(){
        TTSUtils.getInstance().showPresonSelect(this);
    }
}
