/*
 * Binds and clears the two view fields of Style1Pic3TxtHolder; the smContentView id fills
 * styleBaseContent and lt_card_view fills cardView, and the quoted names are used in error
 * messages.
 */
package info.bribelor.client.store.viewholder.style;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class Style1Pic3TxtHolder$$ViewBinder<T extends Style1Pic3TxtHolder>
	implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder
			.findRequiredView(source, R.id.smContentView, "field 'styleBaseContent'");
		target.styleBaseContent = finder.castView(view, R.id.smContentView, "field 'styleBaseContent'");
		view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
		target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
	}

	@Override
	public void unbind(T target) {
		// Nulling both fields releases the holder's references to its views.
		target.styleBaseContent = null;
		target.cardView = null;
	}
}
