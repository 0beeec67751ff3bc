/*
 * Finds the profile screen's toolbar, four row containers, the avatar and three value texts in the
 * given source and stores them in the activity's fields; unbind clears the same fields. No click
 * listeners are set here; the activity passes the rows to its presenter's initViewOnclick instead.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks that id, so a missing view
    // shows at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // The four rows are containers; the values they show live in the separate text views bound
    // below.
    view = finder.findRequiredView(source, R.id.personal_header_rel, "field 'headerRel'");
    target.headerRel = finder.castView(view, R.id.personal_header_rel, "field 'headerRel'");
    view = finder.findRequiredView(source, R.id.personal_nickname_rel, "field 'nicknameRel'");
    target.nicknameRel = finder.castView(view, R.id.personal_nickname_rel, "field 'nicknameRel'");
    view = finder.findRequiredView(source, R.id.personal_sex_rel, "field 'sexRel'");
    target.sexRel = finder.castView(view, R.id.personal_sex_rel, "field 'sexRel'");
    view = finder.findRequiredView(source, R.id.personal_birthday_rel, "field 'birthdayRel'");
    target.birthdayRel = finder.castView(view, R.id.personal_birthday_rel, "field 'birthdayRel'");
    view = finder.findRequiredView(source, R.id.personal_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.personal_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.personal_nickname, "field 'nicknameText'");
    target.nicknameText = finder.castView(view, R.id.personal_nickname, "field 'nicknameText'");
    view = finder.findRequiredView(source, R.id.personal_sex, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.personal_sex, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.personal_birthday, "field 'birthdayText'");
    target.birthdayText = finder.castView(view, R.id.personal_birthday, "field 'birthdayText'");
  }

  /**
   * After this the fields are null, so nothing may touch them once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.headerRel = null;
    target.nicknameRel = null;
    target.sexRel = null;
    target.birthdayRel = null;
    target.avatar = null;
    target.nicknameText = null;
    target.sexText = null;
    target.birthdayText = null;
  }
}
