/*
 * Records each date the picker reports into the presenter's year, month and dayOfMonth fields,
 * which BirthdayConfirmListener formats when the dialog is confirmed.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.widget.datepicker.DatePicker;
import com.ixlara.corelibrary.widget.datepicker.OnDateChangedListener;

final class BirthdayChangedListener implements OnDateChangedListener {
	final PersonalDataPresenter presenter;

	BirthdayChangedListener(PersonalDataPresenter p0) {
		this.presenter = p0;
	}

	@Override
	public final void onDateChanged(DatePicker paramDatePicker,
                                    int paramInt1, int paramInt2, int paramInt3) {
		// A non-zero year here is how BirthdayConfirmListener knows the user moved the picker.
		this.presenter.year = paramInt1;
		this.presenter.month = paramInt2;
		this.presenter.dayOfMonth = paramInt3;
	}
}
