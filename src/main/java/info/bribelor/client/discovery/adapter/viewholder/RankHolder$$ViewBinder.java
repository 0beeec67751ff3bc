/*
 * Connects RankHolder's three view fields to the views with matching ids in its row, failing with
 * the quoted field name if an id is missing. On unbind it nulls them so the holder drops the
 * views. ButterKnife.bind in the holder's constructor calls bind with the row view.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class RankHolder$$ViewBinder<T extends RankHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rang_image, "field 'rangImage'");
    target.rangImage = finder.castView(view, R.id.rang_image, "field 'rangImage'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.lt_rank_new, "field 'ltRankNew'");
    target.ltRankNew = finder.castView(view, R.id.lt_rank_new, "field 'ltRankNew'");
  }

  @Override public void unbind(T target) {
    target.rangImage = null;
    target.textContent = null;
    target.ltRankNew = null;
  }
}
