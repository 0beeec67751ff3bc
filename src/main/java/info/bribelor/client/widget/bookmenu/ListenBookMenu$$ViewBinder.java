/*
 * ButterKnife view binder for ListenBookMenu. bind looks up each id in the source, casts and
 * assigns the five @Bind fields, and attaches a separate listener object to each of the nine
 * clickable ids. unbind clears only those fields.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ListenBookMenu$$ViewBinder<T extends ListenBookMenu> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.listen_menu_bar, "field 'menuBar'");
    target.menuBar = finder.castView(view, R.id.listen_menu_bar, "field 'menuBar'");
    view = finder.findRequiredView(source, R.id.listen_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = finder.castView(view, R.id.listen_play, "field 'btnPlay'");
    // view still holds the view just found, so this listener goes on the play button; each
    // listener also receives this binder and the target.
    view.setOnClickListener(new ListenButtonClick0(this, target));
    view = finder.findRequiredView(source, R.id.listen_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = finder.castView(view, R.id.listen_pause, "field 'btnPause'");
    view.setOnClickListener(new ListenButtonClick1(this, target));
    // Ids that only take a click are found but assigned to no field.
    view = finder.findRequiredView(source, R.id.listen_quit, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick2(this, target));
    view = finder.findRequiredView(source, R.id.listen_speaker, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick3(this, target));
    view = finder.findRequiredView(source, R.id.listen_timer, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick4(this, target));
    view = finder.findRequiredView(source, R.id.listen_install, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick5(this, target));
    view = finder.findRequiredView(source, R.id.listen_guide, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick6(this, target));
    view = finder.findRequiredView(source, R.id.listen_setting, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick7(this, target));
    view = finder.findRequiredView(source, R.id.listen_close, "method 'onClick'");
    view.setOnClickListener(new ListenButtonClick8(this, target));
    view = finder.findRequiredView(source, R.id.txt_speaking_person, "field 'txtSpeakingPerson'");
    target.txtSpeakingPerson = finder.castView(view, R.id.txt_speaking_person, "field 'txtSpeakingPerson'");
    view = finder.findRequiredView(source, R.id.txt_countdown, "field 'txtCountdown'");
    target.txtCountdown = finder.castView(view, R.id.txt_countdown, "field 'txtCountdown'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners remain on the views, which still hold the
    // target.
    target.menuBar = null;
    target.btnPlay = null;
    target.btnPause = null;
    target.txtSpeakingPerson = null;
    target.txtCountdown = null;
  }
}
