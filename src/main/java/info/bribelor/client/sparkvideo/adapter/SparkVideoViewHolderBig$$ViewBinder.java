/*
 * Connects SparkVideoViewHolderBig's ten view fields to views in a layout: bind looks up each id
 * under source and assigns the cast result, and unbind sets those same fields back to null.
 */
package info.bribelor.client.sparkvideo.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

/**
 * The type parameter lets one binder serve SparkVideoViewHolderBig or any subclass of it.
 */
public class SparkVideoViewHolderBig$$ViewBinder<T extends SparkVideoViewHolderBig> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // Each view goes through findRequiredView, which fails with the quoted field description when
    // the id is missing under source, and then castView, which casts it to the field's declared
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
    view = finder.findRequiredView(source, R.id.img_time, "field 'imgTime'");
    target.imgTime = finder.castView(view, R.id.img_time, "field 'imgTime'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.commends, "field 'commends'");
    target.commends = finder.castView(view, R.id.commends, "field 'commends'");
    view = finder.findRequiredView(source, R.id.img_commend, "field 'imgCommend'");
    target.imgCommend = finder.castView(view, R.id.img_commend, "field 'imgCommend'");
    view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
    target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'ltCardView'");
    target.ltCardView = finder.castView(view, R.id.lt_card_view, "field 'ltCardView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be garbage-collected independently of the holder; the
    // fields cleared are exactly the ones bind assigns.
    target.title = null;
    target.img = null;
    target.imgTip = null;
    target.lt = null;
    target.imgTime = null;
    target.source = null;
    target.commends = null;
    target.imgCommend = null;
    target.smContentView = null;
    target.ltCardView = null;
  }
}
