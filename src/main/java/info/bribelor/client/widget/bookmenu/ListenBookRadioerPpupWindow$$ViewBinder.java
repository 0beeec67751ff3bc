/*
 * Binds the popup's radioList RecyclerView for ButterKnife and clears it on unbind.
 * findRequiredView fails, naming the quoted field, if radio_list is absent from the source view.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ListenBookRadioerPpupWindow$$ViewBinder<T extends ListenBookRadioerPpupWindow> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_list, "field 'radioList'");
    target.radioList = finder.castView(view, R.id.radio_list, "field 'radioList'");
  }

  @Override
  public void unbind(T target) {
    target.radioList = null;
  }
}
