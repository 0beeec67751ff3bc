/*
 * Fills TtsSetActivity's eight @Bind fields from the source layout and nulls them in unbind. Each
 * view is found by id with findRequiredView and cast into its field; the description names the
 * field in the error if the view is missing or mistyped. Only tts_rel gets a listener here, a
 * debounced TtsSetClickListener for the ttsSet method. The headset and call switches get their
 * change listeners from TtsSetActivity.initView.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class TtsSetActivity$$ViewBinder<T extends TtsSetActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tts_rel, "field 'ttsRel' and method 'ttsSet'");
    target.ttsRel = finder.castView(view, R.id.tts_rel, "field 'ttsRel'");
    view.setOnClickListener(new TtsSetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.headset_switch, "field 'headsetSwitch'");
    target.headsetSwitch = finder.castView(view, R.id.headset_switch, "field 'headsetSwitch'");
    view = finder.findRequiredView(source, R.id.headset_rel, "field 'headsetRel'");
    target.headsetRel = finder.castView(view, R.id.headset_rel, "field 'headsetRel'");
    view = finder.findRequiredView(source, R.id.call_switch, "field 'callSwitch'");
    target.callSwitch = finder.castView(view, R.id.call_switch, "field 'callSwitch'");
    view = finder.findRequiredView(source, R.id.call_rel, "field 'callRel'");
    target.callRel = finder.castView(view, R.id.call_rel, "field 'callRel'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls the same eight fields that bind set; the click listener stays on the tts_rel view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.ttsRel = null;
    target.headsetSwitch = null;
    target.headsetRel = null;
    target.callSwitch = null;
    target.callRel = null;
    target.content = null;
  }
}
