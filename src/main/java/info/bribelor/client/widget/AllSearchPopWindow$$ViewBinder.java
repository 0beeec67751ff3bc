/*
 * ButterKnife binder for AllSearchPopWindow. It finds the news, video and read text views by id in
 * the source view, failing through the finder if one is absent, and casts and assigns each one to
 * the popup's matching field. unbind nulls those fields.
 */
package info.bribelor.client.widget;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class AllSearchPopWindow$$ViewBinder<T extends AllSearchPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what the finder reports in its error if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.news_txt, "field 'news_text'");
    target.news_text = finder.castView(view, R.id.news_txt, "field 'news_text'");
    view = finder.findRequiredView(source, R.id.video_txt, "field 'video_text'");
    target.video_text = finder.castView(view, R.id.video_txt, "field 'video_text'");
    view = finder.findRequiredView(source, R.id.read_txt, "field 'read_text'");
    target.read_text = finder.castView(view, R.id.read_txt, "field 'read_text'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the fields drops the popup's references to the inflated views.
    target.news_text = null;
    target.video_text = null;
    target.read_text = null;
  }
}
