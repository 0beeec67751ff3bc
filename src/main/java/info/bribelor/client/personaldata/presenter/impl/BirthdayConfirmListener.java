/*
 * Confirm handler for the birthday dialog: it marks the birthday as changed, formats the chosen
 * date as year/MM/dd, writes it to the in-memory user and to the view, then dismisses the dialog.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.DialogInterface;

import com.ixlara.corelibrary.widget.datepicker.DatePicker;

final class BirthdayConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final PersonalDataPresenter presenter;
	final DatePicker picker;

	BirthdayConfirmListener(PersonalDataPresenter p0,
                            DatePicker paramDatePicker) {
		this.presenter = p0;
		this.picker=paramDatePicker;
	}


	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// With this flag set, postToServicerUserInfo sends a request instead of just closing.
		presenter.birthdayChanged=true;
		// date never changed: take the picker's current date
		if (presenter.year == 0) {
			presenter.year = this.picker.getYear();
			presenter.month = this.picker.getMonth();
			presenter.dayOfMonth = this.picker.getDayOfMonth();
		}
		// Month and day are padded to two digits. For example, year 1990, month 3 and day 7 give
		// "1990/03/07", the format that getTodayDate parses back.
		String str1 = presenter.month < 10 ? "0" + presenter.month
				: Integer.toString(presenter.month);
		String str2 = this.presenter.dayOfMonth < 10 ? "0"
				+ this.presenter.dayOfMonth : Integer.toString(presenter.dayOfMonth);
		this.presenter.user.setUser_birthday(this.presenter.year + "/" + str1 + "/" + str2);

		this.presenter.view.updateBirthday(this.presenter.year + "/" + str1 + "/" + str2);
		paramDialogInterface.dismiss();
	}

}
