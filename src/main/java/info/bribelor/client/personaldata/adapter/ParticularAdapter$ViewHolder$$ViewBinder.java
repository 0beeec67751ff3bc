/*
 * Attaches and releases the four text views of a ParticularAdapter row holder under ButterKnife's
 * ViewBinder contract. Each id must be present in source and is cast to its field's type. unbind
 * nulls all four fields.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ParticularAdapter$ViewHolder$$ViewBinder<T extends ParticularAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.change_amount, "field 'changeAmount'");
    target.changeAmount = finder.castView(view, R.id.change_amount, "field 'changeAmount'");
    // The id invaild_time and field invaildTime must keep matching their declarations in the
    // layout and holder exactly as spelled.
    view = finder.findRequiredView(source, R.id.invaild_time, "field 'invaildTime'");
    target.invaildTime = finder.castView(view, R.id.invaild_time, "field 'invaildTime'");
  }

  @Override
  public void unbind(T target) {
    target.bookName = null;
    target.createTime = null;
    target.changeAmount = null;
    target.invaildTime = null;
  }
}
