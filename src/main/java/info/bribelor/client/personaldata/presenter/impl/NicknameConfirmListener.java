/*
 * Handles the confirm button of the nickname dialog. It checks the typed length before committing
 * the name to the presenter's user and view, and invalid input leaves the dialog open.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

final class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final PersonalDataPresenter presenter;
    final EditText input;
    final TextView countView;

    NicknameConfirmListener(PersonalDataPresenter presenter, EditText input, TextView countView) {
        this.presenter = presenter;
        this.input = input;
        this.countView = countView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int length = input.getText().toString().length();
        // The accepted range is 1 to 15 characters, which matches the /15 counter; a length of 0
        // or 16 goes to showNicknameError with countView instead.
        if (length > 0 && length <= 15) {
            presenter.nicknameChanged = true;
            dialogInterface.dismiss();
            presenter.user.setUser_name(input.getText().toString());
            presenter.view.updateNickname(input.getText().toString());
        } else {
            PersonalDataPresenter.showNicknameError(countView, length);
        }
    }
}
