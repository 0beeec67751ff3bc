/*
 * Binds a voice row's radioer label and radioerly container for ButterKnife, looking both up in
 * the row view passed as source. unbind nulls both fields. findRequiredView fails, naming the
 * field in its message, if either id is missing.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ListenBookRadioerPpupWindow$MyViewHolder$$ViewBinder<T extends ListenBookRadioerPpupWindow.MyViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioer, "field 'radioer'");
    target.radioer = finder.castView(view, R.id.radioer, "field 'radioer'");
    view = finder.findRequiredView(source, R.id.radioerly, "field 'radioerly'");
    target.radioerly = finder.castView(view, R.id.radioerly, "field 'radioerly'");
  }

  @Override
  public void unbind(T target) {
    target.radioer = null;
    target.radioerly = null;
  }
}
