/*
 * Binds the timer popup's three value labels, three value rows, close row, close label, card and
 * layout for ButterKnife. Each of the four clickable rows gets its own click listener, built from
 * this binder and the target. findRequiredView fails with the quoted description when an id is
 * missing. unbind nulls all ten fields, so the target stops holding the views.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ListenBookTimePpupWindow$$ViewBinder<T extends ListenBookTimePpupWindow> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_ten_text, "field 'timeTenText'");
    target.timeTenText = finder.castView(view, R.id.time_ten_text, "field 'timeTenText'");
    view = finder.findRequiredView(source, R.id.time_ten, "field 'timeTen' and method 'onClick'");
    target.timeTen = finder.castView(view, R.id.time_ten, "field 'timeTen'");
    // ListenTimeClickFirst through ListenTimeClickFourth go to time_ten, time_thirty, time_sixty
    // and time_pup_close, in that order. The text labels, card and layout get no listener.
    view.setOnClickListener(new ListenTimeClickFirst(this, target));
    view = finder.findRequiredView(source, R.id.time_thirty_text, "field 'timeThirtyText'");
    target.timeThirtyText = finder.castView(view, R.id.time_thirty_text, "field 'timeThirtyText'");
    view = finder.findRequiredView(source, R.id.time_thirty, "field 'timeThirty' and method 'onClick'");
    target.timeThirty = finder.castView(view, R.id.time_thirty, "field 'timeThirty'");
    view.setOnClickListener(new ListenTimeClickSecond(this, target));
    view = finder.findRequiredView(source, R.id.time_sixty_text, "field 'timeSixtyText'");
    target.timeSixtyText = finder.castView(view, R.id.time_sixty_text, "field 'timeSixtyText'");
    view = finder.findRequiredView(source, R.id.time_sixty, "field 'timeSixty' and method 'onClick'");
    target.timeSixty = finder.castView(view, R.id.time_sixty, "field 'timeSixty'");
    view.setOnClickListener(new ListenTimeClickThird(this, target));
    view = finder.findRequiredView(source, R.id.time_pup_close, "field 'timePupClose' and method 'onClick'");
    target.timePupClose = finder.castView(view, R.id.time_pup_close, "field 'timePupClose'");
    view.setOnClickListener(new ListenTimeClickFourth(this, target));
    // The time_sixty_close id fills timeClose, the label coloured for the 0 choice, while
    // time_pup_close is its clickable row.
    view = finder.findRequiredView(source, R.id.time_sixty_close, "field 'timeClose'");
    target.timeClose = finder.castView(view, R.id.time_sixty_close, "field 'timeClose'");
    view = finder.findRequiredView(source, R.id.pop_card_view, "field 'popCardView'");
    target.popCardView = finder.castView(view, R.id.pop_card_view, "field 'popCardView'");
    view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
    target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
  }

  @Override
  public void unbind(T target) {
    target.timeTenText = null;
    target.timeTen = null;
    target.timeThirtyText = null;
    target.timeThirty = null;
    target.timeSixtyText = null;
    target.timeSixty = null;
    target.timePupClose = null;
    target.timeClose = null;
    target.popCardView = null;
    target.popLayout = null;
  }
}
