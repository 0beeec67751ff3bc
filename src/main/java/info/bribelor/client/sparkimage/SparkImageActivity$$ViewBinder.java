/*
 * Butter Knife binder for SparkImageActivity: bind finds the required pic_info_view, bgView and
 * lt_parent views in source, casts two of them to their field types and stores all three in the
 * target's fields.
 */
package info.bribelor.client.sparkimage;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;
import info.bribelor.libraryinformation.image.PicInfoView;

public class SparkImageActivity$$ViewBinder<T extends SparkImageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_info_view, "field 'picInfoView'");
    target.picInfoView = finder.castView(view, R.id.pic_info_view, "field 'picInfoView'");
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = view;
    view = finder.findRequiredView(source, R.id.lt_parent, "field 'ltParent'");
    target.ltParent = finder.castView(view, R.id.lt_parent, "field 'ltParent'");
  }

  /**
   * Clears the three view fields so the target no longer refers to the bound views.
   */
  @Override public void unbind(T target) {
    target.picInfoView = null;
    target.bgView = null;
    target.ltParent = null;
  }
}
