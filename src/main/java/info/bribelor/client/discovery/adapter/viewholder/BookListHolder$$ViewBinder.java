/*
 * Connects a BookListHolder's seven view fields to the views with matching ids in its row, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor calls bind with the row view
 * as the source.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookListHolder$$ViewBinder<T extends BookListHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the inflated layout makes bind fail with the
    // quoted field name. castView then casts the found view to the field's declared type, such as
    // CustomBookListView for ltRankNew.
    view = finder.findRequiredView(source, R.id.rang_image, "field 'rangImage'");
    target.rangImage = finder.castView(view, R.id.rang_image, "field 'rangImage'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view = finder.findRequiredView(source, R.id.text_coll, "field 'textColl'");
    target.textColl = finder.castView(view, R.id.text_coll, "field 'textColl'");
    view = finder.findRequiredView(source, R.id.img_count, "field 'imgCount'");
    target.imgCount = finder.castView(view, R.id.img_count, "field 'imgCount'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'textCount'");
    target.textCount = finder.castView(view, R.id.text_count, "field 'textCount'");
    view = finder.findRequiredView(source, R.id.lt_rank_new, "field 'ltRankNew'");
    target.ltRankNew = finder.castView(view, R.id.lt_rank_new, "field 'ltRankNew'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder holds no row views, so setContent must not run again until the
    // fields are bound anew.
    target.rangImage = null;
    target.textContent = null;
    target.imgColl = null;
    target.textColl = null;
    target.imgCount = null;
    target.textCount = null;
    target.ltRankNew = null;
  }
}
