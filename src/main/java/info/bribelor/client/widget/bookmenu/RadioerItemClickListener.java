/*
 * Click handler for one row in the speaker-choice popup. Online-voice rows open the TTS setup
 * dialog or the voice chooser. Other rows switch the voice, but only when the row is not the
 * current speaker. A switch notifies the listen bar through the owner's RadioerChangeCallback,
 * stores the choice in shared preferences, sets the voice on TTSUtils and refreshes the list.
 * Every click ends by dismissing the popup.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.tts.TtsModel;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.dialog.TtsBottomSetDialog;

final class RadioerItemClickListener extends EffectiveClickListener {
    final ListenBookRadioerPpupWindow.MyViewHolder holder;
    final TtsModel.ResultBean.TtsBean bean;
    final String voiceNickname;
    final int position;
    final ListenBookRadioerPpupWindow.RadioAdapter adapter;

    RadioerItemClickListener(ListenBookRadioerPpupWindow.MyViewHolder holder, TtsModel.ResultBean.TtsBean bean, String voiceNickname, int position, ListenBookRadioerPpupWindow.RadioAdapter adapter) {
        this.holder = holder;
        this.bean = bean;
        this.voiceNickname = voiceNickname;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClickEffective(View v) {

        // Type 2 rows never change the stored speaker; they only open a setup dialog or the voice
        // chooser.
        if (bean.getType() == 2) {//在线发音人设置
            // With no TTS bean loaded yet, the user is sent to the setup dialog first; otherwise
            // the voice chooser opens directly.
            if (TTSUtils.getInstance().getTtsBean() == null) {
                new TtsBottomSetDialog(holder.owner.activity).show();
            } else {
                TTSUtils.getInstance().chooseVoice();
            }
        } else if (!bean.getNickname().equals(voiceNickname)) {
            //不是当前朗读人
            //通知播放栏对应更改
            holder.owner.callback.changeRadioer(bean.getNickname());
            // The clicked row is tinted at once, before notifyDataSetChanged rebinds the list.
            holder.radioer.setTextColor(ReaderThemeUtils.getBlueColor());
            //保存选中的发音人
            SharedPreferencesUtil.putString("RADIOER_SELECT", holder.owner.ttsBeans.get(position).getNickname());
            //设置TTS发音人
            TTSUtils.getInstance().setVoiceName(bean.getName(), bean.getNickname());
            //刷新数据
            adapter.notifyDataSetChanged();
        }
        // This runs on every path, so choosing the current speaker again simply closes the popup
        // without changing anything.
        holder.owner.dismiss();
    }
}
