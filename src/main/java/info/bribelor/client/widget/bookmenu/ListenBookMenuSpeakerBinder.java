/*
 * Adapter that implements RadioerChangeCallback and writes a newly chosen speaker's nickname into
 * the listen menu's speaker text view.
 */
package info.bribelor.client.widget.bookmenu;

/**
 * 绑定RadioerChangeCallback中的callback
 */

final class ListenBookMenuSpeakerBinder implements RadioerChangeCallback {
    final ListenBookMenu menu;

    ListenBookMenuSpeakerBinder(ListenBookMenu menu) {
        this.menu = menu;
    }

    /**
     * 说播人变化时更新播放栏的播音人字段
     */
    @Override
    public final void changeRadioer(String nickname) {
        // The nickname is written as given, and nothing here rejects a null or empty value.
        this.menu.txtSpeakingPerson.setText(nickname);
    }

}
